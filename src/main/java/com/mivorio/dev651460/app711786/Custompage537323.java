/*
 * Hosts a WebView page screen. onCreate configures the view and picks what to show: an asset path
 * from the launching intent, a restored WebView state, or a default URL string resource.
 * PageViewClient then routes each navigation. App links, tel, mailto, geo, market, vnd.youtube and
 * (when internal handling is off) sms go to external activities; web URIs stay in the view;
 * about:blank replays the last recorded URL. PageChromeClient answers geolocation prompts, parking
 * the callback and origin in fields until onRequestPermissionsResult resolves them under request
 * code 1. The fields currentUrl, loading and resumed connect page events to the refresh menu item,
 * the retry dialog and lifecycle pausing.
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

public class Custompage537323 extends MivorioActivity {

	WebView webView;
	/**
	 * A value of -1 means not yet resolved; onCreate fills it from ThemeResolver only in that
	 * case.
	 */
	int windowColor = -1;
	private int pageIndex = -1;
	/**
	 * While true, handleUrl keeps web URIs in the view and converts every other scheme for an
	 * external app, and sms/smsto take that conversion path instead of launchSchemeIntent.
	 */
	private boolean useInternalHandling = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
	 * built mid-load still shows the refresh indicator.
	 */
	private boolean loading = false;
    MenuItem refreshItem;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation answer, stored with locationOrigin between the prompt and
     * onRequestPermissionsResult, then cleared once the page has been answered.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Last non-blank URL whose load started; used by refresh, by the retry button, and to decide
     * whether an error concerns the main page.
     */
    private String currentUrl;
    /**
     * True only between onResume and onPause; the error dialog is shown only while it holds.
     */
    private boolean resumed;
    

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (windowColor == -1) {
			windowColor = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage537323_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
        // onPageFinished, which require an existing instance.
        CookieSyncManager.createInstance(this);

		   webView = findViewById(R.id.webView1);
		   webView.setWebChromeClient(new PageChromeClient());
           if (geolocationEnabled) {
               webView.getSettings().setGeolocationEnabled(true);
           }
		   webView.setWebViewClient(new PageViewClient());
		   webView.getSettings().setJavaScriptEnabled(true);
		   webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		   webView.getSettings().setLightTouchEnabled(true);
		   webView.getSettings().setDatabaseEnabled(true);
		   // The database path is built from the package name, e.g. package a.b gives
		   // /data/data/a.b/databases/.
		   webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
           webView.getSettings().setDomStorageEnabled(true);
           // Mixed content mode and third-party cookie acceptance exist only from Lollipop on,
           // hence the version guard.
           if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
               CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
           }
           if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
               webView.getSettings().setPluginState(WebSettings.PluginState.ON);
           }
           // One flag drives all four zoom settings; on-screen zoom buttons stay hidden, so
           // zooming is by pinch only.
           webView.getSettings().setBuiltInZoomControls(zoomEnabled);
           webView.getSettings().setDisplayZoomControls(false);
           webView.getSettings().setSupportZoom(zoomEnabled);
           webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
           webView.getSettings().setUseWideViewPort(zoomEnabled);

    	   // Downloads are first offered to an app via ACTION_VIEW with the server's MIME type; if
    	   // none matches, IntentHelper.openUrl is tried, and a toast is shown if that also finds
    	   // no app.
    	   webView.setDownloadListener(new DownloadListener() {  
    	       public void onDownloadStart(String url, String userAgent,  
    	                String contentDisposition, String mimetype,  
    	                long contentLength) {  
    	            Intent i = new Intent(Intent.ACTION_VIEW);
    	            i.setDataAndType(Uri.parse(url), mimetype);
    	            try {
    	                startActivity(i);
    	            }
    	            catch (ActivityNotFoundException e) {
    		        	try {
    		        	    IntentHelper.openUrl(webView.getContext(), url);
    		        	}
    		        	catch (ActivityNotFoundException e2) {
    		        	    Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    		        	}
    	            } 
    	       }  
    	   });
		   
		   String url = "";
	       Intent intent = getIntent();
	       if (intent != null) {
	           // Stays null when the extra is absent, which the check below treats like an empty
	           // string.
	           url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
	       }
           
           // With no page extra, a recreated activity restores the WebView state saved in
           // onSaveInstanceState; a fresh start loads the default content string resource.
           if (url == null || url.equals("")) {
               if (savedInstanceState != null) {
                   webView.restoreState(savedInstanceState);
               }
               else {
                   webView.loadUrl(getString(R.string.Custompage537323_webview_content));
               }
           } else {
               url = "file:///android_asset/Custompage537323" + url;
               webView.loadUrl(url);
           }

        // onDelayedAdLoad repeats this same call into the content ad layout.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

    private final class PageChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url,
                String databaseIdentifier, long currentQuota,
                long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the page's estimate, e.g. an estimated 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
        
        @SuppressWarnings("deprecation")
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // When geolocation is off, every prompt is denied at once; when both location
            // permissions are already held, the origin is allowed without being retained.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage537323.this, Manifest.permission.ACCESS_FINE_LOCATION) 
                        == PackageManager.PERMISSION_GRANTED && 
                        ContextCompat.checkSelfPermission(Custompage537323.this, Manifest.permission.ACCESS_COARSE_LOCATION) 
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {
                    // Kept in fields because the answer arrives later, in
                    // onRequestPermissionsResult or in the dialog listeners.
                    locationCallback = callback;
                    locationOrigin = origin;
                    
                    // If the system needs no rationale, permissions are requested directly;
                    // otherwise a dialog explains first and OK leads to the same request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537323.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage537323.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {  
                        ActivityCompat.requestPermissions(Custompage537323.this, locationPermissions, 1);
                    }
                    else {
                        String prompt = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:  
                                        locationCallback.invoke(locationOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The result returns through onRequestPermissionsResult
                                        // with request code 1, which answers the stored callback.
                                        ActivityCompat.requestPermissions(Custompage537323.this, locationPermissions, 1);
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog by back or outside touch also denies, so the page
                        // does not wait forever for an answer.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                locationCallback.invoke(locationOrigin, false, false);
                            }
                        };
                        AlertDialog b = new AlertDialog.Builder(Custompage537323.this)
                                .setMessage(prompt).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create();
                        b.show();
                    }
                }
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }

	private final class PageViewClient extends WebViewClient {

	    /**
	     * Most recent URL that handleUrl passed on or let load; an about:blank navigation uses it
	     * to replay the previous target.
	     */
	    String lastLoadedUrl = "";
	    
        /**
         * Reacts only to errors on currentUrl, so failed subresources are ignored. The page is
         * swapped for about:blank, whose start leaves currentUrl unchanged, so Retry reloads the
         * failed page.
         */
        private void showErrorDialog(final WebView webView, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                webView.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing, so none is
                // attached to a screen that is not in front.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537323.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                webView.loadUrl(currentUrl);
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

        @Override
	    public void onLoadResource(WebView view, String url) {
	    }

	    @Override
	    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
	        return super.shouldInterceptRequest(view, url);
	    }

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        // about:blank is excluded so currentUrl keeps the failed page for Retry and the
	        // refresh item.
	        if (!url.equals("about:blank")) {
	            currentUrl = url;
	        }
		    loading = true;
		    startRefreshIndicator();
	    }

	    /* (non-Javadoc)
	     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	     */
	    @SuppressWarnings("deprecation")
        @Override
	    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
	    	// Older overload; only a null or empty URL skips handleUrl, and that navigation is
	    	// consumed after being recorded.
	    	if (url != null && !url.equals("")) {
		    	return handleUrl(webView, Uri.parse(url));
	    	}
		    lastLoadedUrl = url;
	    	return true;
	    }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
	    	// Overload used from API 24; it routes through handleUrl the same way.
	    	return handleUrl(webView, request.getUrl());
        }

	    /**
	     * The URI is recorded before the attempt, so a failed launch still sets lastLoadedUrl.
	     * Returns true once an activity starts, false after the toast.
	     */
	    private boolean launchSchemeIntent(Uri uri, String scheme) {
	        lastLoadedUrl = uri.toString();
	    	try {
	    		Intent appIntent = IntentHelper.createIntent(uri, scheme);
	    		Custompage537323.this.startActivity(appIntent);
	    		return true;
	    	}
	    	catch (Exception e) {
	    		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	    	}
	    	return false;
	    }

	    
	    /**
	     * Same recording and return rules as launchSchemeIntent; a fallbackStringId of 0
	     * suppresses the toast.
	     */
	    private boolean launchIntentWithFallback(String action, Uri uri, int fallbackStringId) {
	        lastLoadedUrl = uri.toString();
	    	try {
	    		Intent emailIntent = new Intent(action, uri);
	    		Custompage537323.this.startActivity(emailIntent);
	    		return true;
	    	}
	    	catch (Exception e) {
	    	    if (fallbackStringId != 0) {
	    	        Toast.makeText(getApplicationContext(), fallbackStringId, Toast.LENGTH_SHORT).show();
	    	    }
	    	}
	    	return false;
	    }
	    
	    /**
	     * Returns true when the navigation is consumed and false to let the WebView load it. Order
	     * matters: app links first, then fixed schemes, then the internal-handling branch, then
	     * the asset and about:blank strings.
	     */
	    private boolean handleUrl(WebView webView, Uri uri) {
	    	String scheme = uri.getScheme();
	    	String urlAsString = uri.toString();
	    	
		    // App links are always consumed, even when opening fails and only a toast appears.
		    if (UriUtils.isAppLink(uri)) {
		    	boolean launched = IntentHelper.openAppLink(Custompage537323.this, uri);
		    	if (!launched) {
		    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
		    	}
	    		lastLoadedUrl = uri.toString();
		    	return true;
			}
	
	    	if ("tel".equals(scheme)) {
		    	// ACTION_DIAL opens the dialer with the number filled in; it does not place the
		    	// call.
		    	return launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
		    			R.string.dialer_not_available);
	    	}
	    	
	    	if (!useInternalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) { 
			    return launchSchemeIntent(IntentFactory.buildUri(uri, 5432), scheme);
	    	}
	    	
		    if ("mailto".equals(scheme)) {
		        return launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
		    }
	    	
		    if ("geo".equals(scheme)) {
		        return launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
		    }
	    	
	    	if ("market".equals(scheme)) {
	    	    return launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
	    	}
    	
	    	if ("vnd.youtube".equals(scheme)) {
	    	    return launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
	    	}
	    	
	        // While this flag is set, every path in the block returns, so the asset and
	        // about:blank checks below apply only when it is cleared.
	        if (useInternalHandling) {
	            String uriString = null;
	            Uri convertedUri = null;
		    	try {
					if (UriUtils.isWebUri(uri)) {
	                    lastLoadedUrl = urlAsString;
			            return false;
					}
					// Non-web URIs are converted before handoff; an exception from conversion or
					// the checks lands in the catch below.
					convertedUri = IntentFactory.toExternalUri(uri);
					uriString = convertedUri.toString();

		    		// Non-web links are handed to an external app
		    		try {
		    			IntentHelper.openUrl(webView.getContext(), uriString);
		    		}
		    		catch (ActivityNotFoundException e) {
		    			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		    		}
				    lastLoadedUrl = uriString;
		    		return true;
		        }
		        catch (Exception e) {
					if (UriUtils.isWebUri(uri)) {
			    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					}
					else if (convertedUri != null) {
			    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
				        lastLoadedUrl = uriString;
		    			return true;
					}
					else {
			    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					}
	    		}
			    lastLoadedUrl = urlAsString;
	    		return true;
		    }
    	
	    	// The bare asset webkit base URL is left to load normally.
	    	if ("file:///android_asset/webkit/".equals(urlAsString)) {
	        	return false;
	    	}
	    	
	    	// Replays the last recorded URL. If its scheme is one handed to external apps,
	    	// handleUrl dispatches it again, e.g. "tel:123" reopens the dialer. Any other scheme
	    	// loads it in the view.
	    	if ("about:blank".equalsIgnoreCase(urlAsString)) {
	            android.net.Uri lastUri = Uri.parse(lastLoadedUrl);
    	        boolean reopenUrl = false;
    	        if (lastUri != null) {
    	            String s = lastUri.getScheme();
        	        if ("mivorio".equals(s) || "tel".equals(s) || "mailto".equals(s) 
        	                || "geo".equals(s) || "market".equals(s) || "vnd.youtube".equals(s)
        	                || "sms".equals(s) || "smsto".equals(s)) {
        	            reopenUrl = true;
        	        }
    	        }
    	        
    	        if (reopenUrl) {
    	            handleUrl(webView, lastUri);
    	            return true;
    	        }
    	        else {
    	            webView.loadUrl(lastLoadedUrl);
		            return true;
    	        }
	    	}
	    	
	    	// Any other URL is recorded and loaded by the WebView itself.
	    	lastLoadedUrl = urlAsString;
	    	return false;
	    }

		@Override
	    public void onPageFinished(WebView view, String url) {
	    	// Ends the loading state begun in onPageStarted by collapsing the refresh item's
	    	// action view, then pushes cookies to storage.
	    	loading = false;
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync();
	    	if (url.equals("about:blank")) {
	    		// Clearing history on the blank placeholder stops Back from returning to it or the
	    		// failed page behind it.
	    		view.clearHistory();
	    	}
	    }

	    @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView webview, int errorCode, String description, 
                String failingUrl) {
            // Both overloads pass only the failing URL; showErrorDialog decides whether it is the
            // main page.
            showErrorDialog(webview, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView webview, WebResourceRequest request, 
                WebResourceError error) {
            int errorCode = error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            showErrorDialog(webview, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load on any certificate error.
            super.onReceivedSslError(view, handler, error);
        }
    }
   
    @SuppressWarnings("deprecation")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back steps through WebView history first and closes the screen only when none is
            // left.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    
    @Override
    protected void onResume() {
        super.onResume();
        // Calls WebView.onResume by name through reflection; a missing method or failure is
        // ignored, and nothing happens when webView is null.
        invokeWebViewMethod("onResume");
        // Cookie syncing runs only while the activity is in the foreground; onPause stops it.
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }
    
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView by the same reflective call before marking the activity as not
        // resumed.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }
    
    /**
     * Shows the loading state on the refresh menu item.
     */
    protected final void startRefreshIndicator() {
        // refreshItem is null until onCreateOptionsMenu runs, which is why that method re-checks
        // loading.
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537323_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
	protected boolean isToolbarEnabled() {
	    return true;
	}

    @Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class finishes teardown.
        webView.destroy();
        super.onDestroy();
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
     * One static checker is shared by all instances of this screen.
     */
    private static MivorioActivity.ParentChecker appHelper = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        return appHelper.isReachable(this, "material");
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    
    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Answers the parked geolocation callback only if one is pending; otherwise the
                // result goes to the base class. Access is granted only when there is at least one
                // result and each is granted, e.g. {GRANTED, DENIED} or an empty array gives
                // false.
                if (locationCallback != null && locationOrigin != null) {
                    boolean b = grantResults.length > 0;
                    for (int r : grantResults) {
                        if (r != PackageManager.PERMISSION_GRANTED) {
                            b = false;
                            break;
                        }
                    }
                    locationCallback.invoke(locationOrigin, b, false);
                    // Clearing the fields sends any later code-1 result to the base class instead
                    // of reusing a stale callback.
                    locationCallback = null;
                    locationOrigin = null;
                }
                else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved WebView state is what onCreate restores when no page extra is given.
        webView.saveState(outState);
    }

     
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a load began before the menu existed, the indicator is started here so it matches the
        // current state.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
                // ignored
            } catch (IllegalAccessException e) {
                // ignored
            } catch (InvocationTargetException e) {
                // ignored
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Refresh loads currentUrl rather than calling reload, so after an error it retries the
        // failed page instead of the about:blank placeholder; reload is used only when no URL has
        // been recorded.
        case R.id.refresh:
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                }
                else {
                    webView.reload();
                }
            }
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
