/*
 * Shows one full-screen WebView page in a toolbar activity, picks what it loads first, and routes
 * each link click either into the WebView or out to another app. onCreate sets up the WebView and
 * attaches PageViewClient, PageChromeClient and a download listener. The lifecycle methods then
 * pause, resume and destroy the WebView, and run the cookie sync only between onResume and
 * onPause. PageViewClient writes pageUrl and pageLoading, which the refresh menu item and the
 * load-error dialog read back, and keeps lastUrl as its own record of the last link it handled.
 * PageChromeClient stores a pending geolocation callback and origin, which
 * onRequestPermissionsResult answers and clears for request code 1.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage540592 extends MivorioActivity
{
	WebView webView;
	/**
	 * The value -1 means the theme has not been resolved yet, and onCreate only resolves it while
	 * it still holds -1.
	 */
	int styleId = -1;
	MenuItem refreshItem;

    /**
     * URL of the last page whose load started, skipping about:blank. Refresh and the Retry button
     * reload it, so they reach the real page even while the error placeholder is showing.
     */
    private String pageUrl;
    /**
     * True between onResume and onPause. showLoadError opens its dialog only while this is set.
     */
    private boolean resumed;

    /*
     * Settings
     */
    private boolean useExternalHandler = true;

	private int savedIndex = -1;
	/**
	 * Set in onPageStarted and cleared in onPageFinished. If a load began before the menu existed,
	 * this lets onCreateOptionsMenu show the loading state.
	 */
	private boolean pageLoading = false;
	/**
	 * Controls both the WebView geolocation setting in onCreate and the permission prompt. While
	 * it is false, every site request for location is denied.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives built-in zoom, zoom support, overview mode and wide viewport together in
	 * onCreate.
	 */
	private boolean zoomEnabled = true;
	
	// For geolocation permission
	private GeolocationPermissions.Callback geolocationCallback = null;
	/**
	 * Pending geolocation answer. It is filled when runtime permissions must be requested and is
	 * used by onRequestPermissionsResult for request code 1.
	 */
	private String geolocationOrigin = null;

	// Permissions array for location
	private static String[] locationPermissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

	/**
	 * Shared by every instance of this activity because it is static.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	@Override
    protected String getActivityTitleForAnalytics()
    {
    	return getString(R.string.Custompage540592_activity_title);
    }
    
	@Override
    protected String getActivityTypeForAnalytics()
    {
    	return "Custom Page";
    }

	// Calls a no-argument WebView method by name, ignoring failures
	private void callWebViewMethod(String methodName)
	{
		// The no-argument public method is found by name through reflection at run time. onResume
		// and onPause use this with the names "onResume" and "onPause".
		if (webView != null)
		{
			try
			{
				Method m = WebView.class.getMethod(methodName); 
				m.invoke(webView);
			}
			catch (NoSuchMethodException e) {
				// Ignore
			}
			catch (IllegalAccessException e) {
				// Ignore
			}
			catch (InvocationTargetException e) {
				// Ignore
			}
		}
	}

	// Updates refresh menu item icon to show loading animation/progress icon
	protected final void refreshMenuIcon()
	{
		// Expanding the action view swaps the refresh icon for its loading view, and
		// onPageFinished collapses it again. If the menu is not inflated yet, nothing happens
		// here, and onCreateOptionsMenu makes the same call once it is.
		if (refreshItem != null)
	    {
	    	MenuItemCompat.expandActionView(refreshItem);
	    }
	}

    @Override 
    protected boolean isToolbarEnabled() 
    { 
    	return true; 
    }

    @Override 
    protected void setContentView() 
    { 
    	setContentView(R.layout.webview_main); 
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    public String[] getParentClassNamesArray()
    {
    	return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity()
    {
    	return false;
    }

    @Override 
    protected boolean isParentReachable() 
    { 
        return parentChecker.isReachable(this, "material"); 
        
    }

    // Entry point 
    @SuppressLint("SetJavaScriptEnabled")
    @Override
	public void onCreate( Bundle savedInstanceState )
    {
		super.onCreate(savedInstanceState);
		// Set theme
        if (styleId == -1)
        {
        	// ThemeResolver picks the style for this activity.
        	styleId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage540592_activity_title);
    	
		// Shared code
		CookieSyncManager.createInstance(this);

        //////////////////////////////////////////////////
		// Create web view
        //////////////////////////////////////////////////
	    
        webView = findViewById(R.id.webView1);
        // The chrome client answers database quota and geolocation prompts. The view client
        // decides which navigations stay inside the WebView.
        webView.setWebChromeClient(new PageChromeClient());
    	if (geolocationEnabled)
    	{
    		webView.getSettings().setGeolocationEnabled(true);
    	}
        webView.setWebViewClient(new PageViewClient());
        // JavaScript is on and may open windows automatically, and light touch is enabled.
        webView.getSettings().setJavaScriptEnabled( true );
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
		webView.getSettings().setLightTouchEnabled(true);
		// Enable local storage
    	webView.getSettings().setDatabaseEnabled(true);
    	// The database path is built from the package name. For example, package a.b gives
    	// /data/data/a.b/databases/.
    	String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
    	webView.getSettings().setDatabasePath(databasePath);
    	webView.getSettings().setDomStorageEnabled(true);
    	// Load content over http
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{			
			WebSettings ws = webView.getSettings();
	        // On Lollipop and later, compatibility mode lets a secure page load some insecure
	        // subresources, and this WebView accepts third-party cookies. Older versions keep
	        // their defaults.
	        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
        // Plugin
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
        	// Plugin state is only set on versions newer than ECLAIR_MR1, hence the version check.
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Zoom
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled); 
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled); 
        webView.getSettings().setUseWideViewPort(zoomEnabled); 

		// Handle downloads
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				// A download first goes to any app that can view the URL with its reported MIME
				// type. If none is found, IntentHelper.openUrl tries again with the URL alone, and
				// a toast appears only when that also fails.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					 startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
					// Launch externally
					Context ctx = webView.getContext();
			    	try
			    	{
			    		IntentHelper.openUrl(ctx, url);
			    	}
			    	catch (ActivityNotFoundException e2)
			    	{
			    		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			    	}
				}
			}
		});
		
		// Start page order: a non-empty navigation-page extra wins over saved state, and saved
		// state wins over the default content resource. A null from getStringExtra falls through
		// to the next case just like an empty string.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (navigationPage != null && ! navigationPage.equals(""))
		{
			String url = "file:///android_asset/" + "Custompage540592" + navigationPage;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null)
		{
			// Restores the history that onSaveInstanceState wrote, for example after a
			// configuration change.
			webView.restoreState(savedInstanceState);
		}
		else
		{
	        webView.loadUrl(getString(R.string.Custompage540592_webview_content));
		}
		
    	// Initialize the banner ad
    	LinearLayout ll = findViewById(R.id.contentAdLayout);
    	// The banner goes into contentAdLayout, and onDelayedAdLoad loads into the same container
    	// again.
    	AdLoader.loadAd(this, ll, AdConfig.AdUnits.CONTENT);
    }

	@Override
    protected void onResume()
    {
    	super.onResume();
		// Resumes the WebView and starts cookie syncing, and onPause undoes both. The sync manager
		// instance was created in onCreate, which always runs before onResume.
		callWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    protected void onDestroy()
    {
    	webView.destroy();
    	super.onDestroy();
    }

    @Override
    protected void onStart()
    {
    	super.onStart();
    }

    @Override
    protected void onStop()
    {
    	super.onStop();
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
		// Reverses onResume: pauses the WebView and stops cookie syncing. Clearing resumed stops
		// load errors from raising dialogs while the activity is in the background.
		callWebViewMethod("onPause");
	    CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onBackPressed()
	{
        super.onBackPressed();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Handle hardware back key
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
    	{
    		webView.goBack();
        	return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }    

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
		super.onSaveInstanceState(outState);
		// Writes WebView history into the same bundle that onCreate passes to restoreState when no
		// navigation extra is given.
		webView.saveState(outState);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);
	    // Kept so refreshMenuIcon and onPageFinished can expand and collapse its action view.
	    refreshItem = menu.findItem(R.id.refresh);
	    if (pageLoading)
	    {
	    	refreshMenuIcon();
	    }
	    return super.onCreateOptionsMenu(menu);
    }
    
	/**
	 * On selecting action bar icons
	 * */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
        	// Refresh loads pageUrl rather than calling reload. After a failed load the WebView
        	// shows about:blank, and reload would only reload that placeholder. reload is used
        	// only when no page has started yet.
        	if (webView != null)
        	{
        		if (pageUrl != null)
        		{
        			webView.loadUrl(pageUrl);
        		}
        		else
        		{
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
    public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
    	// Initialize the banner ad
    	LinearLayout ll = findViewById(R.id.contentAdLayout);
    	AdLoader.loadAd(this, ll, AdConfig.AdUnits.CONTENT);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Request code 1 is the code passed with locationPermissions. Any other code, or a result
		// with no pending callback or origin, goes to the superclass.
		if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null)
		{
		    // The origin is granted only if every entry is granted. An empty array counts as
		    // denied, and so does {GRANTED, DENIED}.
		    boolean allGranted = false;
		    if (grantResults.length > 0)
		    {
		    	allGranted = true;
		        for (int result : grantResults)
		        {
		        	allGranted = allGranted && (result == PackageManager.PERMISSION_GRANTED);
		        }
		    }

		    // The answer is not retained beyond the current page (last argument false). The fields
		    // are cleared so the same callback is not answered again.
		    geolocationCallback.invoke(geolocationOrigin, allGranted, false);
		    geolocationCallback = null;
		    geolocationOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	// Web view client
	private final class PageViewClient extends WebViewClient
    {
    	/**
    	 * Last URL that handleUrlOverride handled or let through. It starts empty.
    	 */
    	String lastUrl = "";

    	/**
    	 * Returns true when the navigation is consumed here, either opened in another app or
    	 * reported by a toast, and false to let the WebView load it. Checks run in order: app
    	 * links, tel, sms and smsto when there is no external handler, mailto, geo, market,
    	 * vnd.youtube, then the external handler.
    	 */
    	private boolean handleUrlOverride(WebView view, Uri currentUri)
	    {
		    boolean handled = false;
		    String scheme = currentUri.getScheme();
			String currentUrl = currentUri.toString();
	    	// App links open through IntentHelper. A failure is only reported by a toast, and the
	    	// navigation is consumed either way.
	    	if (UriUtils.isAppLink(currentUri))
	    	{
	    		if (! IntentHelper.openAppLink(Custompage540592.this, currentUri))
    			{
    				Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(currentUri)), Toast.LENGTH_SHORT).show();
    			}
	    		handled = true;
	    		lastUrl = currentUri.toString();
	    	}
			else if ("tel".equals(scheme))
	        {
				// Phone links are rewritten by UriUtils.getDialUri and opened with ACTION_DIAL,
				// which fills in the dialer without placing the call.
				Uri phoneUri = UriUtils.getDialUri(currentUri);
				Uri intentUri = IntentFactory.buildUri(phoneUri, 5432);
				startIntentWithFallback(Intent.ACTION_DIAL, intentUri, R.string.dialer_not_available);
				handled = true;
	        }
	        else if (! useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme)))
	        {
	        	Uri intentUri = IntentFactory.buildUri(currentUri, 5432);
	        	openIntentUri(intentUri, scheme);
	        	handled = true;
	        }
	        else if ("mailto".equals(scheme))
	        {
	        	// mailto, geo, market and vnd.youtube each open with ACTION_VIEW on the URI from
	        	// IntentFactory.buildUri. They differ only in the number passed to it and the
	        	// toast shown on failure.
	        	Uri intentUri = IntentFactory.buildUri(currentUri, 5418);
	        	startIntentWithFallback(Intent.ACTION_VIEW, intentUri, R.string.no_email_clients_configured);
	        	handled = true;
	        }
	        else if ("geo".equals(scheme))
	        {
	        	Uri intentUri = IntentFactory.buildUri(currentUri, 5418);
	        	startIntentWithFallback(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_map_location);
	        	handled = true;
	        }
	        else if ("market".equals(scheme))
	        {
	        	Uri intentUri = IntentFactory.buildUri(currentUri, 5432);
	        	startIntentWithFallback(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_market_link);
	        	handled = true;
	        }
	        else if ("vnd.youtube".equals(scheme))
	        {
	        	Uri intentUri = IntentFactory.buildUri(currentUri, 5383);
	        	startIntentWithFallback(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_url);
	        	handled = true;
	        }
	        else if (useExternalHandler)
	        {
	        	Uri newUri = null;
	        	try
	        	{
	        		// Web URIs return false here so the WebView loads them itself, and lastUrl
	        		// follows them.
	        		if (UriUtils.isWebUri(currentUri))
	        		{
	        			handled = false;
	        			lastUrl = currentUrl;
	        			return handled;
	        		}
	        		// Every other URI is converted by IntentFactory.toExternalUri and handed to
	        		// another app. A missing app is reported by a toast but still counts as
	        		// handled.
	        		newUri = IntentFactory.toExternalUri(currentUri);
	        		currentUrl = newUri.toString();
		        	Context ctx = view.getContext();
		        	try
		        	{
		        		IntentHelper.openUrl(ctx, currentUrl);
		        	}
		        	catch (ActivityNotFoundException ex)
		        	{
		        		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		        	}
	        		handled = true;
	    			lastUrl = currentUrl;
	    	        return handled;
	        	}
	        	catch (Exception ex)
	        	{
	        		// Any other exception thrown above lands here. The toast names the failing
	        		// link: the formatted original for web URIs, the converted URI if conversion
	        		// had succeeded, or else the original. All three paths consume the navigation.
	        		if (UriUtils.isWebUri(currentUri))
	        		{
	        			Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(currentUri))), Toast.LENGTH_SHORT).show();
	        			handled = true;
	        			lastUrl = currentUri.toString();
	        			return handled;
	        		}
	        		if (newUri != null)
	        		{
	        			Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
	        			handled = true;
	        			lastUrl = currentUrl;
	        			return handled;
	        		}
	        		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(currentUri)), Toast.LENGTH_SHORT).show();
        			handled = true;
        			lastUrl = currentUrl;
        			return handled;
	        	}
	        }
	        else if ("file:///android_asset/webkit/".equals(currentUrl))
	        {
	        	// Do nothing - load the page
	        	handled = false;
	        }
	        else if ("about:blank".equalsIgnoreCase(currentUrl))
	        {
	        	Uri lastUri = Uri.parse(lastUrl);
	        	if (lastUri != null)
	        	{
		        	String lastScheme = lastUri.getScheme();
		        	boolean lastProtocolHandled = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
	        		if (lastProtocolHandled)
	        		{
	        			handleUrlOverride(view, lastUri);
	        		}
	        		else
	        		{
	        			view.loadUrl(lastUrl);
	        		}
	        	}
	        	else
	        	{
	        		view.loadUrl(lastUrl);
	        	}
	        	handled = true;
	        }
	        else
	        {
	        	lastUrl = currentUrl;
	        }
			return handled;
	    }

	    private boolean startIntentWithFallback(String action, Uri uri, int fallbackStringId)
	    {
	    	// lastUrl is updated before the attempt, so it records the link even when no app
	    	// accepts it. Passing 0 as fallbackStringId shows no toast.
	    	lastUrl = uri.toString();
	    	try
	    	{
	    		Intent intent = new Intent(action, uri);
	    		startActivity(intent);
	    		return true;
	    	}
	    	catch (Exception ex)
	    	{
	    		if (fallbackStringId != 0)
	    		{
		    		Toast.makeText(getApplicationContext(), fallbackStringId, Toast.LENGTH_SHORT).show();
	    		}
	    	}
	    	return false;
	    }
	    
	    private boolean openIntentUri(Uri uri, String scheme)
	    {
	    	// Same pattern, but the intent comes from IntentHelper.createIntent using the scheme,
	    	// and the failure toast text is fixed.
	    	lastUrl = uri.toString();
	    	try
	    	{
	    		Intent intent = IntentHelper.createIntent(uri, scheme);
	    		startActivity(intent);
	    		return true;
	    	}
	    	catch (Exception ex)
	    	{
	    		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	    	}
	    	return false;
	    }
    	
		/**
		 * Callback for API 24 and later. Both overloads pass the URL to handleUrlOverride, so
		 * links behave the same on every version.
		 */
		@Override
		@TargetApi(24)
		public boolean shouldOverrideUrlLoading(
				WebView view, WebResourceRequest request)
		{
			Uri uri = request.getUrl();
			boolean handled = handleUrlOverride(view, uri);
			return handled;
		}
    	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Null or empty URLs are consumed, so the WebView never tries to load them.
			if (url == null || url.equals(""))
			{
				lastUrl = url;
		        return true;
			}
		    boolean handled = false;
			Uri currentUri = Uri.parse(url);
			handled = handleUrlOverride(view, currentUri);
			return handled;
		}

		@Override
        public void onPageStarted(WebView webView, String url, Bitmap favIcon)
        {
        	// Show splash (loading) icon in refresh
			if (!url.equals("about:blank"))
			{
				// about:blank is skipped so pageUrl keeps the real page when the error placeholder
				// starts loading.
				pageUrl = url;
			}
        	// Marks loading before the icon update, so a menu created during this load also shows
        	// the loading view.
        	pageLoading = true;
        	refreshMenuIcon();
        }
        @Override
        public void onPageFinished(WebView webView, String url )
        {
        	pageLoading = false;
    	    // Change back from spinner (loading) to icon showing page refresh state ready 
    	    if (refreshItem != null)
    	    {
    	    	MenuItemCompat.collapseActionView(refreshItem);
    	    }
    	    // Flushes cookies to persistent storage after each page finishes.
    	    CookieSyncManager.getInstance().sync();
			// clearHistory drops the whole history, not only this entry. After an error
			// placeholder loads, back therefore leaves the activity instead of revisiting earlier
			// pages.
			if (url.equals("about:blank"))
			{
				// Don't let page become available in the back stack
				webView.clearHistory();
			}
        }
        
		@Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String url)
		{
			WebResourceResponse response = super.shouldInterceptRequest(view, url);
          	return response;
		}

		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error)
		{
			// The superclass handling is kept, and by default it cancels the load on any
			// certificate error.
			super.onReceivedSslError(view,handler,error);
		}
		
		@Override
		public void onLoadResource(WebView view, String url)
		{
			// Currently, nothing needs to be done for individual resource load
		}
		
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
        	// The older callback and the API 23-and-later callback both report only the failing
        	// URL to showLoadError.
        	showLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // Handled the same way as the older callback
            int errorCode = error.getErrorCode();
            showLoadError(view, request.getUrl().toString());
        }

        private void showLoadError(final WebView view, String failingUrl)
        {
            // Only a failure of the main page, whose URL equals pageUrl, counts; a failed
            // subresource such as an image does not. The page is then replaced with about:blank.
            if (pageUrl != null && pageUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");
                // The dialog is built only while the activity is in front and not closing.
                if (resumed && ! isFinishing())
                {
                    AlertDialog.Builder b = new AlertDialog.Builder(Custompage540592.this);
                    b.setTitle("No Internet connection");
                    b.setMessage("Please check your connection and try again.");
                    b.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Retry reloads pageUrl, which still holds the failed page because
                            // about:blank is never stored there.
                            if (pageUrl != null)
                            {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    b.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = b.create();
                    alert.show();
                }
            }
        }
	}
    
	private final class PageChromeClient extends WebChromeClient
    {
    	
    	@Override
    	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater){

			// Grants twice the estimated size. For example, an estimate of 5 MB raises the quota
			// to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}		
    	
    	// Location share
    	@Override
    	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
    	{
    		if (geolocationEnabled)
    		{
    			// Both fine and coarse location must already be granted for an immediate answer.
    			// Otherwise the callback waits for the runtime request.
    			boolean hasPermission = ContextCompat.checkSelfPermission(Custompage540592.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage540592.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    			if (hasPermission)
    			{
        		     callback.invoke(origin, true, false);
    			}
    			else
    			{
    				// Save callback
    				geolocationCallback = callback;
    				// Stored so that onRequestPermissionsResult, or the rationale dialog's
    				// buttons, can answer the site later.
    				geolocationOrigin = origin;
    				// If Android reports that a rationale should be shown, which happens after an
    				// earlier denial, a dialog explains first. OK requests both permissions, while
    				// Cancel or dismissing the dialog denies the origin. Otherwise the request is
    				// made at once.
    				boolean shouldRequest =  ActivityCompat.shouldShowRequestPermissionRationale(Custompage540592.this,
    						  Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540592.this,
    						  Manifest.permission.ACCESS_COARSE_LOCATION);
    				if (shouldRequest)
    				{
	    				String msgText = getString(R.string.location_permission_request);
	    				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
	    				{
	    					@Override
	                        public void onClick(DialogInterface dialog, int button)
	                        {
	                        	switch (button)
	                        	{
		                        	case DialogInterface.BUTTON_POSITIVE:
		                        		ActivityCompat.requestPermissions(Custompage540592.this, locationPermissions, 1);
		                               break;
		                        	case DialogInterface.BUTTON_NEGATIVE:
		                                geolocationCallback.invoke(geolocationOrigin, false, false);
		                               	break;
		                        	default:
		                        		break;
	                        	}
	                        }
	                    };
	                    DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener()
	    				{
	    					@Override
	                        public void onCancel(DialogInterface dialog)
	                        {
	                            geolocationCallback.invoke(geolocationOrigin, false, false);
	                        }
	                    };

	                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Custompage540592.this);
	                    alertDialogBuilder = alertDialogBuilder
	                    		.setMessage(msgText)
	                    		.setPositiveButton(android.R.string.ok, onClickListener)
	                    		.setNegativeButton(android.R.string.cancel, onClickListener)
	                    		.setOnCancelListener(onCancelListener);

	                    // Create the alert dialog
	                    AlertDialog alertDialog = alertDialogBuilder.create();
	                    // Show it
	                    alertDialog.show();
    				}
    				else
    				{
                		ActivityCompat.requestPermissions(Custompage540592.this, locationPermissions, 1);
    				}
    			}
    		}
    		else
    		{
    			// With geolocation switched off, the origin is denied and the choice is not
    			// retained.
    			callback.invoke(origin, false, false);
    		}
    	}    	
    }   
}
