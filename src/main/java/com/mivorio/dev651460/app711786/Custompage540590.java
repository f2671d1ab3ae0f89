/*
 * Hosts one WebView page, sets the view up in onCreate and loads one of three things: a bundled
 * asset page named by an intent extra, saved WebView state, or a default URL from resources.
 * PageWebViewClient routes each navigation. It hands app links and tel, mail, map, store, video
 * and SMS URIs to other apps as intents, leaves web URIs in the view, and keeps the last handled
 * URL in lastUrl. ChromeClient answers geolocation prompts by parking the callback and origin in
 * activity fields until a dialog or onRequestPermissionsResult (request code 1) resolves them.
 * Lifecycle methods pause and resume the WebView and cookie sync, and track whether the activity
 * is resumed so retry dialogs appear only while it is active.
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
import java.net.URI;
import java.net.URISyntaxException;

public class Custompage540590 extends MivorioActivity {
	
	/**
	 * The pending geolocation callback is kept in activity fields because the answer may arrive
	 * later, from a dialog button or the system permission result.
	 */
	private final class ChromeClient extends WebChromeClient {
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	        // Grants twice what the page estimates it needs. For example, an estimate of 5 MB
	        // yields a 10 MB quota.
	        quotaUpdater.updateQuota(estimatedSize * 2);
	    }
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// While geolocation is off for this page, the origin is denied and the answer is not
			// retained.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
			} else if (ContextCompat.checkSelfPermission(Custompage540590.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(Custompage540590.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// Stored so the dialog buttons or onRequestPermissionsResult can answer the page
				// later. A second prompt before that answer overwrites these fields.
				geoCallback = callback;
				geoOrigin = origin;
				
				if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540590.this, Manifest.permission.ACCESS_FINE_LOCATION)
						|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage540590.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					// If the user has already denied the permissions, explain why we need them.
					String message = getString(R.string.location_permission_request);
					// One listener serves both buttons. OK starts the system request with code 1,
					// which onRequestPermissionsResult matches, and Cancel denies the page at
					// once.
					DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Request the permissions.
								ActivityCompat.requestPermissions(Custompage540590.this, locationPermissions, 1);
								break;
								
							case DialogInterface.BUTTON_NEGATIVE:
								// If the user does not wish to grant permissions, invoke the callback with its denial.
								geoCallback.invoke(geoOrigin, false, false);
								break;
							}
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540590.this);
					builder.setMessage(message);
					builder.setPositiveButton(android.R.string.ok, dialogOnClickListener).setNegativeButton(android.R.string.cancel, dialogOnClickListener);
					// Dismissing the dialog without a button is treated like Cancel, so the page
					// still gets an answer.
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// If the user does not wish to grant permissions, invoke the callback with its denial.
							geoCallback.invoke(geoOrigin, false, false);
						}
					});
					builder.create().show();
				} else {
					// Auto-request the permissions.
					ActivityCompat.requestPermissions(Custompage540590.this, locationPermissions, 1);
				}
			} else {
				// Both permissions are already held, so the origin is allowed for this request
				// without being retained.
				callback.invoke(origin, true, false);
			}
		}
	}

	/**
	 * Decides for each navigation whether the WebView loads it or another app handles it. It
	 * remembers in lastUrl the URL it most recently dealt with.
	 */
	private final class PageWebViewClient extends WebViewClient {

		String lastUrl = "";
		
		/**
		 * Reacts only when the failing URL is currentUrl, so failures for any other URL are
		 * ignored. The dialog is skipped while the activity is paused or finishing.
		 */
		private void showRetryDialog(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				// onPageStarted does not store about:blank, so currentUrl still holds the failed
				// page for Retry. onPageFinished then clears history for the blank page.
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540590.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		/**
		 * Records the URI in lastUrl even if the launch fails. Any exception from building or
		 * starting the intent ends in a toast and false.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
			}
			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			return false;
		}

		/**
		 * Returns true when the navigation is consumed here and false to let the WebView load it.
		 * Schemes are tested in a fixed order: app links, tel, sms/smsto (only when external
		 * handlers are off), mailto, geo, market, vnd.youtube, then the general branch.
		 */
		private boolean handleUrlLoading(WebView view, Uri uri) {
			
			boolean hasComponentName = false;
			
			String scheme = uri.getScheme();
			String strUrl = uri.toString();
			
			// An app link is always consumed. If IntentHelper.openAppLink reports failure, only a
			// toast is added.
			if (UriUtils.isAppLink(uri)) {
				// Check if handled internally.
				hasComponentName = IntentHelper.openAppLink(Custompage540590.this, uri);
				if (!hasComponentName)
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				
				lastUrl = uri.toString();
				
				return true;
			}

			if ("tel".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// With external handlers on, sms and smsto skip this direct intent and reach the
			// general branch below.
			if (!useExternalHandlers) {
				if ("sms".equals(scheme) || "smsto".equals(scheme)) {
					launchIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
					return true;
				}
			}
			
			if ("mailto".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// Web URIs are left to the WebView. Other URIs are converted with
			// IntentFactory.toExternalUri and passed to IntentHelper.openUrl. A missing app only
			// causes a toast and still consumes the URL.
			if (useExternalHandlers) {
				// Pass URL to intent.
				Uri outUri = null;
				String fixedUrl = null;
				try {
					// Let the web view load it itself.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = strUrl;
						return false;
					}

					// Perform standard fixup.
					outUri = IntentFactory.toExternalUri(uri);

					fixedUrl = outUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), fixedUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = fixedUrl;
					return true;
				} catch (Exception e) {
				}

				// Handle known failure cases.
				if (UriUtils.isWebUri(uri)) {
					// Reached only if the try block threw something other than the
					// ActivityNotFoundException caught around openUrl. Each outcome below returns
					// true, so the WebView does not load the URI itself.
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				} else if (outUri != null) {
					// Conversion succeeded but a later step failed, so the converted URL is
					// reported and remembered.
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(outUri)),
							Toast.LENGTH_SHORT).show();
					lastUrl = fixedUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
							Toast.LENGTH_SHORT).show();
				}
				lastUrl = strUrl;
				return true;
			} else {
				// With external handlers off, the webkit asset directory URL loads as is,
				// about:blank is redirected, and any other URL is recorded and loaded normally.
				if ("file:///android_asset/webkit/".equals(strUrl)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(strUrl)) {
					// A remembered URL with one of the listed schemes is dispatched again;
					// otherwise that URL is reloaded in the view. For example, after a mailto link
					// lastUrl holds that mailto URI, so the mail intent is sent again instead of
					// showing a blank page.
					Uri previousUri = Uri.parse(lastUrl);
					boolean handled = false;
					if (previousUri != null) {
						String previousUriScheme = previousUri.getScheme();
						handled = "mivorio".equals(previousUriScheme)
								|| "tel".equals(previousUriScheme)
								|| "mailto".equals(previousUriScheme)
								|| "geo".equals(previousUriScheme)
								|| "market".equals(previousUriScheme)
								|| "vnd.youtube".equals(previousUriScheme)
								|| "sms".equals(previousUriScheme)
								|| "smsto".equals(previousUriScheme);
					}
					if (handled) {
						handleUrlLoading(view, previousUri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;

				} else {
					lastUrl = strUrl;
					return false;
				}
			}
		}

		/**
		 * Like launchIntentForUri but with an explicit action. An errorForFailedLoad of 0
		 * suppresses the toast, and lastUrl records the attempt even on failure.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int errorForFailedLoad) {
			boolean success = false;
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				success = true;
			} catch (Exception e) {
			}
			if (!success && errorForFailedLoad != 0)
				Toast.makeText(getApplicationContext(), errorForFailedLoad, Toast.LENGTH_SHORT).show();
			return success;
		}

		// 
		// Delegate methods.
		// 
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps the failed page's URL after showRetryDialog blanks the
			// view, so Retry and the refresh menu reload it.
			if (!url.equals("about:blank"))
				currentUrl = url;
			pageLoading = true;
			// Expands the refresh item's action view. onCreateOptionsMenu repeats this if loading
			// started before the menu existed.
			Custompage540590.this.startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			MenuItem refreshMenuItem2 = refreshMenuItem;
			if (refreshMenuItem2 != null)
				MenuItemCompat.collapseActionView(refreshMenuItem2);
			// Pushes cookies set during this load to storage right away.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The older and newer error callbacks both go through showRetryDialog.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			String url = request.getUrl().toString();
			showRetryDialog(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The default implementation cancels the load, so pages with certificate errors are
			// not shown.
			super.onReceivedSslError(view, handler, error);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlLoading(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading, and lastUrl takes that value.
			if (url != null && !url.equals(""))
				return handleUrlLoading(view, Uri.parse(url));
			lastUrl = url;
			return true;
		}

	}
	
	/**
	 * -1 marks the value as not yet resolved; onCreate fills it from ThemeResolver.resolve.
	 */
	int appSessionId = -1;
	
	/**
	 * Requested together under request code 1. onRequestPermissionsResult allows the page only if
	 * every entry is granted.
	 */
	private static String[] locationPermissions = new String[] { 
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	/**
	 * Static, so one instance is shared across activities; used only by isParentReachable.
	 */
	private static ParentChecker activityHelper = new ParentChecker();
	
	WebView webView;
	
	/**
	 * Last URL other than about:blank that started loading. Refresh, Retry and the match check in
	 * showRetryDialog all read it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; gates the retry dialog.
	 */
	private boolean resumed;

	private int lastErrorCode = -1;
	private boolean useExternalHandlers = true;
	/**
	 * Lets onCreateOptionsMenu restart the refresh animation when the menu is built during a load.
	 */
	private boolean pageLoading;
	private MenuItem refreshMenuItem;
	/**
	 * While false, ChromeClient denies geolocation prompts and onCreate leaves WebView geolocation
	 * off.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the zoom and viewport settings in onCreate; on-screen zoom buttons stay hidden either
	 * way.
	 */
	private boolean zoomControlsEnabled = true;
	
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	public Custompage540590() {
		pageLoading = false;
	}

	/**
	 * Normalises dot segments before checking the prefix. For example,
	 * "/android_asset/Custompage540590/../../data/x" becomes "/data/x" and is rejected.
	 * Backslashes become slashes first. The prefix checked is /android_asset/, so any asset folder
	 * passes. A missing path or a parse failure gives false.
	 */
	private static boolean isWithinAssets(String url) {
		String path = Uri.parse(url).getPath();
		if (path == null)
			return false;
		try {
			String normalized = new URI(null, null, path.replace('\\', '/'), null).normalize().getPath();
			return normalized != null && normalized.startsWith("/android_asset/");
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. Lookup and invocation
	 * failures are ignored, so pause and resume calls become no-ops where the method is missing.
	 */
	private void callWebViewMethod(String name) {
		
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Does nothing until onCreateOptionsMenu has stored the refresh item.
	 */
	protected final void startRefreshAnimation() {
		if (refreshMenuItem != null)
			MenuItemCompat.expandActionView(refreshMenuItem);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540590_activity_title);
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
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return activityHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resolved once per instance, since the field starts at -1.
		if (appSessionId == -1)
			appSessionId = ThemeResolver.resolve(this);

		setToolbarTitle(R.string.Custompage540590_activity_title);

		// Must run before the CookieSyncManager.getInstance() calls in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		// Enable database on app.
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under this package's private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		// Enable HTML5 local storage.
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomControlsEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
		webView.getSettings().setUseWideViewPort(zoomControlsEnabled);

		// A download goes to an app registered for the URL and MIME type. If none exists,
		// IntentHelper.openUrl is tried with the plain URL, with a toast as the last resort.
		webView.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		String savePage = "";
		Intent intent = getIntent();
		if (intent != null) {
			savePage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}

		// An extra whose path does not normalise inside /android_asset/ is ignored, and saved
		// state or the default URL is used instead.
		if (savePage != null && !savePage.equals("")
				&& isWithinAssets("file:///android_asset/Custompage540590" + savePage)) {
			String actualPackageName = "file:///android_asset/Custompage540590";
			String fixedUrl = actualPackageName + savePage;
			webView.loadUrl(fixedUrl);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage540590_webview_content));
		}

		// The same ad placement is requested again in onDelayedAdLoad.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so page callbacks can expand or collapse the action view later.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (pageLoading)
			startRefreshAnimation();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	protected void onDestroy() {
		// Releases the WebView's resources; it must not be used after this call.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history first and reaches the activity only when none is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// Loading currentUrl instead of calling reload() recovers from the about:blank
				// page that showRetryDialog loads.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		callWebViewMethod("onPause");
		// Cookie sync and WebView activity stop while paused and restart in onResume. Setting
		// resumed to false blocks retry dialogs meanwhile.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 1 with a pending geolocation prompt is handled here; anything else
		// goes to the superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean allowed = false;
			// An empty result array counts as denial; otherwise every entry must be granted. For
			// example, {GRANTED, DENIED} gives false.
			if (grantResults.length > 0) {
				allowed = true;
				// All results must be granted.
				for (int permission : grantResults) {
					if (permission != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			}
			
			geoCallback.invoke(geoOrigin, allowed, false);
			// Cleared so a later result with code 1 is not applied to a prompt that was already
			// answered.
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle toSave) {
		super.onSaveInstanceState(toSave);
		// Saves WebView history into the bundle that onCreate passes to restoreState when no page
		// extra is given.
		webView.saveState(toSave);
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
		// onCreate looks up webView1 and contentAdLayout in this layout.
		setContentView(R.layout.webview_main);
	}

}
