/*
 * Shows a page in a WebView inside a toolbar activity: onCreate configures the view, chooses a
 * start URL from the intent extra, saved state or a string resource, and attaches PageClient and
 * ChromeClient. PageClient keeps currentUrl and lastUrl up to date. It hands links with non-web
 * schemes to other apps through intents. When the main page fails, it swaps in about:blank and
 * offers a retry dialog. ChromeClient answers page geolocation prompts, holding the callback in
 * geoCallback and geoOrigin until a dialog or onRequestPermissionsResult settles it. The refresh
 * menu item expands while pageLoading is true and reloads currentUrl when tapped.
 */
package com.mivorio.dev651460.app711786;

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

public class Custompage540557 extends MivorioActivity {
	
	WebView webView;
	MenuItem refreshItem;
	/**
	 * The last URL a page load started with, never about:blank. Error handling compares failing
	 * URLs against it, and the refresh and retry actions reload it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause, so showLoadErrorDialog can skip the dialog while the
	 * activity is not in the foreground.
	 */
	private boolean resumed;
	/**
	 * Starts at -1 so onCreate resolves the theme color through ThemeResolver; any other value
	 * skips that lookup.
	 */
	int colorIndex = -1;
	private int selectedIndex = -1;
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = {
		android.Manifest.permission.ACCESS_FINE_LOCATION,
		android.Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return materialChecker.isReachable(this, "material");
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	private static ParentChecker materialChecker = new ParentChecker();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// colorIndex is -1 unless it was set before onCreate, so the theme color is normally
		// resolved here.
		if (colorIndex == -1)
		{
			colorIndex = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage540557_activity_title);

    	// CookieSyncManager.getInstance() in onResume, onPause and onPageFinished needs this
    	// instance to exist, so it is created before any of them can run.
    	CookieSyncManager.createInstance(this);
  
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		// Field initializers run before onCreate, so geolocationEnabled, zoomEnabled and
		// allowAppLinks already hold their declared values here.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		// Enabling HTML5-Features
		webView.getSettings().setDomStorageEnabled(true);
		// on API 21 (Lollipop) or later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// allowing not secure("http") content on secure("https") sites
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			// allowing third party cookies
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		// enabling plugin state
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// enabling zooming and overview mode
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// zoomEnabled drives pinch zoom, overview mode and the wide viewport together, while the
		// on-screen zoom buttons stay hidden even when zoom is on.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to another app in three steps: first a VIEW intent typed with the
		// server's MIME type, then a plain URL open through IntentHelper, and finally a toast if
		// neither finds an activity.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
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
			
		String page = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (page != null && !page.equals("")) {
			page = "file:///android_asset/Custompage540557" + page;
			webView.loadUrl(page);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage540557_webview_content));
		}
		// Passes the banner layout to AdLoader with the CONTENT unit; onDelayedAdLoad repeats this
		// same call.
		LinearLayout bannerLayout = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, bannerLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the WebView history here lets onCreate restore it through restoreState when no
		// page extra is given.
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
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	/**
	 * Calls a public no-argument WebView method by name through reflection. Any lookup or
	 * invocation failure is swallowed, leaving the WebView untouched. It does nothing before
	 * webView is assigned.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and leaves the activity only when there is
		// none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		// The WebView is destroyed before super.onDestroy so its resources are released while the
		// activity is still intact.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private final class PageClient extends WebViewClient {
		/**
		 * The last URL handleUrl dispatched or let through. Starts empty, and the about:blank
		 * branch of handleUrl replays it.
		 */
		String lastUrl = "";
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the page that failed, so the blank page
			// swapped in by showLoadErrorDialog does not overwrite the URL that Retry reloads.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			startRefreshAnimation();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Stops the refresh animation and flushes cookies to storage. After about:blank
			// finishes, the history is dropped so Back cannot step onto the blank page.
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
						
		@Override
		public void onReceivedError(final WebView view, int errorCode,
				String description, String failingUrl) {
			showLoadErrorDialog(view, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest req, WebResourceError error) {
			int errorCode = error.getErrorCode();
			String failingUrl = req.getUrl().toString();
			showLoadErrorDialog(view, failingUrl);
		}
		
		/**
		 * Acts only when the failing URL is the main page in currentUrl. The blank page replaces
		 * the error page even when the activity is paused or finishing, but the dialog appears
		 * only while it is resumed and not finishing.
		 */
		private void showLoadErrorDialog(final WebView view, String failingUrl) {
			if (currentUrl == null || !currentUrl.equals(failingUrl)) {
				return;
			}
			view.loadUrl("about:blank");
			if (!resumed || Custompage540557.this.isFinishing()) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540557.this);
			builder.setTitle("No Internet connection");
			builder.setMessage("Please check your connection and try again.");
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (currentUrl != null) {
						// currentUrl still holds the failed URL here, because onPageStarted
						// ignored the about:blank load.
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
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Certificate errors are not ignored; the default handling cancels the load
	        super.onReceivedSslError(view, handler, error);
		}
				
		@Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url){
			return super.shouldInterceptRequest(view, url);
        }
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Android N and later route through this overload; older versions use the String
			// overload below. Both end in handleUrl.
			return handleUrl(view, request.getUrl());
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url == null || url.equals("")) {
	        	// Empty URL: remember it and block the load
	        	lastUrl = url;
				return true;
			}
			return handleUrl(view, Uri.parse(url));
		}
		
		// Decides whether a URL is opened outside the WebView or loaded by it
		private boolean handleUrl(WebView view, Uri uri) {
        	// Returns true when the link is handled here and false when the WebView should load
        	// it. App links are checked first, then tel, sms/smsto (only when allowAppLinks is
        	// false), mailto, geo, market and vnd.youtube, each opened in another app. For
        	// example, a mailto link starts an ACTION_VIEW intent and returns true, while an https
        	// link reaches the allowAppLinks branch and returns false.
        	String scheme = uri.getScheme();
        	String url = uri.toString();
    		if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540557.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
        		// lastUrl is recorded whether or not the app link opened.
        		lastUrl = uri.toString();
        		return true;
    		} else if ("tel".equals(scheme)) {
        		// "Tap to Call" links open the dialer
        		launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
        		return true;
    		} else if (!allowAppLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        		// SMS/MMS links are handed to another app
				launchUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
        		return true;
    		} else if ("mailto".equals(scheme)) {
        		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
        		return true;
    		} else if ("geo".equals(scheme)) {
        		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
        		return true;
    		} else if ("market".equals(scheme)) {
        		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
        		return true;
    		} else if ("vnd.youtube".equals(scheme)) {
        		launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
        		return true;
        	} else if (allowAppLinks) {
				// Declared outside the try so the reporting code below can still see a converted
				// URI after an exception.
				Uri fallbackUri = null;
				try {
					if (UriUtils.isWebUri(uri)) {
						// Let the WebView load the link itself
						lastUrl = url;
						return false;
					}
	            	// Open the fallback URL outside the WebView
					fallbackUri = IntentFactory.toExternalUri(uri);
					// An ActivityNotFoundException from opening the fallback is handled inline.
					// Any other exception thrown in this block falls through to the reporting code
					// below.
					String fallback = fallbackUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), fallback);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = fallback;
					return true;
				} catch (Exception e) {
				}
        		// The link could not be opened, so report the failure
				if (UriUtils.isWebUri(uri)) {
					// Reached only after an exception. A web URI is reported with its formatted
					// display URL, a converted fallback is reported and remembered, and otherwise
					// the original URI is reported. Every path returns true, so the WebView never
					// loads the link itself.
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				} else if (fallbackUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
					lastUrl = fallbackUri.toString();
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url;
				return true;
            } else {
            	if ("file:///android_asset/webkit/".equals(url)) {
            		// Let the WebView load its webkit asset directory
            		return false;
            	} else if ("about:blank".equalsIgnoreCase(url)) {
                	// Replay the last URL; links with a scheme handled here are dispatched again
                	boolean customScheme = false;
                	// Reached only when allowAppLinks is false. The stored lastUrl is dispatched
                	// again in place of the blank page.
                	Uri lastUri = Uri.parse(lastUrl);
                	if (lastUri != null) {
                		String scheme2 = lastUri.getScheme();
                		// The list matches the schemes handled above, plus one app-specific
                		// scheme. Such URIs go back through handleUrl instead of being loaded as
                		// pages.
                		if ("mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2) || "market".equals(scheme2) 
                				|| "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2)) {
                			customScheme = true;
                		}
                	}
                	if (customScheme) {
                		handleUrl(view, lastUri);
                		return true;
                	} else {
                		view.loadUrl(lastUrl);
                		return true;
                	}
                } else {
    				// Any other URL is recorded and left for the WebView to load.
    				lastUrl = url;
                    return false;
                }
            }
		}

		/**
		 * Records the URI in lastUrl before trying, so a failed launch is still what the
		 * about:blank branch replays. Any exception, not just ActivityNotFoundException, shows the
		 * toast, and an id of 0 suppresses it. The callers in handleUrl ignore the boolean result.
		 */
		private boolean launchIntentWithFallback(String intentAction, Uri uri, int errorResourceId) {
			lastUrl = uri.toString();
			try {							
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorResourceId != 0) {
					Toast.makeText(getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
		
		/**
		 * Works like launchIntentWithFallback, except the intent comes from
		 * IntentHelper.createIntent with the scheme and the failure toast is fixed.
		 */
		private boolean launchUriIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {							
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	}

	private final class ChromeClient extends WebChromeClient {
	
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the size the page estimated, so an estimate of 5 MB raises the quota to
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// When both permissions are already held, the page is allowed at once. Otherwise a
			// rationale dialog or a direct permission request follows. The false third argument
			// tells the WebView not to retain the decision.
			if (geolocationEnabled) {
				// If permission already granted, simply invoke callback
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage540557.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED 
						&& android.support.v4.content.ContextCompat.checkSelfPermission(Custompage540557.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
							== PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
					return;
				} else {
					// Set up instance state before requesting permission
					geoCallback = callback;
					geoOrigin = origin;
				}
				if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540557.this, android.Manifest.permission.ACCESS_FINE_LOCATION) 
						|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage540557.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
					// Explain why the permission is needed before asking again
					String message = getString(R.string.location_permission_request);
					// The page callback must be invoked whatever the user chooses
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Code 1 routes the result to the geolocation case of
								// onRequestPermissionsResult.
								ActivityCompat.requestPermissions(Custompage540557.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
							}
						}
					};
					// User backed out, notify page callback is denied and return
					DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the dialog counts as a denial, so the page prompt is
							// always answered.
							geoCallback.invoke(geoOrigin, false, false);
						}
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540557.this); 
					builder.setMessage(message);
					builder.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.setOnCancelListener(cancel);
					builder.create().show();
				} else {
					// Ask for permission; the result arrives in onRequestPermissionsResult
					ActivityCompat.requestPermissions(Custompage540557.this, 
							locationPermissions, 1);
				}
			} else {
				// Geolocation disabled
				callback.invoke(origin, false, false);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 1:
			// Only code 1 with a pending prompt is handled here. Other codes, or code 1 without a
			// pending prompt, go to super.
			if (geoCallback != null && geoOrigin != null) {
				// Invoke callback with permission status; no results means not granted
				boolean permLocation = grantResults.length > 0; 
				// Access is granted only if every result is granted: [GRANTED, DENIED] gives
				// false, and so does an empty array.
				for (int r : grantResults) {
					if (r != PackageManager.PERMISSION_GRANTED) {
						// If any individual permission is denied, don't grant permission
						permLocation = false;
						break;
					}
				}
		    	geoCallback.invoke(geoOrigin, permLocation, false);
		    	// Clean up so it doesn't persist
		    	geoCallback = null;
				geoOrigin = null;
		    	return;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
		
	/**
	 * Set while a page geolocation prompt waits for the user and cleared once it is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Private, and assigned only here, so handleUrl always sees true.
	 */
	private boolean allowAppLinks = true;
	/**
	 * Set by PageClient and read in onCreateOptionsMenu, so a load that started before the menu
	 * existed still shows the refresh animation.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// currentUrl is preferred over reload because after a load error the WebView holds
				// about:blank, and reload would only reload the blank page.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Does nothing until onCreateOptionsMenu has assigned refreshItem.
	 */
	final protected void startRefreshAnimation() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so the PageClient callbacks can expand and collapse the refresh action view.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout bannerLayout = this.findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, bannerLayout, AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540557_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
}
