package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage537328 extends MivorioActivity {
	WebView webView;
	MenuItem refreshItem;
	
	int themeId = -1;
	
	// Permissions
	private static String [] locationPermissions = new String [] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	private final static int PERM_REQ_REQUEST_GEOLOCATION = 1;
	
	// Determines if the error dialog will display (or it failed the "resumed" test)
	private boolean resumed;
	
	private int defaultIndex = -1;
	
	// To handle unknown URI schemes, i.e. the view is configured to pass unknown URI schemes
	// to the device for handling.
	private boolean handleUnknownSchemes = true;
	
	// Retain the last loaded page URL
	private String lastUrl;
	
	// For refresh action
	private boolean loading = false;
	
	// To enable geolocation for the web view
	private boolean geolocationEnabled = false;
	
	// To enable zoom on the web view
	private boolean zoomEnabled = true;
	
	// The container for the geolocation data
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	private final class PageWebViewClient extends WebViewClient {
		
		
    	/**
    	 * Present a dialog asking the user if he wants to re-try the bad connection.
    	 * 
    	 * @param view The web view that failed to load the page
    	 * @param url The URL that failed to load
    	 */
		private void showConnectionError (final WebView view, final String url) {
    		// Only a failure of the main page, which onPageStarted stored in lastUrl, shows the
    		// error. Failing subresources and other URLs are ignored.
    		if (lastUrl != null && lastUrl.equals(url)) {
        		// Loading a blank page replaces the web view's own error page. onPageFinished then
        		// clears the history, so Back cannot return to that page.
        		view.loadUrl("about:blank");
        		
        		// No dialog is shown while the activity is paused or finishing. In that case the
        		// page simply stays blank.
        		if (!resumed | isFinishing()) {
        			return;
        		}
        		
				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537328.this);
    			
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retry uses lastUrl, which is never about:blank, so it reloads the failed
						// page rather than the blank one.
						if (lastUrl != null) 
							view.loadUrl(lastUrl);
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
		
		/**
		 * Launches an external intent and alerts the user if the device has no suitable application for the intent.
		 * @param action The intent action string
		 * @param uri The intent uri, typically an encoded URI
		 * @param msgId The message id to display on failure. If zero, no toast is displayed.
		 * @return true if an activity was started
		 */
		private boolean launchIntent(String action, Uri uri, int msgId) {
			// Records the URI before launching it, so that a later about:blank navigation can hand
			// it to handleUrl again.
			lastLoadedUrl = uri.toString();
			
			try {
		        Intent intent = new Intent(action, uri);
		        startActivity(intent);
		        return true;
			}
			catch (Exception e) {
				// A msgId of zero suppresses the toast. Any exception, including a missing
				// activity, makes this return false.
				if (msgId != 0) {
					Toast.makeText(getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
				}
			}
			
			return false;
		}
		
		/**
		 * Launches an external intent and alerts the user if the device has no suitable application for the intent.
		 * @param uri The resource to be launched.
		 * @param scheme The scheme of the resource.
		 * @return true if an activity was started
		 */
		private boolean launchExternalIntent(Uri uri, String scheme) {
			lastLoadedUrl = uri.toString();
			
			try {
		        Intent intent = IntentHelper.createIntent(uri, scheme);
		        startActivity(intent);
		        return true;
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			
			return false;
		}
		
		
        String lastLoadedUrl = "";
		
		// All URL handling by the web view passes through this handler. Here we handle
		// any scheme that will launch another application or needs to be handled outside
		// of our context.
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage537328.this, uri)) {
					Toast.makeText(
						Custompage537328.this.getApplicationContext(),
						Custompage537328.this.getString(
							R.string.failed_to_open_url,
							UriUtils.getDisplayUrl(uri)
						),
						Toast.LENGTH_SHORT
					).show();
				}
				
				lastLoadedUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
				Uri number = UriUtils.getDialUri(uri);
				
				Uri phoneUri = IntentFactory.buildUri(number, 5432);
				launchIntent(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
				return true;
			}
			else if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri phoneUri = IntentFactory.buildUri(uri, 5432);
				launchExternalIntent(phoneUri, scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				uri = IntentFactory.buildUri(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme)) {
				uri = IntentFactory.buildUri(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme)) {
				uri = IntentFactory.buildUri(uri, 5432);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				uri = IntentFactory.buildUri(uri, 5383);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}
			else if (handleUnknownSchemes) {
				Uri browsableUri = null;
				String newUrl = null;
				
				// Now we attempt to process other Android specific uri types
				try {
					// URIs the web view can load itself stay in the web view
					if (UriUtils.isWebUri(uri)) {
						lastLoadedUrl = url;
						return false;
					}
					
					// Convert any other uri to a browsable one and open it outside the web view
					browsableUri = IntentFactory.toExternalUri(uri);
			        newUrl = browsableUri.toString();
			        try {
			        	IntentHelper.openUrl(view.getContext(), newUrl);
			        }
				    catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
			        
			        lastLoadedUrl = newUrl;
			        return true;
				}
				catch (Exception e) {
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(
							getApplicationContext(),
							getString(
								R.string.failed_to_open_url,
								UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))
							),
							Toast.LENGTH_SHORT
						).show();
						lastLoadedUrl = url;
						return true;
					}
					else {
						if (browsableUri != null) {
							Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(browsableUri)),
								Toast.LENGTH_SHORT
							).show();
							lastLoadedUrl = newUrl;
							return true;
						} else {
							Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
								Toast.LENGTH_SHORT
							).show();
							lastLoadedUrl = url;
							return true;
						}
					}
				}
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
				// Instead of showing a blank page, this repeats the last handled URL. A
				// custom-scheme URL is sent back to handleUrl; any other URL is reloaded in the
				// web view.
				Uri lastUri = Uri.parse(lastLoadedUrl);
				
				if (lastUri != null) {
					final String lastScheme = lastUri.getScheme();
					
					if ("mivorio".equals(lastScheme) ||
						"tel".equals(lastScheme) ||
						"mailto".equals(lastScheme) ||
						"geo".equals(lastScheme) ||
						"market".equals(lastScheme) ||
						"vnd.youtube".equals(lastScheme) ||
						"sms".equals(lastScheme) ||
						"smsto".equals(lastScheme))
					{
						// Hand the last custom scheme URL to the handler again
						handleUrl(view, lastUri);
						return true;
					}
				}
				
				// Otherwise reload the last URL instead of about:blank
				view.loadUrl(lastLoadedUrl);
				return true;
			}
			
			lastLoadedUrl = url;
			return false;
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String uriString) {
			// A null or empty URL is consumed, so the web view does nothing.
			if (uriString == null || uriString.equals("")) {
				lastLoadedUrl = uriString;
				return true;
			} else {
				return handleUrl(view, Uri.parse(uriString));
			}
		}
		
	    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
	    {
	        return super.shouldInterceptRequest(view, url);
	    }
	    
	    public void onLoadResource(WebView view, String url) {
	    }
	    
	    
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	showConnectionError(view, failingUrl);
	    }
	    
	    @TargetApi(Build.VERSION_CODES.N)
	    @Override
	    public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
	    	error.getErrorCode();
	    	
	    	showConnectionError(view, request.getUrl().toString());
	    }
	    
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	// about:blank is excluded, so lastUrl keeps the real page for Retry and Refresh.
	    	if (!url.equals("about:blank"))
	    		lastUrl = url;
	    	
	    	// The loading flag lets onCreateOptionsMenu restart the refresh indicator when the
	    	// menu is built after the page started loading.
	    	loading = true;
	    	startRefreshing();
	    }
	    
	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	loading = false;
	    	if (refreshItem != null)
	    		MenuItemCompat.collapseActionView(refreshItem);
	    	CookieSyncManager.getInstance().sync();
	    	
	    	// Drop the history when the error page has been loaded
	    	if (url.equals("about:blank")) {
	    		view.clearHistory();
	    	}
	    }
	    
	    @Override
	    public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
	    	// Certificate errors are not accepted
	    	super.onReceivedSslError(view, handler, error);
	    }
	    
	}
	
	private final class PageChromeClient extends WebChromeClient {
		
		@Override 
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		    // Grants twice the estimated size. For example, an estimate of 5 MB is granted a 10 MB
		    // quota.
		    quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If either location permission is missing, both are requested together.
				if (ContextCompat.checkSelfPermission(Custompage537328.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(Custompage537328.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				{
					// Reference the web resource request so we can respond onRequestPermissionsResult
					geoCallback = callback;
					geoOrigin = origin;
					
					// See if we should display an explanation
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537328.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
						ActivityCompat.shouldShowRequestPermissionRationale(Custompage537328.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						final String message = getString(R.string.location_permission_request);
						
						AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537328.this);
					
				    	builder
						    .setMessage(message)
						    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						    	 
									@Override
									public void onClick(DialogInterface dialog, int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											// The literal 1 must stay equal to
											// PERM_REQ_REQUEST_GEOLOCATION. Otherwise the result
											// goes to super, and the stored callback is never
											// answered.
											ActivityCompat.requestPermissions(Custompage537328.this, locationPermissions, 1);
											break;
										case DialogInterface.BUTTON_NEGATIVE:
											geoCallback.invoke(geoOrigin, false, false);
											break;
									}
								}
									
							})
						    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage537328.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								// Cancelling the dialog denies the request, so the page is not
								// left waiting for an answer.
								geoCallback.invoke(geoOrigin, false, false);
							}
						});
						
				    	builder.create().show();
					}
					else {
						// Request the permission. The result will be received in onRequestPermissionResult.
						ActivityCompat.requestPermissions(Custompage537328.this, locationPermissions, PERM_REQ_REQUEST_GEOLOCATION);
					}
				}
				else {
					// Permissions already granted
					callback.invoke(origin, true, false);
				}
			}
			else {
				// Geolocation is disabled so deny the request
				callback.invoke(origin, false, false);
			}
		}
	}
	
	/**
	 * Calls a no-argument WebView method by name. If the method is missing or the call fails, the
	 * error is ignored. Does nothing when webView is null.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	//----------------------------------------
	// BEGIN MivorioActivity METHODS
	
	@Override
	protected void setContentView() {
		super.setContentView(R.layout.webview_main);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
        return false;
    }
	
	// END MivorioActivity METHODS
	//----------------------------------------
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Theme was not set yet, so we set it here in the default fashion
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		
		// Handle the action bar
		setToolbarTitle(R.string.Custompage537328_activity_title);
		
		// Set up cookie syncing
		CookieSyncManager.createInstance(this);
		
		// Find the web view in the layout
        webView = findViewById(R.id.webView1);
        
        webView.setWebChromeClient(new PageChromeClient());
        
        // Enable GeoLocation support
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
        
        // Ensure URL redirects are kept captured within the web view
        webView.setWebViewClient(new PageWebViewClient());
        
        webView.getSettings().setJavaScriptEnabled(true);
        // Some JS function calls want to open additional views when the user clicks a link
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        webView.getSettings().setLightTouchEnabled(true);
        
        // Enable database storage
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name. For example, package com.example gives
        // "/data/data/com.example/databases/".
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        
        // Enable DOM storage
        webView.getSettings().setDomStorageEnabled(true);
		
		// Use compatibility mode for mixed content
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); 
			
			// Allow third-party cookies
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
        
        // setPluginState exists only from API level 8, hence the version check.
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
        
        // Enable zoom gesture support without the zoom buttons
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // The on-screen zoom buttons stay hidden whatever zoomEnabled is. Only pinch zoom follows
        // the flag.
        webView.getSettings().setDisplayZoomControls(false);
        
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new DownloadListener() {
	   		@Override
	   		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	   			// A download is offered to any app that handles the URL and its MIME type. If no
	   			// app matches, the URL is passed to IntentHelper.openUrl instead.
	   			Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                	startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException ex) {
                	try {
                		IntentHelper.openUrl(webView.getContext(), url);
                	}
                	catch (ActivityNotFoundException e2) {
                		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                	}
                }
	   		}
        });
        
		String destinationUrl = "";
		
		// If the page was launched with an intent then we expect the page name in the intent data
		Intent intent = getIntent();
		
		if (intent != null)
			destinationUrl = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		
		// If there is a URL argument then we launch the bundled page
		if (destinationUrl != null && !destinationUrl.equals("")) {
			destinationUrl = "file:///android_asset/" + "Custompage537328" + destinationUrl;
			webView.loadUrl(destinationUrl);
		// else we try to restore from persisted state or load the default page
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			destinationUrl = getString(R.string.Custompage537328_webview_content);
			webView.loadUrl(destinationUrl);
		}
		
		// Initialise the content ad
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		// Initialise the content ad
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}
	
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537328_activity_title);
	}
	
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
    protected boolean isParentReachable() {
		return materialHelper.isReachable(this, "material");
    }
	
	protected boolean isToolbarEnabled() {
		return true;
    }
	
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(
			R.menu.webview_options_menu,
		menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		
		// The menu may be created after the page has already started loading.
		if (loading) {
			startRefreshing();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
    protected final void startRefreshing() {
    	if (refreshItem != null) {
    		MenuItemCompat.expandActionView(refreshItem);
    	}
    }
	
	@Override
	public String[] getParentClassNamesArray() {
		Resources res = getResources();
		
		return res.getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// Refresh loads lastUrl, so it never refreshes the blank error page. reload()
					// is used only before any page has started loading.
					if (lastUrl != null) {
						webView.loadUrl(lastUrl);
					} else
						webView.reload();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	protected void onPause() {
	    super.onPause();
	    
	    invokeWebViewMethod("onPause");
	    
	    // Stop cookie syncing
	    CookieSyncManager.getInstance().stopSync();
	    
	    // While resumed is false, showConnectionError shows no dialog.
	    resumed = false;
	}
	
	
    @Override
    protected void onResume() {
	    super.onResume();
	    
	    invokeWebViewMethod("onResume");
	    
	    // Start cookie syncing
	    CookieSyncManager.getInstance().startSync();
	    
	    resumed = true;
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
    public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // This only saves the view state, not Java variables! 
	    webView.saveState(outState);
    }
    
    
    @Override
    protected void onDestroy() {
    	webView.destroy();
    	super.onDestroy();
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// This handles the hardware back key press and walks back the WebView history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
    
    private static MivorioActivity.ParentChecker materialHelper = new ParentChecker();

    // Callback for permission request results; the pending geolocation callback is answered here.
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String [] permissions, final int [] grantResults) {
    	// Check for location permission requests with a pending geolocation callback
    	if (requestCode == PERM_REQ_REQUEST_GEOLOCATION && geoCallback != null && geoOrigin != null) {
    		boolean permissionGranted = true;
    		
    		// An empty result, as from an interrupted request, counts as a denial. A single denied
    		// permission also denies the whole request.
    		if (grantResults.length > 0) {
    			for (int grantResult : grantResults) {
	    	        if (grantResult != PackageManager.PERMISSION_GRANTED) {
	    	            permissionGranted = false;
	    	            break;
	    	        }
    			}
    		} else {
    			permissionGranted = false;
    		}
    		
    		geoCallback.invoke(geoOrigin, permissionGranted, false);
            // Clearing the stored callback and origin means a later result cannot answer the same
            // prompt twice.
            geoCallback = null;
            geoOrigin = null;
            
            return;
    	}
	   
    	// Default
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
