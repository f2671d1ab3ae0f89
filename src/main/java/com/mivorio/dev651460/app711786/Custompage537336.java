/*
 * Hosts a WebView that shows a bundled asset page or a page from a string resource, and routes the
 * links it follows either into the WebView or out to other apps through intents. UrlHandlingClient
 * decides each navigation in handleUrl, records the last handled link in lastUrl for replay, keeps
 * currentUrl for retry and refresh, and drives the refresh menu item through the loading flag.
 * ChromeClient answers geolocation prompts, parking the WebView callback in geoCallback and
 * geoOrigin until onRequestPermissionsResult or a dialog answers it. onCreate must configure the
 * WebView and create the CookieSyncManager before the lifecycle callbacks and the client use them.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage537336 extends MivorioActivity {

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537336_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Parent class names come from a string array resource rather than being hard-coded here.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches to resolve the pending geolocation callback.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,  Manifest.permission.ACCESS_COARSE_LOCATION };

	private final class UrlHandlingClient extends WebViewClient {
		/**
		 * Holds the last link this client handled or handed to another app; the about:blank branch
		 * of handleUrl uses it to repeat that hand-off or reload it.
		 */
		String lastUrl = "";

		/**
		 * Acts only when the failing URL equals currentUrl, so failures of subresources such as
		 * images or scripts, whose URLs differ, are ignored. The page is blanked first; the dialog
		 * is skipped when the activity is paused or finishing, and Retry reloads currentUrl, which
		 * onPageStarted never overwrites with about:blank.
		 */
		private void showErrorDialog(final WebView view, final String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537336.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		private boolean startIntentForUri(Uri uri, String originalScheme) {
			// lastUrl is recorded before the attempt, so a failed launch is still remembered for
			// replay; any exception from building or starting the intent becomes a toast and a
			// false result.
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, originalScheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Clearing the flag and collapsing the action view ends the refresh animation that
			// onPageStarted began.
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();
			// Clearing history on the blank error page keeps the back key from returning to it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is excluded so currentUrl keeps the real page for the Retry button and
			// the refresh menu item.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			startRefreshAnimation();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// Passes the request URL so the same currentUrl match as the older overload decides
			// whether a dialog appears.
			showErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The newer callback already carries a parsed Uri; the older overload below parses the
			// string itself.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// A null or empty URL is consumed by returning true, so the WebView loads nothing.
			if (urlString == null || urlString.equals("")) {
				lastUrl = urlString;
				return true;
			}
			Uri uri = Uri.parse(urlString);
			return handleUrl(view, uri);
		}

		/**
		 * Returns true when the link was handled here or sent to another app, false to let the
		 * WebView load it. Branch order matters: app links and tel always leave the WebView, and
		 * with externalSchemeHandling true the generic external branch catches everything the
		 * earlier branches miss, so the asset, about:blank and final branches are reached only
		 * when that flag is false.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String uriString = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage537336.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				Uri targetUri = IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432);

				launchAction(Intent.ACTION_DIAL, targetUri, R.string.dialer_not_available);
				return true;
			} else if (! externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri targetUri = IntentFactory.buildUri(uri, 5432);
				startIntentForUri(targetUri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5418);
				launchAction(Intent.ACTION_VIEW, targetUri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5418);
				launchAction(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5432);
				launchAction(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5383);
				launchAction(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_url);
				return true;
			} else if (externalSchemeHandling) {
				// Declared outside the try so the catch block can report the converted URI when
				// conversion succeeded but opening failed.
				Uri newUri = null;
				String newUriString = null;
				try {
					// A URI that UriUtils.isWebUri accepts, such as an ordinary http page, returns
					// false and loads inside the WebView.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = uriString;
						return false;
					}
					newUri = IntentFactory.toExternalUri(uri);
					newUriString = newUri.toString();
					// Only ActivityNotFoundException is caught here, so a link with no handler
					// still counts as handled; any other exception goes to the outer catch.
					try {
						IntentHelper.openUrl(view.getContext(), newUriString);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = newUriString;
					return true;
				} catch (Exception e) {
					// The toast names whichever URI got furthest: the original for web URIs, the
					// converted one when conversion succeeded, else the original. Every path
					// returns true, so the WebView never loads the failed link.
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
								Toast.LENGTH_SHORT).show();
					} else if (newUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(newUri)),
								Toast.LENGTH_SHORT).show();
						lastUrl = newUriString;
						return true;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
								Toast.LENGTH_SHORT).show();
					}

					lastUrl = uriString;
					return true;
				}
			} else if ("file:///android_asset/webkit/".equals(uriString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(uriString)) {
				// A blank page after an external link: repeat the last link or reload it
				Uri lastUrlUri = Uri.parse(lastUrl);
				// The listed schemes are the ones the branches above send to other apps, so
				// replaying them repeats the external launch; anything else is reloaded in the
				// WebView. A scheme-less lastUrl gives a null scheme, which the equals checks
				// treat as no match.
				boolean handleByActivityResult = false;
				if (lastUrlUri != null) {
					String lastUrlScheme = lastUrlUri.getScheme();
					handleByActivityResult = "mivorio".equals(lastUrlScheme) || "tel".equals(lastUrlScheme)
							|| "mailto".equals(lastUrlScheme)
							|| "geo".equals(lastUrlScheme)
							|| "market".equals(lastUrlScheme)
							|| "vnd.youtube".equals(lastUrlScheme)
							|| "sms".equals(lastUrlScheme)
							|| "smsto".equals(lastUrlScheme);
				}
				if (handleByActivityResult) {
					// The replayed URI has one of the listed schemes, never about, so this
					// recursion cannot come back to this branch; its result is ignored because the
					// blank load is consumed either way.
					handleUrl(view, lastUrlUri);
					return true;
				} else {
					view.loadUrl(lastUrl);
					return true;
				}
			} else {
				// With external handling off, any other link is remembered and loaded by the
				// WebView.
				lastUrl = uriString;
				return false;
			}
		}

		private boolean launchAction(String intentAction, Uri uri, int toastResourceId) {
			// Records lastUrl before launching, as startIntentForUri does, so about:blank replay
			// works even when no app was found. A toastResourceId of 0 suppresses the toast.
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (toastResourceId != 0) {
					Toast.makeText(getApplicationContext(), toastResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
	}

	private final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, for example an estimate of 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation disabled every prompt is denied; otherwise granted permissions
			// answer at once, and missing ones go through a rationale dialog or straight to the
			// system request.
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Custompage537336.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Custompage537336.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// The final false means the WebView does not remember this decision for the
					// origin.
					callback.invoke(origin, true, false);
				} else {
					// Only one prompt can be pending; a new prompt overwrites the stored callback
					// and origin.
					geoCallback = callback;
					geoOrigin = origin;
					// OK requests the permissions and defers the answer to
					// onRequestPermissionsResult; Cancel or dismissing the dialog denies at once.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537336.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage537336.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String dialogMessage = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage537336.this, locationPermissions, 1);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Custompage537336.this).setMessage(dialogMessage).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Custompage537336.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Access is allowed only for a non-empty result where every entry is granted: fine granted
		// and coarse denied gives false, and an empty array from an interrupted request also gives
		// false. The pending callback is cleared afterwards so a later result cannot answer it
		// twice.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean allowed = grantResults.length > 0;
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					allowed = false;
					break;
				}
			}
			geoCallback.invoke(geoOrigin, allowed, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	WebView webView;
	int themeId = -1;
	/**
	 * Static, so every instance of this activity shares one checker.
	 */
	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

	private String currentUrl;
	private boolean resumed;

	private int requestCode = -1;
	/**
	 * While true, non-web schemes other than the explicitly listed ones are converted by
	 * IntentFactory.toExternalUri and opened in another app.
	 */
	private boolean externalSchemeHandling = true;

	MenuItem refreshItem;
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Drives all five zoom-related WebView settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	// Invokes a no-argument WebView method by name, ignoring any failure
	private void callWebViewMethod(String name) {
		// The method is looked up by name at runtime, so it must be public and take no arguments;
		// reflection failures are swallowed and leave the WebView untouched.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// No method.
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // -1 marks the theme as not yet resolved, so it is resolved only once.
        if (this.themeId == -1)
        {
            this.themeId = ThemeResolver.resolve(this);
        }
		setToolbarTitle(R.string.Custompage537336_activity_title);
		// Must run before onPageFinished, onPause and onResume call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new UrlHandlingClient());
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Keeps the WebView databases in the app's private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Mixed-content mode and third-party cookies are set only on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered first to an app that views its MIME type, then as a plain URL
		// through IntentHelper, and only then reported with a toast.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException ex) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		String webContents;
		String navigationPage = "";
		Intent startIntent = getIntent();
		if (startIntent != null) {
			navigationPage = startIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals("")) {
			webContents = "file:///android_asset/Custompage537336" + navigationPage;
			webView.loadUrl(webContents);
		} else if (savedInstanceState != null) {
			// Restoring only when no navigation extra arrived lets an explicit page replace the
			// saved history.
			webView.restoreState(savedInstanceState);
		} else {
			webContents = getString(R.string.Custompage537336_webview_content);
			webView.loadUrl(webContents);
		}
		
		// Fixed Content Ads
		AdLoader
	    	.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// A page may already be loading when the menu is built, because onPageStarted can run
		// first, so the animation is started here too.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			startRefreshAnimation();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		// Loads the content ad into the same container used in onCreate.
		AdLoader
			.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the superclass tears the activity down.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks the WebView history first and leaves the activity only when there is
		// nothing left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				// Reloading currentUrl returns to the last real page even when about:blank is
				// showing after an error; reload() is used only before any page has started.
				if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// resumed goes false so showErrorDialog stops opening dialogs while the activity is
		// paused.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate, which uses this state only when no navigation page
		// extra is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void setContentView() {
	    setContentView(R.layout.webview_main);
	}

	/**
	 * Does nothing until onCreateOptionsMenu has set refreshItem.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

}
