/*
 * Shows one web page inside a WebView and routes the links it opens. onCreate configures the view
 * and loads one of three things: a bundled asset page named by an intent extra, the saved WebView
 * state, or a default URL from resources. PageViewClient.handleUrl decides for each navigation
 * whether another app opens the link (dialer, mail, maps, store, video, app links, and non-web
 * links when external handling is on) or the page loads in place. The page client shares lastUrl,
 * pageLoading and resumed with the activity; these drive the refresh icon, the retry dialog on
 * load errors and the refresh action. ChromeViewClient and onRequestPermissionsResult answer page
 * geolocation prompts together, holding the pending callback in geoCallback and geoOrigin until
 * the runtime permission result arrives.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage540564 extends MivorioActivity {
    /**
     * -1 marks the theme as not yet resolved, so onCreate resolves it once through ThemeResolver.
     */
    int themeResId = -1;
    private int unusedInt = -1;

    /**
     * When true, any link not matched by an earlier scheme check is converted and opened outside
     * the app. When false, sms and smsto links are launched directly instead, and other links fall
     * through to the asset and about:blank handling at the end of handleUrl.
     */
    private boolean handleExternalLinks = true;
    /**
     * Set true in onPageStarted and false in onPageFinished. onCreateOptionsMenu reads it so that
     * a menu created during a load still shows the loading state.
     */
    private boolean pageLoading = false;
    MenuItem refreshItem;
    /**
     * While false, geolocation is never switched on in the WebView and every page prompt is denied
     * at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives the built-in zoom, zoom support, overview mode and wide viewport settings
     * together. The on-screen zoom buttons are hidden either way.
     */
    private boolean zoomEnabled = true;

    WebView webView;
    /**
     * Holds the last non-blank URL that started loading. It tells whether an error concerns the
     * current page, and it is the target of both Retry and the refresh item.
     */
    private String lastUrl;
    /**
     * True between onResume and onPause, so the error dialog is never shown while the activity is
     * paused.
     */
    private boolean resumed;
    /**
     * The pending geolocation answer and its origin are held here while the runtime permission
     * request is open. They are cleared once onRequestPermissionsResult replies.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Shared by all instances and used only by isParentReachable.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (themeResId == -1) {
            themeResId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage540564_activity_title);

        // CookieSyncManager.getInstance throws unless createInstance has run first.
        // onPageFinished, onResume and onPause all rely on the instance created here.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeViewClient());

        // This only turns the WebView setting on. ChromeViewClient still checks the same flag
        // before answering any prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name; for example, package "a.b" gives
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and the third-party cookie setting exist only from API 21, so older
        // versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // The WebView does not save downloads itself. The URL goes first to any app that views the
        // given MIME type, then to the generic URL opener, and a toast appears only if both fail
        // to find an app.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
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

        // Starting from "" means that a missing intent and a missing extra (getStringExtra returns
        // null) both reach the else branch below.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String contentUrl = "file:///android_asset/Custompage540564" + navigationPage;
            webView.loadUrl(contentUrl);
        }
        else {
            // Without a navigation page, a recreated activity restores the WebView history saved
            // in onSaveInstanceState, and a fresh start loads the default URL.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
            else {
                webView.loadUrl(getString(R.string.Custompage540564_webview_content));
            }
        }

        // The content ad is loaded here at creation and loaded again in onDelayedAdLoad.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The item is cached so that page callbacks can expand or collapse its action view. Until
        // the menu exists it is null, and every user checks for that.
        refreshItem = menu.findItem(R.id.refresh);
        // A page may have started before the menu existed, when updateRefreshIcon had no item to
        // expand, so the loading state is applied now.
        if (pageLoading)
            updateRefreshIcon();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, which is used only when no navigation page extra is
        // given.
        webView.saveState(outState);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540564_activity_title);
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
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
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
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * lastRequestUrl records the last URL this client routed or allowed. Only the about:blank
     * branch reads it, to replay or reload that request.
     */
    private final class PageViewClient extends WebViewClient {
        String lastRequestUrl = "";

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Certificate errors are never ignored; the default handling cancels the load
            super.onReceivedSslError(webView, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed without loading anything.
            if (url == null || url.equals("")) {
                lastRequestUrl = url;
                return true;
            }

            return handleUrl(view, Uri.parse(url));
        }

        /**
         * API 24 and later call this overload and older versions call the string one; both end in
         * handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            return handleUrl(view, url);
        }


        /**
         * Returns true when the activity dealt with the URI, so the WebView must not load it, and
         * false to let the WebView load it. Checks run in a fixed order: app links, tel, sms (only
         * with external links off), mailto, geo, market, vnd.youtube, then the external-links
         * branch. Every path of that branch returns, so with handleExternalLinks true the code
         * after it is never reached.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540564.this, uri)) {
                    Toast.makeText(Custompage540564.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                // The link is recorded even when opening it failed, so a following about:blank can
                // replay it.
                lastRequestUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if (handleExternalLinks) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    // Web URIs stay inside the WebView: returning false lets it load them, and the
                    // URL is recorded for replay.
                    if (UriUtils.isWebUri(uri)) {
                        lastRequestUrl = url;
                        return false;
                    }
                    // A non-web URI is converted and handed to openUrl. A missing app only shows a
                    // toast, and the link still counts as handled.
                    externalUri = IntentFactory.toExternalUri(uri);
                    externalUrl = externalUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), externalUrl);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage540564.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastRequestUrl = externalUrl;
                    return true;
                }
                catch (Exception e) {
                    // The toast shows the best display form available. Only a successful
                    // conversion records the converted URL; otherwise the original one is
                    // recorded. Every path returns true, so the WebView never loads a URI that
                    // failed here.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage540564.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    } else if (externalUri != null) {
                        Toast.makeText(Custompage540564.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                        lastRequestUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(Custompage540564.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }

                    lastRequestUrl = url;
                    return true;
                }
            }

            // Reached only when handleExternalLinks is false; the bundled webkit asset folder may
            // load normally.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(lastRequestUrl);
                boolean lastRequestHandled = false;
                if (lastUri != null) {
                    final String lastScheme = lastUri.getScheme();

                    lastRequestHandled = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme);

                }

                if (lastRequestHandled) {
                    handleUrl(view, lastUri);
                    return true;
                }

                view.loadUrl(lastRequestUrl);
                return true;
            }
            else {
                lastRequestUrl = url;
            }
            return false;
        }

        /**
         * Builds the intent through IntentHelper for the given scheme. Any failure shows a toast
         * and returns false.
         */
        private boolean launchUri(Uri uri, String scheme) {
            lastRequestUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);

                return true;
            }
            catch (Exception e) {
                Toast.makeText(Custompage540564.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * The URI is recorded before launching, so an about:blank replay sees it even if the
         * launch fails. An errorMessageId of 0 suppresses the failure toast.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            lastRequestUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (errorMessageId != 0)
                    Toast.makeText(Custompage540564.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            showErrorPage(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorPage(view, failingUrl);
        }

        /**
         * Only an error for the current page's URL (lastUrl) acts; failures of other resources are
         * ignored. The view is blanked, and the Retry dialog appears only while the activity is
         * resumed and not finishing. Because onPageStarted skips about:blank, lastUrl still names
         * the failed page when Retry is pressed.
         */
        private void showErrorPage(final WebView webView, String url) {
            if (lastUrl != null && lastUrl.equals(url)) {
                webView.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    AlertDialog dialogFragment = new AlertDialog.Builder(Custompage540564.this)
                        .setTitle("No Internet connection")
                        .setMessage("Please check your connection and try again.")
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (lastUrl != null)
                                    webView.loadUrl(lastUrl);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                    dialogFragment.show();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing pageLoading and collapsing the refresh item undo the loading state set in
            // onPageStarted.
            Custompage540564.this.pageLoading = false;

            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            // After the blank page from the error path, history is cleared so that Back cannot
            // step into it or the pages before it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) { }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so that lastUrl keeps the real page for retry and refresh.
            if (! url.equals("about:blank"))
                lastUrl = url;

            Custompage540564.this.pageLoading = true;
            updateRefreshIcon();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    private final class ChromeViewClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the estimated size; an estimate of 5 MB grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                // The page is denied, and the false retain flag means this answer is not
                // remembered for the origin.
                callback.invoke(origin, false, false);
                return;
            }

            // When both location permissions are already granted, the page is allowed at once and
            // nothing is stored.
            if (ContextCompat.checkSelfPermission(Custompage540564.this, Manifest.permission.ACCESS_FINE_LOCATION)==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Custompage540564.this, Manifest.permission.ACCESS_COARSE_LOCATION)==
                    PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }

            // The callback and origin are kept for onRequestPermissionsResult or for the rationale
            // dialog's buttons.
            geoCallback = callback;
            geoOrigin = origin;

            // When the system asks for a rationale, a dialog explains first. OK starts the
            // permission request, while Cancel or dismissing the dialog denies the page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540564.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Custompage540564.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // If the negative button is clicked, prevent the geo request
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Request code 1 matches the check in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(Custompage540564.this, LOCATION_PERMISSIONS, 1);
                                break;
                            default:
                                break;
                        }
                    }
                };

                String message = getString(R.string.location_permission_request);
                new AlertDialog.Builder(Custompage540564.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, okListener)
                    .setNegativeButton(android.R.string.cancel, okListener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    })
                    .create().show();
            } else {
                ActivityCompat.requestPermissions( Custompage540564.this, LOCATION_PERMISSIONS, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving with no pending geolocation prompt, go to
        // the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean allowed = false;

        // The page is allowed only if there is at least one result and every result is granted. An
        // empty array, from an interrupted request, counts as denied.
        if (grantResults.length > 0) {
            allowed = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
        }

        geoCallback.invoke(geoOrigin, allowed, false);
        // Clearing both fields stops a later result with code 1 from reaching a stale callback.
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    protected void onDestroy() {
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

    @Override
    protected void onResume() {
        super.onResume();

        // The WebView is paused and resumed with the activity. Cookie syncing runs only while the
        // activity is in the foreground.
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

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String methodForJellyBean) {
        // webView is null only before onCreate assigns it. A reflection failure leaves the WebView
        // as it was.
        if (webView != null) {
            try {
                WebView.class.getMethod(methodForJellyBean).invoke(webView);
            }
            catch (NoSuchMethodException ex) {
            }
            catch (IllegalAccessException ex) {
            }
            catch (InvocationTargetException ex) {
            }
        }
    }

    /**
     * An expanded action view marks a page as loading; onPageFinished collapses it again.
     */
    protected final void updateRefreshIcon() {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }

    /**
     * Both permissions are requested together, and both must be granted before a page gets
     * location.
     */
    private static String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh loads lastUrl rather than calling reload(), so after an error has blanked the
        // view, the failed page is tried again. reload() is used only if no page has started yet.
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                if (lastUrl != null) {
                    webView.loadUrl(lastUrl);
                }
                else {
                    webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when the history is empty does the
        // key reach the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
