/*
 * Hosts one WebView screen that loads either an asset page named by an intent extra or a default
 * URL from resources. The inner WebClient handles each navigation: app links and dial, mail, map,
 * store and video links go to outside activities, and while useExternalHandler is set every other
 * non-web URI does too, with web addresses left to the view. It keeps the last handled address in
 * lastUrl so a blank page can replay it. pageUrl, the last non-blank page started, is shared by
 * the error dialog and the refresh item, whose animation follows the loading flag. ChromeClient
 * parks geolocation callbacks until onRequestPermissionsResult answers them.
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

public class Custompage537326 extends MivorioActivity {
    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the menu is inflated; every expand
     * or collapse call checks it first.
     */
    MenuItem refreshItem;
    /**
     * True from onResume until onPause; showErrorDialog builds its dialog only while this is set.
     */
    private boolean resumed;
    /**
     * Last URL whose load started other than about:blank. showErrorDialog compares failing URLs
     * against it, and Retry and the refresh item reload it.
     */
    private String pageUrl;

    /**
     * Both location permissions are requested together under request code 1, the code that
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };
    
    /**
     * -1 means not yet resolved; onCreate fills it from ThemeResolver only while it still holds
     * -1.
     */
    int customWindowColor = -1;

    // never read in this class
    private int reservedValue = -1;

    WebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * One static helper shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker reachabilityHelper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    
    @Override
    protected boolean isParentReachable() {
        return reachabilityHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string array resource, not from code.
        String[] parents = getResources().getStringArray(R.array.activity_000_classes);
        return parents;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView. A missing
     * method or a failed call is swallowed, and nothing happens while webView is still null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            Class that = WebView.class;

            try {
                Method method = that.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                //ignore
            }
        }
    }

    /**
     * Set when a page starts and cleared when it finishes; onCreateOptionsMenu reads it so a menu
     * built mid-load still shows the animation.
     */
    private boolean loading = false;

    /**
     * Expanding the refresh item's action view is the loading indicator; before the menu exists
     * this does nothing.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    private final class WebClient extends WebViewClient {
        /**
         * Starts empty; holds the last URL this client handled or sent out, and may become null or
         * empty through shouldOverrideUrlLoading.
         */
        String lastUrl = "";
        
        private void showErrorDialog(final WebView view, String url) {
            if (pageUrl != null && pageUrl.equals(url)) { //only show message if a page fails to load (not an image, script or stylesheet)
                // The broken page is replaced with about:blank. onPageStarted skips that address,
                // so pageUrl still names the failed page for Retry, and onPageFinished clears
                // history behind it.
                view.loadUrl("about:blank");

                // While paused or finishing, the blank page still loads but no dialog is shown.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage537326.this);
                    dialogBuilder.setTitle("No Internet connection");
                    dialogBuilder.setMessage("Please check your connection and try again.");
                    dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // pageUrl still holds the failed address here, because the blank page
                            // never overwrites it.
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });

                    dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    dialogBuilder.create().show();
                }
            }
        }

        /**
         * Returns true when it has dealt with the URL itself (started an activity, shown a toast
         * or reloaded), and false to let the WebView load it. Checks run in order: app links, the
         * listed schemes, the external-handler branch, then the asset and about:blank cases.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String uriText = uri.toString();

            // App links are checked before any scheme test; the toast shows the display form of
            // the URI, and lastUrl is recorded whether or not opening worked.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537326.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }

            //let the phone handle dialling
            if ("tel".equals(scheme)) {
                // The number is extracted by UriUtils and rebuilt by IntentFactory before the
                // dialer is opened.
                final Uri phoneNumber = UriUtils.getDialUri(uri);
                final Uri dialUri = IntentFactory.buildUri(phoneNumber, 5432);
                launchActionWithFallback(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);
                return true;
            }

            // useExternalHandler starts true and nothing in this class changes it, so SMS links
            // instead reach the external-handler branch below.
            if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openUriWithIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                final Uri sendToUri = IntentFactory.buildUri(uri, 5418);
                launchActionWithFallback(Intent.ACTION_VIEW, sendToUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                final Uri viewUri = IntentFactory.buildUri(uri, 5418);
                launchActionWithFallback(Intent.ACTION_VIEW, viewUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                final Uri viewUri = IntentFactory.buildUri(uri, 5432);
                launchActionWithFallback(Intent.ACTION_VIEW, viewUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                final Uri viewUri = IntentFactory.buildUri(uri, 5383);
                launchActionWithFallback(Intent.ACTION_VIEW, viewUri, R.string.no_app_found_to_open_url);
                return true;
            }

            // Every path in this branch returns, so the checks after it run only when
            // useExternalHandler is false.
            if (useExternalHandler) {
                Uri intentUri = null;
                String intentText = null;

                try {
                    //web addresses stay in the WebView
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = uriText;
                        return false;
                    }

                    // A non-web URI is converted by IntentFactory and handed to IntentHelper; a
                    // missing handler gives a toast but the URL still counts as handled.
                    intentUri = IntentFactory.toExternalUri(uri);
                    intentText = intentUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), intentText);
                    } catch(ActivityNotFoundException x) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = intentText;
                    return true;
                } catch (Exception x) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    } else if (intentUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = intentText;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = uriText;
                    return true;
                }
            }

            if ("file:///android_asset/webkit/".equals(uriText)) {
                return false; //ignored
            } else if ("about:blank".equalsIgnoreCase(uriText)) {
                // If the previous URL used one of the listed schemes, dispatch runs again on it;
                // for example, after tel:123 the dialer opens again. Any other last URL is loaded
                // back into the view.
                final Uri lastUri = Uri.parse(lastUrl);

                if (lastUri != null) {
                    final String lastScheme = lastUri.getScheme();
                    final boolean lastWasMivorio = "mivorio".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme);

                    if (lastWasMivorio) {
                        handleUrlOverride(view, lastUri); //retry the last Mivorio URL
                        return true;
                    }
                }

                view.loadUrl(lastUrl);
                return true;
            }

            lastUrl = uriText;
            return false; //let WebView handle it
        }

        /**
         * API 24 and later call this request-based variant; earlier platforms call the String
         * variant below, and both share handleUrlOverride.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // A null or empty URL is consumed so nothing loads, and lastUrl takes that value.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true; //empty URL: nothing to load
            }
            
            final Uri uri = Uri.parse(url);
            return handleUrlOverride(view, uri);
        }

        private boolean launchActionWithFallback(final String action, final Uri uri, final int stringResource) {
            // lastUrl is recorded before launching, so even a failed launch replaces the previous
            // value.
            lastUrl = uri.toString();

            try {
                final Intent i = new Intent(action, uri);
                startActivity(i);
            }
            catch (Exception x) {
                // Any exception from startActivity is caught here. A zero resource id suppresses
                // the toast, and callers return true whatever this returns.
                if (stringResource != 0) {
                    Toast.makeText(getApplicationContext(), stringResource, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            return true;
        }

        private boolean openUriWithIntent(final Uri data, final String type) {
            lastUrl = data.toString();
            
            try {
                // The URI scheme is passed to IntentHelper as the second argument when building
                // the intent.
                final Intent i = IntentHelper.createIntent(data, type);
                startActivity(i);
                return true;
            }
            catch (Exception x) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the error page from overwriting the address that Retry
            // and refresh reload.
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }

            // Set before the animation starts so a menu created later can see that a load is in
            // progress.
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The older callback supplies the failing URL directly; showErrorDialog decides
            // whether it is the main page.
            showErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // On API 23 and later this fires for subresources too, so the pageUrl comparison in
            // showErrorDialog filters out images and scripts.
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default WebViewClient handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing the flag, collapsing the indicator and syncing cookies happen for every
            // finished page. The cookie sync depends on the CookieSyncManager created in onCreate.
            loading = false;

            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            //################ For cookies ###################
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // After the blank error page, earlier history is dropped, so onKeyDown's back
                // handling finds nothing to return to.
                view.clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }
    
    private boolean useExternalHandler = true;

    private final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // geolocationEnabled starts false, so by default every site is refused at once and the
            // choice is not retained.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // With both permissions already granted, the origin is allowed straight away without
            // retaining the choice.
            if (ContextCompat.checkSelfPermission(Custompage537326.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Custompage537326.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Location permission is granted
                callback.invoke(origin, true, false);
            } else {
                // Need to ask the user for permission

                locationCallback = callback;
                // Callback and origin wait in these fields until the dialog or the permission
                // result answers. A newer prompt overwrites an older pending one.
                locationOrigin = origin;

                // The explanation dialog is shown when the system asks for a rationale on either
                // permission; otherwise the request goes straight out.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537326.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Custompage537326.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Geolocation permission explanation dialog

                    String message = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel denies immediately. OK requests the permissions under code 1
                            // and leaves the answer to onRequestPermissionsResult.
                            switch(which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    locationCallback.invoke(locationOrigin, false, false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Request the permission
                                    ActivityCompat.requestPermissions(Custompage537326.this, locationPermissions, 1);
                                    break;
                            }
                        }
                    };

                    // Dismissing the dialog without a button counts as a denial, so the WebView
                    // still gets an answer.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            locationCallback.invoke(locationOrigin, false, false);
                        }
                    };

                    AlertDialog.Builder dialog = new AlertDialog.Builder(Custompage537326.this);
                    dialog.setMessage(message)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();

                } else {
                    // Request the permission
                    ActivityCompat.requestPermissions(Custompage537326.this, locationPermissions, 1);
                }
            }
        }
    }

    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;
    /**
     * Also gates setGeolocationEnabled in onCreate.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a code-1 result with a pending callback is handled here; anything else goes to the
        // superclass.
        if (requestCode != 1 || locationCallback == null || locationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Allowed only if every entry is granted. An empty array, as after an interrupted request,
        // counts as denied, and [GRANTED, DENIED] also gives false.
        boolean allowed = true;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
        } else {
            allowed = false;
        }

        // The callback is answered once and then cleared, so a later stray result falls through to
        // the superclass.
        locationCallback.invoke(locationOrigin, allowed, false);

        locationCallback = null;
        locationOrigin = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // customWindowColor keeps any value already set, and ThemeResolver is asked only for -1.
        if (customWindowColor == -1) {
            customWindowColor = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage537326_activity_title);

        //################ For cookies ###################
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        // The WebView setting is turned on only when the prompt handler would allow access.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // API 21 and later get compatibility mixed-content mode and accept third-party cookies for
        // this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Built-in pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Downloads try an ACTION_VIEW intent with the URL and MIME type first, then
        // IntentHelper.openUrl, and only then show a toast.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch(ActivityNotFoundException x) {
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Stays empty without an intent; getStringExtra gives null when the extra is absent, and
        // both cases are treated alike below.
        String navigationPage = "";
        Intent intent = getIntent();

        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if (navigationPage == null || navigationPage.equals("")) { //if not specified, restore the saved state or use the default page content
            if (savedInstanceState != null) {
                // Saved state is restored only without a navigation page, so an explicit page wins
                // even after recreation.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage537326_webview_content));
            }
        } else { //if a navigation page is specified, load it from the assets
            webView.loadUrl("file:///android_asset/Custompage537326" + navigationPage);
        }

        //initialise banner ads
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }
    
    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Captured here for the page callbacks, which expand and collapse it.
        refreshItem = menu.findItem(R.id.refresh);
        
        // A load that started before the menu existed gets its indicator now.
        if (loading) {
          startRefreshAnimation();  
        }

        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading pageUrl instead of calling reload retries a failed page even while
                    // about:blank is showing; reload is used only when no page has started yet.
                    if (pageUrl != null) {
                        webView.loadUrl(pageUrl);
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
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537326_activity_title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, which uses this bundle when no navigation page is
        // given.
        webView.saveState(outState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // WebView's onResume is reached by name through reflection, and cookie syncing restarts
        // alongside it.
        invokeWebViewMethod("onResume");

        //################ For cookies ###################
        CookieSyncManager.getInstance().startSync();

        // Set last, after the WebView and cookie sync have resumed.
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResume: the WebView pauses, cookie syncing stops, and error dialogs are
        // suppressed until the next resume.
        invokeWebViewMethod("onPause");
        
        //################ For cookies ###################
        CookieSyncManager.getInstance().stopSync();
        
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and only then falls to the activity's
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass tears down the activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the content banner again into the same layout used in onCreate.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }
}
