/*
 * Shows one in-app page in a WebView and decides, link by link, whether the WebView loads it or
 * another app opens it. The WebViewClient inner class sends each navigation through handleUrl,
 * which hands phone, SMS, mail, map, store and video schemes to external activities and records
 * each target in lastLoadedUrl. The WebChromeClient inner class answers geolocation prompts,
 * keeping the callback and origin in fields until a dialog or onRequestPermissionsResult settles
 * them. onPageStarted and onPageFinished maintain currentUrl and the loading flag behind the
 * refresh menu item and the retry dialog. The lifecycle methods forward pause and resume to the
 * WebView, start and stop cookie syncing, and save or restore WebView state.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage540602 extends MivorioActivity  {
	/**
	 * Requested together under request code 1; onRequestPermissionsResult grants the origin only
	 * when every returned result is granted.
	 */
	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private final class UrlWebViewClient extends WebViewClient {

		/**
		 * Most recent target handed to the WebView or to another app; the about:blank branch of
		 * handleUrl replays it.
		 */
		String lastLoadedUrl = "";

		@Override
		public void onLoadResource(final WebView view, final String url) {
		}

		@TargetApi(24)
		private void handleLoadError(final WebView view, final String url) {
			// Only a failure of the page being shown (currentUrl, set in onPageStarted) blanks the
			// view and shows the dialog, so failing sub-resources such as images do nothing here.
			if (currentUrl != null && currentUrl.equals(url)) {
				// onPageStarted skips about:blank, so currentUrl still holds the failed page for
				// Retry, and onPageFinished clears history once the blank page finishes.
				view.loadUrl("about:blank");

				// resumed is true only between onResume and onPause, so no dialog is built while
				// the activity is in the background or finishing.
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540602.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Read at click time, so Retry loads whichever non-blank page started
							// most recently.
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});

					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		@TargetApi(24)
		public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
			error.getErrorCode();
			// Both onReceivedError overloads pass the failing URL to handleLoadError, so both
			// callback styles behave alike.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
			// Certificate errors get the default WebViewClient handling.
			super.onReceivedSslError(view, handler, error);
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
			// Both overloads return handleUrl's answer: true means the app has dealt with the
			// navigation and the WebView must not load it, false lets the WebView load it.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
			// A null or empty URL is recorded as is and true stops the WebView from loading it.
			if (urlString != null && !urlString.equals("")) {
				final Uri uri = Uri.parse(urlString);
				return handleUrl(view, uri);
			} else {
				lastLoadedUrl = urlString;
				return true;
			}
		}

		/**
		 * Checks run in a fixed order: app links, then tel, sms/smsto (only when
		 * handleIntentsInternally is false), mailto, geo, market and vnd.youtube, then a final
		 * branch chosen by handleIntentsInternally. For example a mailto: link goes to
		 * startIntentWithError with ACTION_VIEW and returns true, so the page stays where it is.
		 */
		private boolean handleUrl(final WebView view, final Uri uri) {
			String scheme = uri.getScheme();
			String urlString = uri.toString();

			// App links go to IntentHelper; if that fails a toast shows the link's display form,
			// and the WebView is stopped either way.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540602.this, uri)) {
					Toast.makeText(getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
						Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// The URI is first passed through UriUtils.getDialUri, and ACTION_DIAL opens the
				// dialer with the number filled in rather than placing the call.
				startIntentWithError(Intent.ACTION_DIAL,
					IntentFactory.buildUri(UriUtils.getDialUri(uri), REQUEST_FROM_WEBVIEW),
					R.string.dialer_not_available);
				return true;
			} else if (!handleIntentsInternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startIntentForUri(IntentFactory.buildUri(uri, REQUEST_FROM_WEBVIEW), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startIntentWithError(Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, REQUEST_FROM_WEBVIEW_MAIL),
					R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				startIntentWithError(Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, REQUEST_FROM_WEBVIEW_MAIL),
					R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				startIntentWithError(Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, REQUEST_FROM_WEBVIEW),
					R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startIntentWithError(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, REQUEST_FROM_SHARE_EMAIL),
					R.string.no_app_found_to_open_url);
				return true;
			} else if (handleIntentsInternally) {
				// Handle every other scheme
				Uri intentUri = null;
				// Declared outside the try so the catch block can name the converted URI when
				// conversion succeeded but a later step threw.
				String intentUrl = null;
				try {
					// Web URIs return false so the WebView loads them itself; only other schemes
					// are converted for an external app.
					if (UriUtils.isWebUri(uri)) {
						lastLoadedUrl = urlString;
						return false;
					}

					// Convert for opening in another app
					intentUri = IntentFactory.toExternalUri(uri);
					intentUrl = intentUri.toString();

					try {
						// A missing handler is caught and toasted here, so it never reaches the
						// outer catch; execution goes on to record intentUrl and return true.
						IntentHelper.openUrl(view.getContext(), intentUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
							Toast.LENGTH_SHORT).show();
					}

					lastLoadedUrl = intentUrl;
				} catch (Exception e) {
					// The outer catch picks the most specific message: the web URI itself, else
					// the converted URI if conversion got that far, else the raw URI; every path
					// ends in true so the WebView does not load it.
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
							Toast.LENGTH_SHORT).show();
						lastLoadedUrl = urlString;
						return true;
					} else if (intentUri != null) {
						Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)),
							Toast.LENGTH_SHORT).show();
						lastLoadedUrl = intentUrl;
						return true;
					}

					Toast.makeText(getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
						Toast.LENGTH_SHORT).show();
					lastLoadedUrl = urlString;
				}

				return true;
			} else {
				// Ignore this file: file:///android_asset/webkit/
				if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				}

				// An about:blank navigation replays lastLoadedUrl: if that was one of the listed
				// external schemes it goes through handleUrl again, otherwise the WebView loads
				// it. For example after tel:123 lastUri has scheme tel, so the dialer opens again.
				if ("about:blank".equalsIgnoreCase(urlString)) {
					Uri lastUri = Uri.parse(lastLoadedUrl);
					boolean useLastLoadedUrl = false;
					if (lastUri != null) {
						String scheme2 = lastUri.getScheme();
						useLastLoadedUrl = ("mivorio".equals(scheme2)
							|| "tel".equals(scheme2)
							|| "mailto".equals(scheme2)
							|| "geo".equals(scheme2)
							|| "market".equals(scheme2)
							|| "vnd.youtube".equals(scheme2)
							|| "sms".equals(scheme2)
							|| "smsto".equals(scheme2));
					}

					if (useLastLoadedUrl) {
						handleUrl(view, lastUri);
						return true;
					} else {
						view.loadUrl(lastLoadedUrl);
						return true;
					}
				}

				// Any other URL is recorded and false lets the WebView load it.
				lastLoadedUrl = urlString;
				return false;
			}
		}

		/**
		 * The URI is recorded before the attempt, so even a failed launch is what the about:blank
		 * replay retries. Any exception from startActivity, not only a missing handler, shows the
		 * errorResId toast, which is skipped when errorResId is 0.
		 */
		private boolean startIntentWithError(final String action, final Uri data, final int errorResId) {
			lastLoadedUrl = data.toString();
			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorResId != 0) {
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * The intent is built by IntentHelper from the URI and scheme; any failure shows the
		 * generic no-app toast.
		 */
		private boolean startIntentForUri(final Uri data, final String scheme) {
			lastLoadedUrl = data.toString();
			try {
				Intent intent = IntentHelper.createIntent(data, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
					Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			// Clearing loading and collapsing the refresh action view ends the progress display
			// that updateRefreshIcon started in onPageStarted.
			loading = false;
			MenuItem refreshMenuItem2 = refreshMenuItem;
			if (refreshMenuItem2 != null) {
				MenuItemCompat.collapseActionView(refreshMenuItem2);
			}

			// Writes cookies held in memory to storage after each page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clearing history after the blank page stops the Back key from returning to pages
				// before the blanked one.
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			// about:blank is never recorded, so currentUrl keeps the last real page for Retry and
			// for the refresh menu item.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			// refreshMenuItem may still be null before the menu exists; onCreateOptionsMenu
			// repeats this call when loading is already true.
			updateRefreshIcon();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}

	private final class ChromeWebClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(final String url, final String databaseIdentifier,
				final long currentQuota, final long estimatedSize,
				final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {

			// Grants twice the estimated size; an estimate of 5,000,000 bytes yields a quota of
			// 10,000,000.
			quotaUpdater.updateQuota(estimatedSize * 2L);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// The same flag decides in onCreate whether the WebView's geolocation setting is on;
			// when it is false each prompt is refused at once.
			if (geolocationEnabled) {
				// Both fine and coarse location must already be granted to allow the origin
				// without asking; the false third argument tells the WebView not to remember the
				// choice.
				if ((ContextCompat.checkSelfPermission(Custompage540602.this,
					Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					&&
					(ContextCompat.checkSelfPermission(Custompage540602.this,
					Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

					callback.invoke(origin, true, false);
				} else {
					// Kept so the dialog listeners and onRequestPermissionsResult can answer the
					// WebView later; a second prompt before the first is answered overwrites both.
					geoCallback = callback;
					geoOrigin = origin;
					// The explanation dialog appears when the system says either permission needs
					// one; OK goes on to the system request, while Cancel or dismissing the dialog
					// denies the origin.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540602.this,
						Manifest.permission.ACCESS_FINE_LOCATION)
						||
						ActivityCompat.shouldShowRequestPermissionRationale(Custompage540602.this,
							Manifest.permission.ACCESS_COARSE_LOCATION)) {

						String message = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int button) {
								switch (button) {
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage540602.this, locationPermissions, 1);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540602.this);
						builder
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, listener)
							.setOnCancelListener(onCancelListener)
							.create()
							.show();

					} else {
						// Request code 1 is the code onRequestPermissionsResult checks for.
						ActivityCompat.requestPermissions(Custompage540602.this, locationPermissions, 1);
					}
				}
			} else {
				// Just short-circuit it
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * Shared by every instance; isParentReachable asks it about this activity with the key
	 * "material".
	 */
	private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();
	/**
	 * Passed to IntentFactory.buildUri with each URI sent out of the WebView.
	 */
	private static final int REQUEST_FROM_WEBVIEW = 5432;
	private static final int REQUEST_FROM_WEBVIEW_MAIL = 5418;
	private static final int REQUEST_FROM_SHARE_EMAIL = 5383;

	/**
	 * Last non-blank page that started loading; read by the retry dialog and the refresh menu
	 * item.
	 */
	private String currentUrl;

	/**
	 * -1 means not yet resolved; onCreate fills it from ThemeResolver only while it is still -1.
	 */
	int themeResId = -1;
	WebView webView;
	MenuItem refreshMenuItem;
	private boolean resumed;
	private int pendingIndex = -1;
	/**
	 * True sends every scheme not matched earlier in handleUrl through the external-URI
	 * conversion, leaving only web URIs to the WebView; false lets the WebView load them directly.
	 */
	private boolean handleIntentsInternally = true;
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Applied in onCreate to built-in zoom, zoom support, overview mode and wide viewport
	 * together.
	 */
	private boolean zoomEnabled = true;
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	public Custompage540602() {
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540602_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    // Calls a WebView method by name through reflection, ignoring failures
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void callWebViewMethod(String methodName) {
		// webView is null until onCreate assigns it, and the call is then skipped.
		if (webView != null) {
			try {
				@SuppressWarnings("JavaReflectionMemberAccess")
                Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException ignored) {
			} catch (InvocationTargetException ignored) {
			}
		}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(themeResId == -1)
			themeResId = ThemeResolver.resolve(this);

        setToolbarTitle(R.string.Custompage540602_activity_title);

		// Creates the CookieSyncManager that onResume, onPause and onPageFinished reach through
		// getInstance.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		// Both clients are set before any loadUrl so the first page's prompts and navigations
		// reach them.
		webView.setWebChromeClient(new ChromeWebClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new UrlWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			// Mixed content mode and third-party cookie settings exist only from Lollipop, hence
			// the version check.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			//noinspection deprecation
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads go to another app: first a VIEW intent with the server's MIME type, then
		// IntentHelper.openUrl with the bare URL, then a toast if neither finds a handler.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
        if (url != null && !url.equals("")) {
            url = "file:///android_asset/Custompage540602" + url;
            webView.loadUrl(url);
        } else {
	        // Without a navigation extra, state saved by onSaveInstanceState takes priority over
	        // the default page resource.
	        if (savedInstanceState != null) {
		        webView.restoreState(savedInstanceState);
	        } else {
		        webView.loadUrl(getString(R.string.Custompage540602_webview_content));
	        }
        }

		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// onDelayedAdLoad repeats this load for the same layout.
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so the WebView client can expand and collapse it as pages load.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (loading) {
			updateRefreshIcon();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// Loading currentUrl rather than calling reload() leaves the about:blank page
					// that handleLoadError shows; reload() is used only before any page has
					// started.
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView and cookie syncing, and clears resumed so handleLoadError stops
		// showing dialogs.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		// Only answers a pending geolocation prompt under request code 1; other results go to the
		// superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean hasPermission = true;
			// An empty result array counts as a denial; otherwise a single non-granted entry is
			// enough to deny.
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						hasPermission = false;
						break;
					}
				}
			} else {
				hasPermission = false;
			}
			geoCallback.invoke(geoOrigin, hasPermission, false);
			// Cleared so a later result with code 1 cannot reuse the callback.
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
    protected void onResume() {
	    super.onResume();
	    // Resumes the WebView and cookie syncing, and sets resumed so the retry dialog may appear
	    // again.
	    callWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
	    resumed = true;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView's back/forward list so onCreate can restore it when no navigation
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
	
    /**
     * Expanding the refresh item's action view marks a load in progress until onPageFinished
     * collapses it.
     */
    protected final void updateRefreshIcon() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
    }
}
