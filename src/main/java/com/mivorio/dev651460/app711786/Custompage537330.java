/*
 * Shows a WebView screen. It loads one of three things: a bundled asset page named by an intent
 * extra, a saved WebView state, or a default URL from resources. The inner WebViewClient decides
 * for each navigation whether the WebView loads it or an external app gets an Intent. It remembers
 * the last handled URL so a later about:blank load can return to it. The inner WebChromeClient
 * answers geolocation prompts, keeping the callback and origin until the runtime permission result
 * for request code 1 arrives. Lifecycle callbacks pause and resume the WebView and cookie syncing,
 * and a load error on the current page shows a retry dialog.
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

public class Custompage537330 extends MivorioActivity {

    /**
     * Static, so every instance of this screen shares one checker; isParentReachable passes it the
     * string "material".
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    /**
     * URL of the last page that started loading, skipping about:blank. The refresh item and the
     * Retry button both reload it.
     */
    private String currentUrl;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu is built, so each use checks for
     * null first.
     */
    MenuItem refreshItem;
    /**
     * -1 means not yet resolved; onCreate asks ThemeResolver only in that case.
     */
    int themeId = -1;
    private int unusedState = -1;
    /**
     * While true, any scheme not handled earlier in handleUrl goes to the external-app branch.
     * That includes sms and smsto, which skip their own branch.
     */
    private boolean handleUnknownSchemes = true;
    /**
     * True from onPageStarted to onPageFinished. It lets onCreateOptionsMenu start the animation
     * when the menu is built after a load has already begun.
     */
    private boolean pageLoading = false;
    /**
     * Read in onCreate and in the geolocation prompt; while false, every prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * True between onResume and onPause; the no-connection dialog is shown only while it is true.
     */
    private boolean resumed;
    /**
     * Held while a location permission request is outstanding; onRequestPermissionsResult answers
     * this callback and then clears both fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Both permissions are requested together under request code 1, the code
     * onRequestPermissionsResult matches.
     */
    private static String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    WebView webView;

    /**
     * Looks up a public no-argument WebView method by name and invokes it, e.g. "onPause".
     * Reflection failures and exceptions thrown by the method are caught, and nothing else
     * happens.
     */
    @SuppressWarnings("deprecation")
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    /**
     * Loading is shown by expanding the refresh item's action view; onPageFinished collapses it
     * again.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537330_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Possible parent activity classes come from a string array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Resolves the theme only once per instance, because the field starts at -1.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage537330_activity_title);

        // Creates the CookieSyncManager singleton, which onPause, onResume and onPageFinished
        // later fetch with getInstance().
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);

        // WebSettings
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Path built from the package name, e.g. package "a.b" gives "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and the third-party cookie setting exist only from Lollipop on, so
        // older devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugins
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives all four zoom and viewport settings together. The on-screen zoom
        // buttons stay hidden either way, leaving gesture zoom only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed off in turn: first an ACTION_VIEW intent with the URL and MIME
        // type, then IntentHelper.openUrl, then a toast if neither finds an app.
        webView.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLenth) {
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

        // Start priority is the page extra, then the saved state, then the default URL resource.
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")) {
            page = "file:///android_asset/Custompage537330" + page;
            webView.loadUrl(page);
        } else if (state != null) {
            webView.restoreState(state);
        } else {
            webView.loadUrl(getString(R.string.Custompage537330_webview_content));
        }

        // Load ads
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // If a load began before the menu existed, onPageStarted found refreshItem null, so the
        // animation is started here instead.
        if (pageLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView history; only when no back entry exists does the
        // activity handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentUrl rather than calling reload(). After an error has swapped in
                    // about:blank, refresh therefore returns to the failed page; reload() is used
                    // only before any page has started.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView and cookie syncing; clearing resumed stops the no-connection dialog
        // from showing while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the location request made by the chrome client.
            case 1: {
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    boolean result = false;
                    // Access is granted only if at least one result exists and every result is
                    // GRANTED. An empty array counts as denied, and [GRANTED, DENIED] gives false.
                    if (grantResults.length > 0) {
                        result = true;
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                result = false;
                                break;
                            }
                        }
                    }
                    // The last argument false tells WebView not to retain the decision, so the
                    // next prompt asks again.
                    pendingGeoCallback.invoke(pendingGeoOrigin, result, false);
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                } else {
                    // No geolocation prompt is waiting, so the result goes to the base class.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the WebView and cookie syncing and marks the screen as resumed.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView state into the bundle that onCreate restores when no page extra is
        // present.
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setContentView() {
        // Every instance uses the shared webview_main layout, which provides webView1 and
        // contentAdLayout.
        setContentView(R.layout.webview_main);

    }
    /**
     * Handles page requests for more storage and for location access.
     */
    private final class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimated size, e.g. an estimate of 5 MB yields a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Answers at once only when both fine and coarse location are already granted.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage537330.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Custompage537330.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored so that a dialog button or onRequestPermissionsResult can answer the
                    // page later.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // Permission hasn't been granted; see if we should show a rationale as to why we need it.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537330.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage537330.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Yes, provide a rationale
                        String rationale = getString(R.string.location_permission_request);
                        // One listener serves both buttons: positive requests the permissions, and
                        // negative denies the pending origin.
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request code 1 pairs this call with the branch in
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Custompage537330.this, LOCATION_PERMISSIONS, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537330.this)
                                .setMessage(rationale)
                                .setPositiveButton(android.R.string.ok, okListener)
                                .setNegativeButton(android.R.string.cancel, okListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Dismissing the dialog without a button, e.g. with back,
                                        // denies the pending origin.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                });
                        builder.create().show();
                    } else {
                        // No rationale necessary, simply (re)request the permission.
                        ActivityCompat.requestPermissions(Custompage537330.this, LOCATION_PERMISSIONS, 1);
                    }
                }
            } else {
                // Geolocation is off here, so the origin is denied without asking and the answer
                // is not retained.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Routes each navigation either to the WebView or to an external app, and reports load state
     * to the activity.
     */
    private final class CustomWebViewClient extends WebViewClient {

        /**
         * Last URL handled or loaded, starting empty; an about:blank navigation uses it to go
         * back.
         */
        String lastUrl = "";

        /**
         * Records the URI as lastUrl before trying, then fires an intent with the given action.
         * Any exception shows errorMessage unless it is 0. The return value reports whether an
         * activity started.
         */
        private boolean startIntentOrToast(String action, Uri uri, int errorMessage) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }

        }

        /**
         * Like startIntentOrToast, but IntentHelper builds the intent from the URI and the order
         * string (handleUrl passes the scheme), and failure always shows the generic toast.
         */
        private boolean openWithIntent(Uri uri, String order) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, order);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the URL is consumed here and false when the WebView should load it.
         * Checks run in order: app links, tel, sms/smsto (only when handleUnknownSchemes is
         * false), mailto, geo, market, vnd.youtube, then the unknown-scheme branch. That branch
         * always returns, so the asset-path and about:blank checks are reached only when
         * handleUnknownSchemes is false.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537330.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startIntentOrToast(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openWithIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (handleUnknownSchemes) {
                // Declared outside the try so the catch can tell whether conversion to an external
                // URI succeeded.
                Uri redirectUrl = null;
                try {
                    // Web URIs stay in the WebView; returning false lets it load them.
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    redirectUrl = IntentFactory.toExternalUri(uri);
                    String redirect = redirectUrl.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), redirect);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    // Records the converted URI, not the original one, as the last URL.
                    lastUrl = redirect;
                    return true;
                } catch (Exception e) {
                    // A web URI that failed shows its formatted display URL. A failure after
                    // conversion reports the converted URI and keeps it as lastUrl. Otherwise the
                    // original URI is reported.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    } else if (redirectUrl != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(redirectUrl)), Toast.LENGTH_SHORT).show();
                        lastUrl = redirectUrl.toString();
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached only from the catch when there was no redirect; the URL is still
                // consumed rather than loaded.
                lastUrl = url;
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Go back to the last URL
                Uri lastUri = Uri.parse(lastUrl);
                // If the last URL used one of the listed external schemes, it is handled again
                // rather than loaded; e.g. a lastUrl of "tel:123" reopens the dialer. Otherwise
                // lastUrl is loaded in the WebView.
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        handleUrl(view, lastUri);
                        return true;
                    }
                }
                view.loadUrl(lastUrl);
                return true;
            } else {
                lastUrl = url;
                return false;
            }
        }

        /**
         * API 24+ entry point; the request's URI goes straight to handleUrl.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            // A null or empty URL is consumed without loading, and lastUrl takes that value.
            if (urlStr == null || urlStr.equals("")) {
                lastUrl = urlStr;
                return true;
            }
            Uri uri = Uri.parse(urlStr);
            return handleUrl(view, uri);
        }

        /**
         * Acts only when the failing URL is the current page. It then swaps in about:blank, and
         * because onPageStarted skips about:blank, currentUrl keeps the failed URL for Retry. The
         * dialog appears only while the activity is resumed and not finishing.
         */
        private void showNoConnectionDialog(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537330.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showNoConnectionDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older API entry point; it takes the same path as the request-based overload.
            showNoConnectionDialog(view, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("unused")
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so refresh and Retry keep targeting the real page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // Records loading so a menu built later can still start the animation.
            pageLoading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Pushes the cookies from this load to storage as soon as the page finishes.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Once the error path's blank page finishes, the history is cleared, so the back
                // key no longer steps through earlier pages.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Uses WebViewClient's default handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

    }

}
