/*
 * Shows web content in a WebView screen that has a toolbar, a refresh menu item and a content ad.
 * onCreate configures the view and attaches WebClient and ChromeClient. WebClient routes each
 * navigation by URI scheme either to the WebView or to other apps through intents, and
 * ChromeClient answers storage quota and geolocation prompts. The page start and finish callbacks
 * share currentUrl and loadingFlag with the menu code, so the refresh item expands while a page
 * loads and refresh reopens the last real page. A geolocation prompt that needs a runtime
 * permission is parked in geoCallback and geoOrigin until onRequestPermissionsResult answers it
 * under request code 1.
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

public class Custompage537346 extends MivorioActivity
{
    /**
     * Found in onCreate from the layout. onDestroy, onKeyDown and onSaveInstanceState use it
     * without a null check, so they rely on onCreate having run.
     */
    WebView webView;

    /**
     * Assigned in onCreateOptionsMenu and null until the menu is built, which is why every use
     * checks it first.
     */
    MenuItem refreshItem;

    /**
     * URL of the last load that started, other than about:blank. The refresh action and the Retry
     * button reload it, and load errors are matched against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the connection error dialog is shown only while it is
     * true.
     */
    private boolean resumed;
    /**
     * A value of -1 means the theme has not been resolved yet; onCreate resolves it.
     */
    int themeStyle = -1;
    private int pendingIndex = -1;
    /**
     * While true, any scheme not matched by the earlier checks in handleUrl, sms and smsto
     * included, goes through the external handler branch.
     */
    private boolean useExternalHandler = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu built during a load can expand
     * the refresh item at once.
     */
    private boolean loadingFlag = false;
    /**
     * While false, every geolocation prompt is refused without asking and onCreate leaves
     * geolocation off in the WebView settings.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the five zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * The pending prompt is held here across the permission request or the rationale dialog. A new
     * prompt that arrives before the answer replaces it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Reads the names from a string-array resource on every call rather than caching them.
     */
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    protected boolean isParentReachable()
    {
        return connectionChecker.isReachable(this, "material");
    }
    
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }
    
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage537346_activity_title);
    }

    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }
    
    /**
     * Answers prompts raised by page content: storage quota growth and geolocation access.
     */
    private final class ChromeClient extends WebChromeClient
    {
        /**
         * Always grants twice the estimated size and ignores the current and total usage; for
         * example, an estimate of 5 MB yields a 10 MB quota.
         */
        public final void onExceededDatabaseQuota(String url_, String databaseIdentifier, long currentQuota,
                long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // There are three outcomes: allow at once when both location permissions are already
            // held, defer the decision through a permission request or dialog, or refuse when
            // geolocation is disabled.
            if (geolocationEnabled)
            {
                if (ContextCompat.checkSelfPermission(Custompage537346.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Custompage537346.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // The last argument false means the WebView does not retain the decision, so
                    // later pages prompt again and come back through this check.
                    callback.invoke(origin, true, false);
                }
                else
                {
                    // Stored before asking so the dialog listeners and onRequestPermissionsResult
                    // can answer this prompt later.
                    geoCallback = callback;
                    geoOrigin = origin;

                    // When neither permission needs a rationale, the system request goes out
                    // directly with code 1, which onRequestPermissionsResult matches.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537346.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(Custompage537346.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        ActivityCompat.requestPermissions(Custompage537346.this, LOCATION_PERMISSIONS, 1);
                    }
                    else
                    {
                        // Otherwise an explanation dialog comes first: OK sends the system
                        // request, while Cancel or dismissing the dialog refuses the prompt.
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                switch(which)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage537346.this, LOCATION_PERMISSIONS, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener dialogCancelListener =  new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Custompage537346.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, dialogButtonClickListener)
                                .setNegativeButton(android.R.string.cancel, dialogButtonClickListener)
                                .setOnCancelListener(dialogCancelListener)
                                .create().show();
                    }
                }
            }
            else
            {
                // Geolocation is disabled for this screen, so the origin is refused without asking
                // the user.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Decides for each navigation whether the WebView loads the URL or another app handles it, and
     * tracks page load state and load errors.
     */
    private final class WebClient extends WebViewClient
    {
        /**
         * The last URL routed or loaded, including ones handed to other apps. The about:blank
         * branch replays or reloads it. Starts empty.
         */
        String lastUrl = "";

        /**
         * Records the URI before trying, so it is recorded even when the launch fails. Any
         * exception shows the given message unless that message is 0, then returns false. Callers
         * in handleUrl ignore the result and report the URL as handled either way.
         */
        private boolean startIntent(String action, Uri uri, int errorMessage)
        {
            lastUrl = uri.toString();

            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (errorMessage != 0)
                {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        /**
         * Works like startIntent, but builds the intent through IntentHelper with the scheme, and
         * every failure shows the same no-app message.
         */
        private boolean launchIntent(Uri uri, String scheme)
        {
            lastUrl = uri.toString();

            try
            {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        /**
         * Returns true when the WebView must not load the URI itself and false to let it load. The
         * checks run in a fixed order: app links, tel, sms or smsto, mailto, geo, market,
         * vnd.youtube, the external handler branch, the asset root, about:blank, and finally a
         * plain load. The external handler branch returns on every path, so the asset root and
         * about:blank checks are reached only while useExternalHandler is false.
         */
        private boolean handleUrl(final WebView view, Uri uri)
        {
            Uri tempUri = null;
            final String scheme = uri.getScheme();
            final String urlString = uri.toString();

            // App links open outside the WebView. A failure shows the URL's display form, but the
            // link still counts as handled and is recorded.
            if(UriUtils.isAppLink(uri))
            {
                if(!IntentHelper.openAppLink(Custompage537346.this, uri))
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                UriUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }
            else
            if("tel".equals(scheme))
            {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                startIntent(Intent.ACTION_DIAL,
                            IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
                            R.string.dialer_not_available);
                return true;
            }
            else
            if(!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                launchIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }
            else
            if("mailto".equals(scheme))
            {
                startIntent(Intent.ACTION_VIEW,
                            IntentFactory.buildUri(uri, 5418),
                            R.string.no_email_clients_configured);
                return true;
            }
            else
            if("geo".equals(scheme))
            {
                startIntent(Intent.ACTION_VIEW,
                            IntentFactory.buildUri(uri, 5418),
                            R.string.no_app_found_to_open_map_location);
                return true;
            }
            else
            if("market".equals(scheme))
            {
                startIntent(Intent.ACTION_VIEW,
                            IntentFactory.buildUri(uri, 5432),
                            R.string.no_app_found_to_open_market_link);
                return true;
            }
            else
            if("vnd.youtube".equals(scheme))
            {
                startIntent(Intent.ACTION_VIEW,
                            IntentFactory.buildUri(uri, 5383),
                            R.string.no_app_found_to_open_url);
                return true;
            }
            else
            if(useExternalHandler)
            {
                String finalUrlString = null;

                try
                {
                    // URIs that UriUtils judges to be web URIs stay in the WebView and are
                    // recorded as the last URL.
                    if(UriUtils.isWebUri(uri))
                    {
                        lastUrl = urlString;
                        return false;
                    }

                    // Other schemes are converted and opened outside the WebView. If no app is
                    // found, a toast appears, but the converted URL is still recorded and the link
                    // counts as handled.
                    tempUri = IntentFactory.toExternalUri(uri);
                    finalUrlString = tempUri.toString();

                    try
                    {
                        IntentHelper.openUrl(view.getContext(), finalUrlString);
                    }
                    catch(ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = finalUrlString;
                }
                catch (Exception e)
                {
                    if(UriUtils.isWebUri(uri))
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                    }
                    else
                    if(tempUri != null)
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(tempUri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = finalUrlString;
                        return true;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = urlString;
                }

                return true;
            }
            else
            if("file:///android_asset/webkit/".equals(urlString))
            {
                return false;
            }
            else
            if("about:blank".equalsIgnoreCase(urlString))
            {
                tempUri = Uri.parse(lastUrl);

                if(tempUri != null)
                {
                    String tempScheme = tempUri.getScheme();
                    boolean hasScheme = "mivorio".equals(tempScheme) ||
                            "tel".equals(tempScheme) ||
                            "mailto".equals(tempScheme) ||
                            "geo".equals(tempScheme) ||
                            "market".equals(tempScheme) ||
                            "vnd.youtube".equals(tempScheme) ||
                            "sms".equals(tempScheme) ||
                            "smsto".equals(tempScheme);

                    if(hasScheme)
                    {
                        handleUrl(view, tempUri);
                        return true;
                    }
                }

                view.loadUrl(lastUrl);
                return true;
            }
            else
            {
                // Any remaining URL loads in the WebView and becomes the last URL.
                lastUrl = urlString;
                return false;
            }
        }

        /**
         * The request-based overload, for newer API levels, shares all routing with the string
         * overload through handleUrl.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req)
        {
            return handleUrl(view, req.getUrl());
        }

        /**
         * A null or empty URL is recorded as the last URL and blocked; any other value is parsed
         * and routed.
         */
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString)
        {
            if(urlString == null || urlString.equals(""))
            {
                lastUrl = urlString;
                return true;
            }
            else
            {
                return handleUrl(view, Uri.parse(urlString));
            }
        }

        public final void onLoadResource(WebView view, String url)
        {
        }
        
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }
        
        /**
         * about:blank is not stored, so after the error page replaces a failed page, refresh and
         * Retry still target the real page. The refresh item is expanded while loading.
         */
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            if(!url.equals("about:blank"))
            {
                currentUrl = url;
            }

            loadingFlag = true;
            updateRefreshIcon();
        }

        /**
         * Ends the loading state, collapses the refresh item and syncs cookies. After about:blank
         * finishes, the history is cleared, so the back key has no earlier page to return to.
         */
        public final void onPageFinished(WebView view, String url)
        {
            loadingFlag = false;

            if(refreshItem != null)
            {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            CookieSyncManager.getInstance().sync();
            
            if(url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        /**
         * Only errors for the page in currentUrl count, so a failing subresource whose URL differs
         * is ignored. The blank page replaces the error content, and the dialog appears only while
         * the activity is resumed and not finishing.
         */
        private void showConnectionError(final WebView view, String url)
        {
            if((currentUrl != null) && currentUrl.equals(url))
            {
                view.loadUrl("about:blank");

                if(resumed && !isFinishing())
                {
                    final AlertDialog.Builder dlgAlert = new AlertDialog.Builder(Custompage537346.this);
                    dlgAlert.setTitle("No Internet connection");
                    dlgAlert.setMessage("Please check your connection and try again.");
                    dlgAlert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        public final void onClick(DialogInterface dialog, int which)
                        {
                            // currentUrl still holds the failed page because onPageStarted skipped
                            // the blank page loaded above.
                            if(currentUrl != null)
                            {
                                view.loadUrl(currentUrl);
                            }
                        }});
                    dlgAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    dlgAlert.create().show();
                }
            }
        }
        
        /**
         * Both error callbacks pass the failing URL to showConnectionError, which filters and
         * reports it.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr)
        {
            rerr.getErrorCode();
            showConnectionError(view, req.getUrl().toString());
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Certificate errors are never bypassed; the default handling cancels the load
            super.onReceivedSslError(view, handler, error);
        }
    }
    
    /**
     * Expands the refresh item's action view while a load runs; onPageFinished collapses it again.
     */
    protected final void updateRefreshIcon()
    {
        if(refreshItem != null)
        {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // themeStyle is resolved only while it still holds the -1 sentinel.
        if(themeStyle == -1)
        {
            themeStyle = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage537346_activity_title);

        // The cookie sync instance must exist before onPageFinished, onPause and onResume call
        // getInstance.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

        // The WebView's geolocation setting is enabled only when the flag is set; otherwise
        // ChromeClient refuses every prompt.
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // From Lollipop on, mixed HTTP and HTTPS content loads in compatibility mode and
        // third-party cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Pinch zoom and the wide viewport follow zoomEnabled, and the on-screen zoom buttons stay
        // hidden either way.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to an app that handles its MIME type. If none exists, the URL is
        // opened through IntentHelper, and a toast appears when that also finds no app.
        webView.setDownloadListener(new DownloadListener() {

            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    try
                    {
                        IntentHelper.openUrl(webView.getContext(), url);
                    }
                    catch (ActivityNotFoundException e2)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        String navPage = "";
        Intent intent = getIntent();

        if(intent != null)
        {
            navPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if((navPage != null) && !navPage.equals(""))
        {
            String url = "file:///android_asset/Custompage537346" + navPage;
            webView.loadUrl(url);
        }
        else
        if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(R.string.Custompage537346_webview_content));
        }

        // The content ad is requested here and requested again on each onDelayedAdLoad.
        AdLoader.loadAd(this,
                    findViewById(R.id.contentAdLayout),
                    AdConfig.AdUnits.CONTENT);
    }
    
    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected void onDestroy()
    {
        // The WebView is destroyed before the base class finishes tearing down the activity.
        webView.destroy();
        super.onDestroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = (MenuItem) menu.findItem(R.id.refresh);

        // A load that started before the menu existed found refreshItem null, so the item is
        // expanded here instead.
        if(loadingFlag)
        {
            updateRefreshIcon();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();

        AdLoader.loadAd(this,
                    findViewById(R.id.contentAdLayout),
                    AdConfig.AdUnits.CONTENT);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView's history; only when there is no earlier page does the
        // default back handling run.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.refresh:
            {
                if (webView != null)
                {
                    // Refresh loads currentUrl rather than reloading, so after an error, when the
                    // WebView shows about:blank, the failed page is fetched again. reload is used
                    // only before any page has started.
                    if (currentUrl != null)
                    {
                        webView.loadUrl(currentUrl);
                    }
                    else
                    {
                        webView.reload();
                    }
                }

                return true;
            }

            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    // Calls a no-argument WebView method by name, ignoring it when it is unavailable
    private void invokeWebMethod(String methodName)
    {
        if (webView != null)
        {
            try
            {
                // getMethod finds only public methods. Every lookup or invocation failure is
                // swallowed, so the call then has no effect.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            }
            catch (NoSuchMethodException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (InvocationTargetException e)
            {
            }
        }
    }

    /**
     * Pauses the WebView, stops cookie syncing and clears resumed so that no error dialog opens
     * while the activity is paused.
     */
    protected void onPause()
    {
        super.onPause();

        invokeWebMethod("onPause");
        
        CookieSyncManager.getInstance().stopSync();
        
        resumed = false;
    }

    /**
     * Access is granted only when there is at least one result and every result is granted; for
     * example, [GRANTED, DENIED] gives false, and an empty result counts as refused. The pending
     * prompt is then cleared, and other request codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if(requestCode == 1 && geoCallback != null && geoOrigin != null)
        {
            boolean granted = false;

            if(grantResults.length > 0)
            {
                for(int res : grantResults)
                {
                    if(res != PackageManager.PERMISSION_GRANTED)
                    {
                        granted = false;
                        break;
                    }

                    granted = true;
                }
            }

            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
     * again.
     */
    protected void onResume()
    {
        super.onResume();

        invokeWebMethod("onResume");
        
        CookieSyncManager.getInstance().startSync();

        resumed = true;
    }

    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The WebView state goes into the same bundle; onCreate restores it only when no
        // navigation page extra is present.
        webView.saveState(outState);
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Both permissions are requested together under code 1, whether from the prompt callback or
     * from the rationale dialog.
     */
    private static String[] LOCATION_PERMISSIONS =
    {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * A single static instance is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker connectionChecker = new ParentChecker();
}
