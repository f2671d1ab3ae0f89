/*
 * Hosts a WebView page inside a toolbar activity and routes the page's links, errors, downloads
 * and location prompts to native Android handling. onCreate configures the WebView, attaches
 * CustomWebViewClient and CustomWebChromeClient, and then loads an asset page, restored state or a
 * default URL. The client's handleUrl decides per scheme whether a link opens an external app or
 * stays in the WebView, tracking the last URL so a blank error page can be replaced later. A
 * location prompt that needs a runtime permission parks its callback and origin in fields until
 * onRequestPermissionsResult answers it. Lifecycle callbacks pause and resume the WebView and
 * cookie syncing, and keep the resumed flag that gates the error dialog.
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

public class Custompage540582 extends MivorioActivity {
	private static MivorioActivity.ParentChecker navigationHelper;
    private static String[] locationPermissions;
    /**
     * Read by the chrome client and onCreate; the constructor sets it false, so the location
     * prompt is refused at once.
     */
    private boolean geolocationEnabled;
	private boolean pageLoading;
	/**
	 * Set in onResume and cleared in onPause, so the connection error dialog is only built while
	 * the activity is in the foreground.
	 */
	private boolean resumed;
	/**
	 * Picks which branch of handleUrl runs for links that match none of the fixed schemes; the
	 * constructor sets it true.
	 */
	private boolean useFallbackHandler;
	private boolean zoomEnabled;
	/**
	 * Holds a pending location prompt between the permission request and
	 * onRequestPermissionsResult, together with geoOrigin; both are cleared once answered.
	 */
	private GeolocationPermissions.Callback geoCallback;
	/**
	 * The last non-blank URL whose load started, used by the retry button, the refresh item and
	 * the error dialog check.
	 */
	private String currentUrl;
	private String geoOrigin;
	WebView webView;
	MenuItem refreshMenuItem;
	int themeResId;
    private int pendingIndex;

	private final class CustomWebViewClient extends WebViewClient {		
		/**
		 * Last URL the client handled or launched; when a blank page is loaded later, it is
		 * reloaded or dispatched again from here.
		 */
		String lastUrl = "";

		/**
		 * Acts only when the failing URL is the page being shown, so failed sub-resources of that
		 * page don't replace it.
		 */
		private void showConnectionErrorDialog(final WebView view, String failingUrl) {
			if (currentUrl != null && currentUrl.equals(failingUrl))  {
				// Blanks the view so the error page is hidden; this blank load is the case
				// handleUrl treats as a request to go back to lastUrl.
				view.loadUrl("about:blank");
				
				// Skipped when the activity is paused or finishing, since a dialog can't be shown
				// on a window that isn't active.
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540582.this);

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
         * Starts an intent built by IntentHelper for the given action; returns false and shows a
         * toast if starting it throws, for example when no app handles it.
         */
        private boolean launchIntentForUri(Uri uri, String intentAction) {
			lastUrl = uri.toString();
			
			try {
				Intent intent = IntentHelper.createIntent(uri, intentAction);				
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			
			return true;
		}

		/**
		 * Like launchIntentForUri but builds a plain Intent and takes the toast text as a resource
		 * id.
		 */
		private boolean launchIntentWithErrorRes(String intentAction, Uri uri, int errorResId) {
			lastUrl = uri.toString();

			try {
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
			} catch (Exception e) {
				// A zero id means fail without any message.
				if (errorResId != 0) Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				return false;
			}
			
			return true;
		}

		/**
		 * Returns true when the link was handled here and the WebView must not load it, false to
		 * let the WebView load it. Fixed schemes are checked first in order; the rest depend on
		 * useFallbackHandler.
		 */
		private boolean handleUrl(WebView webView, Uri uri) {
			String scheme = uri.getScheme();
			String urlStr = uri.toString();

			// App links are opened through IntentHelper and always consumed, even when opening
			// fails, so the WebView never tries to load them.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540582.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// The dial URI is built from UriUtils.getDialUri, not from the raw link, and
				// passed through IntentFactory.buildUri.
				launchIntentWithErrorRes(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			
			// With useFallbackHandler set, sms links skip this and go through the fallback branch
			// below.
			if (!useFallbackHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			
			if ("mailto".equals(scheme)) {
				launchIntentWithErrorRes(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				launchIntentWithErrorRes(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			
			if ("market".equals(scheme)) {
				launchIntentWithErrorRes(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			
			if ("vnd.youtube".equals(scheme)) {
				launchIntentWithErrorRes(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// Fallback mode: web URIs stay in the WebView, any other scheme is converted to an
			// external URI and handed to another app.
			if (useFallbackHandler) {
				Uri fallbackUri = null;
				String fallbackUrlStr = null;
				
				try {
					// Web links return false so the WebView loads them itself.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlStr;
						return false;
					}
					
					// Any exception from here on lands in the catch below, which picks the toast
					// text based on how far the conversion got.
					fallbackUri = IntentFactory.toExternalUri(uri);
					fallbackUrlStr = fallbackUri.toString();
					
					try {
						IntentHelper.openUrl(webView.getContext(), fallbackUrlStr);
					} catch (ActivityNotFoundException ex) {
						// A missing app only shows a toast, and the link still counts as handled.
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					lastUrl = fallbackUrlStr;
					return true;
				} catch (Exception e) {
					// Three cases: a web URI shows a formatted display URL, a converted URI shows
					// that URI, and otherwise the original link is shown.
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = urlStr;
					} else if (fallbackUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
						lastUrl = fallbackUrlStr;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = urlStr;
					}

					return true;
				}
			} else {
				// This asset URL is left to the WebView without updating lastUrl.
				if ("file:///android_asset/webkit/".equals(urlStr)) return false;
				
				// A blank load replays lastUrl: special schemes go back through handleUrl, other
				// URLs are reloaded in the WebView. Example: after a failed page, the blank page
				// leads back to that page's URL.
				if ("about:blank".equalsIgnoreCase(urlStr)) {
					Uri lastUri = Uri.parse(lastUrl);
					boolean hasSpecialScheme = false;
					
					if (lastUri != null) {
						String lastScheme = lastUri.getScheme();
						
						hasSpecialScheme = "mivorio".equals(lastScheme)  ||
								"tel".equals(lastScheme) ||
								"mailto".equals(lastScheme) ||
								"geo".equals(lastScheme) ||
								"market".equals(lastScheme) ||
								"vnd.youtube".equals(lastScheme) ||
								"sms".equals(lastScheme) ||
								"smsto".equals(lastScheme);
					}
					
					if (hasSpecialScheme) {
						handleUrl(webView, lastUri);
					} else {
						webView.loadUrl(lastUrl);
					}
					
					return true;
				}
				
				// Ordinary links are recorded and loaded by the WebView.
				lastUrl = urlStr;
				return false;
			}				
		}
		
		@Override
		public void onLoadResource(WebView webView, String url) {
		}
		
		/**
		 * Clears the loading flag and stops the refresh animation, then flushes cookies to
		 * storage.
		 */
		public void onPageFinished(WebView webView, String url) {
			pageLoading = false;

			if (refreshMenuItem != null)
				MenuItemCompat.collapseActionView(refreshMenuItem);
			
			CookieSyncManager.getInstance().sync();
			
			// Clearing history after the blank error page keeps back navigation from returning to
			// it.
			if (url.equals("about:blank"))
				webView.clearHistory();
	    }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Blank pages are not recorded, so currentUrl still points at the real page for retry
			// and refresh.
			if (!url.equals("about:blank"))
				currentUrl = url;
			
			pageLoading = true;			
			startRefreshAnimation();
		}
		
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			showConnectionErrorDialog(webView, failingUrl);
		}
		
		@TargetApi(24)
		public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showConnectionErrorDialog(webView, request.getUrl().toString());
		}
		
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError	error) {
			super.onReceivedSslError(view, handler, error);
		}

		//For handling special schemes on pre-24
		@SuppressWarnings("deprecation")
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Null or empty URLs are consumed and never loaded.
			if (url == null || url.equals("")) {
				lastUrl = url;		
				return true;
			} else {
				return handleUrl(webView, Uri.parse(url));
			}
		}

		//For handling special schemes on 24+
		@TargetApi(24)
		public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
			return handleUrl(webView, request.getUrl());
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
     }
	
     private final class CustomWebChromeClient extends WebChromeClient {

        @SuppressWarnings("deprecation")
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, e.g. an estimate of 500000 bytes gives a quota of
            // 1000000.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
	        }
			
	        // Both fine and coarse location must already be granted to allow the origin at once;
	        // the final false means the grant is not retained.
	        if (ContextCompat.checkSelfPermission(Custompage540582.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
	        	ContextCompat.checkSelfPermission(Custompage540582.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
	        	callback.invoke(origin, true, false);
	        } else {
	    		// Stored so the dialog buttons and onRequestPermissionsResult can answer the same
	    		// prompt later.
	    		geoCallback = callback;
	    		geoOrigin = origin;
	    		
				// When the system advises a rationale, a dialog explains the request first;
				// otherwise the request is made directly.
				if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540582.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
					ActivityCompat.shouldShowRequestPermissionRationale(Custompage540582.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
	
					String message = getString(R.string.location_permission_request);
					
					DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				        	switch (which) {
					        	case DialogInterface.BUTTON_POSITIVE:
				            		// Request code 1 is the code onRequestPermissionsResult checks
				            		// to find this prompt.
				            		ActivityCompat.requestPermissions(Custompage540582.this, locationPermissions, 1);
				            		break;
					        	case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
				            		break;
				        	}
				        }
					};
					
					// Dismissing the dialog without a button denies the origin, so the page's
					// request is still answered.
					DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							geoCallback.invoke(geoOrigin, false, false);
						}
					};
					
					new AlertDialog.Builder(Custompage540582.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, onClickListener)
						.setNegativeButton(android.R.string.cancel, onClickListener)
						.setOnCancelListener(onCancelListener)
						.create()
						.show();
	            } else {
	                ActivityCompat.requestPermissions(Custompage540582.this, locationPermissions, 1);
	            }
	        }
	     }
	}
	
	static {
		navigationHelper = new ParentChecker();		
		// Both permissions are requested together, matching the check in the chrome client.
		locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};		
	}
	
	public Custompage540582() {
	    geolocationEnabled = false;
	    pageLoading = false;
	    zoomEnabled = true;
	    useFallbackHandler = true;
	    geoCallback = null;
	    geoOrigin = null;
	    pendingIndex = -1;
	    // -1 marks the theme as not yet resolved; onCreate resolves it on first use.
	    themeResId = -1;
	}
	
	/**
	 * Calls a no-argument WebView method by name through reflection; a missing method or a failed
	 * call is silently ignored.
	 */
	private void invokeWebViewMethod(String name) {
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
	
	protected final void startRefreshAnimation() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}
		
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540582_activity_title);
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
		return navigationHelper.isReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled() {
	    return true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (themeResId == -1) themeResId = ThemeResolver.resolve(this);
		
		setToolbarTitle(R.string.Custompage540582_activity_title);
				
        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        
		webView = findViewById(R.id.webView1);		
        webView.setWebChromeClient(new CustomWebChromeClient());
		
        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        
		webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Databases are stored under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // Mixed content mode and third-party cookie settings only exist from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
       }
        
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        // All zoom and viewport options follow the single zoomEnabled flag, while on-screen zoom
        // buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Downloads are opened by an app registered for the URL and MIME type, then as a plain
        // URL, and finally a toast is shown if neither can be opened.
        webView.setDownloadListener(new DownloadListener() {
          public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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
				
        String name = "";
        
        Intent intent = getIntent();        
        if (intent != null) name = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        
        // A navigation page extra wins and loads an asset under this page's folder; otherwise
        // saved WebView state is restored, else the default content URL from resources is loaded.
        if (name != null && !name.equals("")) {
        	String url = "file:///android_asset/Custompage540582" + name;
        	webView.loadUrl(url);
        } else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        } else {
        	webView.loadUrl(getString(R.string.Custompage540582_webview_content));
        }
        
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.webview_options_menu, menu);

	    refreshMenuItem = menu.findItem(R.id.refresh);

	    // The menu can be created after a page has started loading, so the animation is started
	    // here if a load is already running.
	    if (pageLoading) startRefreshAnimation();
	    
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the superclass tears down the activity.
		webView.destroy();
		super.onDestroy();
	}
        
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through WebView history first; only when there is none does the activity
		// handle the key.
		if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) return super.onKeyDown(keyCode, event);
		
		webView.goBack(); // Move to the webview history
		return true; // and not close the app
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuItemId = item.getItemId();
		
		if (menuItemId != R.id.refresh)
			return super.onOptionsItemSelected(item);
		
		// Refresh reloads currentUrl rather than the WebView's own URL, so a blank error page is
		// replaced by the real page; without a recorded URL it reloads.
		if (webView != null) {
			if (currentUrl != null)
				webView.loadUrl(currentUrl);
			else
				webView.reload();
		}
		
		return true;
	}
	
	@SuppressLint("NewApi")
	protected void onPause() {
		super.onPause();
		
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Cleared after pausing so an error arriving in the background shows no dialog.
		resumed = false;
	}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers the location prompt when a callback is pending; other request codes go to
        // the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
    		int[] results = grantResults;
    		int resultCount = results.length;

    		if (resultCount > 0) {
		        // Any denied entry denies the origin at once and clears the pending prompt.
		        for (int i = 0 ; i < resultCount ; i++) {
		        	if (results[i] != PackageManager.PERMISSION_GRANTED) {		        		
		        		geoCallback.invoke(geoOrigin, false , false);
		        		
		        		geoCallback = null;
		        		geoOrigin = null;
		        		
		        		return;
		        	}
		        }
    		}

        	// An empty result counts as denied
        	geoCallback.invoke(geoOrigin, resultCount > 0, false);
        	
        	// Clearing both fields prevents a later result from answering an already answered
        	// callback.
        	geoCallback = null;
        	geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		// Set after resuming so error dialogs may be shown again.
		resumed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle saveState) {
		super.onSaveInstanceState(saveState);
		// Saved WebView state is what onCreate restores when no navigation page extra is given.
		webView.saveState(saveState);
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
}
