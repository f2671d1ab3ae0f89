/*
 * Shows one web page in a WebView screen with a toolbar, a refresh menu item and a content ad.
 * onCreate configures the WebView and attaches two clients: a chrome client that handles storage
 * quota and location prompts, and a view client that routes link clicks and reports load errors.
 * It then loads a bundled asset page named by the launching intent, restored state, or a URL from
 * resources. The view client keeps the current page in pageUrl and a loading flag, which the
 * refresh item reads, and remembers the last handled link in lastUrl so a blank page can replay
 * it. Lifecycle callbacks pause and resume the WebView and cookie syncing, and the resumed flag
 * gates the connection error dialog.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest.permission;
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

public class Custompage540561 extends MivorioActivity {
    WebView webView;
    MenuItem refreshItem;
    /**
     * True between onResume and onPause; showConnectionErrorDialog builds its dialog only while
     * this is set, so a paused or hidden screen gets no dialog.
     */
    private boolean resumed;
    /**
     * -1 means no theme session has been resolved yet; onCreate fills it once from ThemeResolver.
     */
    int sessionId = -1;
    
    /**
     * Last URL other than about:blank reported by onPageStarted. Refresh and Retry load it, and
     * error callbacks compare the failing URL against it. It stays null until the first page
     * starts.
     */
    private String pageUrl;
    private int requestCode = -1;
    /**
     * Chooses the branch in handleUrlLoading. When true, web links stay in the WebView and other
     * unmatched schemes go to an outside app. When false, sms and smsto links get their own intent
     * and unmatched links fall through to the asset and blank-page checks.
     */
    private boolean handleExternally = true;
    /**
     * Set when a page starts and cleared when it finishes. onCreateOptionsMenu reads it because
     * the menu may be built after loading began, while refreshItem was still null.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler; while false, every origin
     * asking for location is refused.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending location prompt, kept while the runtime permission request is open;
     * onRequestPermissionsResult answers it and clears this field and geolocationOrigin.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;
    

    /**
     * Looks up a public no-argument WebView method by name and calls it through reflection. If the
     * method is missing or the call fails, the exception is swallowed. Before webView is assigned
     * it does nothing.
     */
    private void invokeWebViewMethod(String name) {
        if (webView == null)
            return;
        try {
            Method method = WebView.class.getMethod(name);
            method.invoke(webView);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }
    
    /**
     * Shows progress by expanding the refresh item's action view. Before the menu exists
     * refreshItem is null and nothing happens, which onCreateOptionsMenu makes up for by checking
     * the loading flag.
     */
    protected final void startLoadingIndicator()
    {
    	if (refreshItem != null)
    	{
    		MenuItemCompat.expandActionView(refreshItem);
    	}
    }
    
    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540561_activity_title);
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
		// Parent screen class names come from a string array resource rather than from code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
    protected boolean isDetailActivity() {
    	return false;
    }

	/**
	 * A single ParentChecker shared by every instance; isParentReachable asks it with the literal
	 * key "material".
	 */
	private static MivorioActivity.ParentChecker mivorioHelper = new MivorioActivity.ParentChecker();
	@Override
	protected boolean isParentReachable()
	{
		return mivorioHelper.isReachable(this, "material");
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
        
        // The -1 sentinel means the theme session is resolved only when no value is set yet.
        if (this.sessionId == -1)
        {
        	this.sessionId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage540561_activity_title);
        
        // The CookieSyncManager instance has to exist before onPause, onResume and onPageFinished
        // call getInstance, so it is created before any page loads.
        CookieSyncManager.createInstance(this);
        webView = this.findViewById(R.id.webView1);
    	webView.setWebChromeClient(new PageChromeClient());

    	if (this.geolocationEnabled)
        {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        
    	webView.setWebViewClient(new PageWebViewClient());
    	webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
    	// The web database directory is built from the package name, so each app gets its own path
    	// under its data directory.
    	webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
    	webView.getSettings().setDomStorageEnabled(true);
        // Mixed content mode and third-party cookie acceptance are API 21 methods, so they sit
        // behind the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // The single zoomEnabled flag drives pinch zoom, overview fit and wide viewport together,
        // while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        /*
         * Downloads handled by sending them to a viewer app
         */
        webView.setDownloadListener(new DownloadListener() {
            // First asks for a viewer that handles the file's MIME type. If none exists,
            // IntentHelper.openUrl is tried with the bare URL, and a toast is shown only when that
            // also finds no app.
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
        {
        	navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        if (navigationPage == null || navigationPage.equals(""))
        {
        	// Saved state wins over the resource URL, so a recreated activity keeps its WebView
        	// history instead of starting over.
        	if (savedInstanceState != null) {
        		webView.restoreState(savedInstanceState);
        	}
        	else {
        		webView.loadUrl(getString(R.string.Custompage540561_webview_content));
        	}
        }
        else
        {
        	String fullUrl = "file:///android_asset/" + "Custompage540561" + navigationPage;
        	webView.loadUrl(fullUrl);
        }

		AdLoader.loadAd(
                this, 
                findViewById(R.id.contentAdLayout), 
                AdConfig.AdUnits.CONTENT);

    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // The refresh item is kept so that page callbacks can expand and collapse its action view.
        refreshItem = menu.findItem(R.id.refresh);
        if (this.loading)
        {
        	this.startLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    
    @Override
	protected void onDestroy() {
    	// The WebView is destroyed before the superclass teardown.
    	webView.destroy();
    	super.onDestroy();
	}

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(
                this,
                findViewById(R.id.contentAdLayout),
                AdConfig.AdUnits.CONTENT);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handle the back button to navigate through WebPage history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);    
    }

    @Override    
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.refresh) {
            //The button (R.id.refresh) in our option menu has been pressed
            if (webView != null)
            {
            	// pageUrl is preferred over reload() because after a load error the WebView shows
            	// about:blank, and onPageStarted never stores that URL. A plain reload would only
            	// reload the blank page.
            	if (pageUrl != null)
            	{
            		webView.loadUrl(pageUrl);
            	}
            	else
            	{
            		webView.reload();
            	}
            }
            return true;
        }
        else
        {
        	return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView timers and media through reflection, then stops cookie syncing until
        // onResume starts it again.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the code used by both location requests, is handled here, and only
        // while a prompt is waiting; anything else goes to the superclass.
        if (requestCode != 1 || geolocationCallback == null || geolocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // granted ends true only if the array is non-empty and every entry is granted. For
        // example, {GRANTED, DENIED} breaks on the second entry with false, and an empty array
        // from a cancelled request leaves false.
        boolean granted = false;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
                granted = true;
            }
        }
        // The answer uses retain false, so the WebView does not remember the decision. Clearing
        // the fields afterward means a later result cannot answer the same callback again.
        geolocationCallback.invoke(geolocationOrigin, granted, false);
        geolocationCallback = null;
        geolocationOrigin = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //save the state of the WebView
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
	 * Answers WebView requests for more web database space and for location access.
	 */
	private final class PageChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
            	// Access is granted right away only when both fine and coarse location are already
            	// held; otherwise the runtime request path runs.
            	if (ContextCompat.checkSelfPermission(Custompage540561.this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                		&& ContextCompat.checkSelfPermission(Custompage540561.this, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {
                    // The callback and origin are stored first, because the dialog buttons and
                    // onRequestPermissionsResult answer it later through these fields.
                    geolocationCallback = callback;
                    geolocationOrigin = origin;
                    // When Android says a rationale should be shown for either permission, a
                    // dialog explains the request before the system prompt appears.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540561.this, permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540561.this, permission.ACCESS_COARSE_LOCATION)) {
                        String message = Custompage540561.this.getString(R.string.location_permission_request);
                    	DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	switch(which) {
				            	case DialogInterface.BUTTON_NEGATIVE:
				                    geolocationCallback.invoke(geolocationOrigin, false, false);
				                    break;
				                case DialogInterface.BUTTON_POSITIVE:
				                	// Request code 1 is the value onRequestPermissionsResult
				                	// checks for.
				                	ActivityCompat.requestPermissions(Custompage540561.this, locationPermissions, 1);
				                	break;
				                }
				            }
				        };
				        // Dismissing the dialog without a button counts as a refusal, so the
				        // waiting page still gets an answer.
				        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener()
				        {
							@Override
							public void onCancel(DialogInterface dialog) {
		                    	geolocationCallback.invoke(geolocationOrigin, false, false);
							}
				        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540561.this);
                        builder
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, onClickListener)
                            .setNegativeButton(android.R.string.cancel, onClickListener)
                            .setOnCancelListener(onCancelListener)
                            .create()
                            .show()
                            ;
                    }
                    else {
                        ActivityCompat.requestPermissions(Custompage540561.this, locationPermissions, 1);
                    }
                }
            } else {
                // Location is turned off for this screen, so the origin is refused without asking
                // the user.
                callback.invoke(origin, false, false);
            }
        }
	}

    /**
     * Both location permissions are requested together, matching the check that requires both to
     * be granted.
     */
    private static String[] locationPermissions = {
    	permission.ACCESS_FINE_LOCATION,
    	permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Routes link clicks by URI scheme, tracks loading state and pageUrl, and turns main-page load
     * errors into a retry dialog.
     */
    private final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL handled or launched. When the page turns into about:blank, it is replayed so
         * the previous link or outside app can run again.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Custompage540561.this.loading = false;
           	if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
           	}
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped, so pageUrl keeps the real page for refresh, Retry and the
            // error comparison.
            if (!url.equals("about:blank")) {
                Custompage540561.this.pageUrl = url;
            }
            Custompage540561.this.loading = true;
           	Custompage540561.this.startLoadingIndicator();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            // Both error callbacks send the failing URL to showConnectionErrorDialog, which
            // decides whether it matters.
            showConnectionErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showConnectionErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Acts only when the failing URL is the current page, so a failed image or script with a
         * different URL leaves the page alone. The page is replaced with about:blank, and when the
         * screen is visible, Retry loads pageUrl again.
         */
        private void showConnectionErrorDialog(final WebView view, String url) {
            if (Custompage540561.this.pageUrl != null && Custompage540561.this.pageUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (Custompage540561.this.resumed && !Custompage540561.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540561.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (Custompage540561.this.pageUrl != null)
                            {
                                view.loadUrl(Custompage540561.this.pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload: takes the URI straight from the request and uses the same routing as
            // the string overload.
            return handleUrlLoading(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed, so the WebView does not load it.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrlLoading(view, uri);
        }

        /**
         * Checks run in a fixed order: app links, tel, sms (only when handling is internal),
         * mailto, geo, market, vnd.youtube, then the external branch, the asset root and the
         * about:blank replay. true means the WebView must not load the URI itself.
         */
        private boolean handleUrlLoading(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String displayUrl = uri.toString();
            boolean found = false;

            // App links are checked before any scheme test and are always consumed; a toast
            // reports a failure to open one.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540561.this, uri)) {
                    Toast.makeText(
                            Custompage540561.this.getApplicationContext(),
                            Custompage540561.this.getString(
                                    R.string.failed_to_open_url,
                                    UriUtils.getDisplayUrl(uri)
                            ),
                            android.widget.Toast.LENGTH_SHORT)
                            .show();
                }
                this.lastUrl = uri.toString();
                return true;
            }

            // tel is checked before the handleExternally branch, so it opens the dialer in both
            // modes.
            if ("tel".equals(scheme)) {
                launchActionIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            // sms and smsto get their own intent only when handling is internal; otherwise they
            // reach the external branch below.
            if (!Custompage540561.this.handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                uri = IntentFactory.buildUri(uri, 5432);
                launchUriIntent(uri, scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            
            if(Custompage540561.this.handleExternally) {
            	Uri newUri = null;
            	String newUrl = null;
            	try
            	{
            		// Links that UriUtils.isWebUri accepts return false so the WebView loads them
            		// itself; every other link is sent out.
            		if (UriUtils.isWebUri(uri)) {
						this.lastUrl = displayUrl;
						return false;
					}

            		newUri = IntentFactory.toExternalUri(uri);
            		newUrl = newUri.toString();
	            	try
	            	{
	            		IntentHelper.openUrl(view.getContext(), newUrl);
	            	}
	            	catch (ActivityNotFoundException e) {
	        			Toast.makeText(Custompage540561.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	            	}
                    this.lastUrl = newUrl;
	            	return true;
            	}
            	catch (Exception e) { }
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(
                            Custompage540561.this.getApplicationContext(),
                            Custompage540561.this.getString(
                                    R.string.failed_to_open_url,
                                    UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))
                            ),
                            android.widget.Toast.LENGTH_SHORT)
                            .show();
                }
                else
            	{
                    if (newUri != null) {
                        Toast.makeText(
                                Custompage540561.this.getApplicationContext(),
                                Custompage540561.this.getString(
                                        R.string.failed_to_open_url,
                                        UriUtils.getDisplayUrl(newUri)
                                ),
                                android.widget.Toast.LENGTH_SHORT)
                                .show();
                        this.lastUrl = newUrl;
                        return true;
                    }
                    else {
                        Toast.makeText(
                                Custompage540561.this.getApplicationContext(),
                                Custompage540561.this.getString(
                                        R.string.failed_to_open_url,
                                        UriUtils.getDisplayUrl(uri)
                                ),
                                android.widget.Toast.LENGTH_SHORT)
                                .show();
                    }
            	}
            	this.lastUrl = displayUrl;
            	return true;
            }
            // The asset webkit root is left for the WebView to load itself.
            if ("file:///android_asset/webkit/".equals(displayUrl)) {
                return false;
            }
            // A blank page replays lastUrl. A special scheme, including "mivorio", goes back
            // through this method, and anything else is loaded into the WebView. For example,
            // after a geo link lastUrl holds the geo URI, so the map intent fires again.
            if ("about:blank".equalsIgnoreCase(displayUrl)) {
                Uri lastUri = Uri.parse(this.lastUrl);
                if (lastUri != null)
                {
                	String lastScheme = lastUri.getScheme();
                	found = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                		"market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (found)
                {
                    handleUrlLoading(view, lastUri);
                }
                else {
                    view.loadUrl(this.lastUrl);
                }
                return true;
            }
            this.lastUrl = displayUrl;
            return false;
        }

        /**
         * Records the URI in lastUrl before trying, so a replay sees it even if the launch fails.
         * Any exception shows the error toast, and an errorId of 0 suppresses it.
         */
        private boolean launchActionIntent(String action, Uri uri, int errorId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorId != 0) {
                    Toast.makeText(Custompage540561.this.getApplicationContext(), errorId, android.widget.Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Launches the intent that IntentHelper builds for the scheme and records the URI in
         * lastUrl first; any failure shows the generic "no app found" toast.
         */
        private boolean launchUriIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage540561.this.getApplicationContext(), R.string.no_app_found_to_open_url, android.widget.Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

}
