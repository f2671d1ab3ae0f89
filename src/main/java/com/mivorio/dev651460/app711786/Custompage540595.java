/*
 * Shows a web page inside an activity. onCreate configures a WebView with JavaScript, storage,
 * zoom and a download handler, then loads a page under the app's asset folder named by an intent
 * extra, or the saved WebView state, or a default URL from resources. PageWebViewClient decides
 * for each navigation whether the WebView loads the URL or hands it to another app; it remembers
 * the last target in lastUrl and tracks the visible page in the activity's currentUrl, which the
 * refresh item and the error dialog reload. PageChromeClient answers geolocation prompts and keeps
 * the callback and origin in fields until onRequestPermissionsResult delivers the runtime
 * permission answer. The lifecycle methods pause and resume the WebView and cookie syncing, and
 * they keep the resumed flag that controls whether the error dialog may appear.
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

public class Custompage540595 extends MivorioActivity {

    /**
     * Requested together with request code 1, and onRequestPermissionsResult treats only code 1 as
     * a geolocation answer.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Shared by all instances and used only by isParentReachable, always with the same fixed key.
     */
    private static MivorioActivity.ParentChecker appHelper = new MivorioActivity.ParentChecker();
    /**
     * -1 means not resolved yet, and onCreate resolves it through ThemeResolver only while it
     * still holds -1.
     */
    int parentIndex = -1;

    /**
     * Holds the last non-blank URL passed to onPageStarted. The refresh item and the Retry button
     * reload it, and showLoadError reacts only to failures of this exact URL.
     */
    private String currentUrl;
    WebView webView;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu exists, so every indicator call
     * checks it first.
     */
    MenuItem refreshItem;
    private int pendingIndex = -1;
    /**
     * While true, any scheme not matched by the earlier branches of handleUrl is opened in another
     * app. It also keeps sms and smsto out of their own branch, so those go through the generic
     * external branch.
     */
    private boolean handleExternalSchemes = true;
    /**
     * True from onPageStarted until onPageFinished, so a menu built during a load can still show
     * the indicator.
     */
    private boolean pageLoading = false;
    /**
     * Nothing in this class sets it to true, so WebView geolocation stays off and
     * onGeolocationPermissionsShowPrompt denies every origin.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * True between onResume and onPause; showLoadError shows its dialog only while it is true.
     */
    private boolean resumed;
    /**
     * Together with geoOrigin, holds a geolocation prompt that is waiting on the runtime
     * permission request; both are cleared after the answer is delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540595_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    private final class PageWebViewClient extends WebViewClient {
        /**
         * Starts empty and is updated on almost every routing decision, so a later about:blank
         * navigation can replay or reload the previous target.
         */
        String lastUrl = "";

        // Routes special schemes to other apps; returns true when the WebView must not load the URL itself
        private boolean handleUrl(WebView view, Uri uri) {
            String urlString = null;
            String scheme = uri.getScheme();
            String url = uri.toString();
            // An app link is never loaded in the WebView; if IntentHelper cannot open it, only a
            // toast is shown.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540595.this, uri))
                    Toast.makeText(Custompage540595.this.getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                startIntentWithFallback("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!(handleExternalSchemes || !("sms".equals(scheme) || "smsto".equals(scheme)))) {
                openWithIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (handleExternalSchemes) {
                Uri addressURL = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    Uri phoneUri = IntentFactory.toExternalUri(uri);
                    urlString = phoneUri.toString();
                    addressURL = phoneUri;
                    try {
                        IntentHelper.openUrl(view.getContext(), urlString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage540595.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = urlString;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(Custompage540595.this.getApplicationContext(), Custompage540595.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    } else if (addressURL != null) {
                        Toast.makeText(Custompage540595.this.getApplicationContext(), Custompage540595.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(addressURL)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = urlString;
                        return true;
                    } else {
                        Toast.makeText(Custompage540595.this.getApplicationContext(), Custompage540595.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                        return true;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                // For an about:blank target the blank page is not kept. If lastUrl uses one of the
                // schemes routed to other apps above, it is sent through handleUrl again (for
                // example lastUrl "tel:123" reopens the dialer); otherwise lastUrl is loaded in
                // the WebView.
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri parsedLast = Uri.parse(this.lastUrl);
                    boolean knownScheme = false;
                    if (parsedLast != null) {
                        String lastScheme = parsedLast.getScheme();
                        if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            knownScheme = true;
                        }
                    }
                    if (knownScheme) {
                        handleUrl(view, parsedLast);
                        return true;
                    }
                    view.loadUrl(this.lastUrl);
                    return true;
                }
                this.lastUrl = url;
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps the real page for Retry and refresh
            // after showLoadError blanks the view.
            if (!url.equals("about:blank"))
                currentUrl = url;
            Custompage540595.this.pageLoading = true;
            Custompage540595.this.startLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Custompage540595.this.pageLoading = false;
            if (Custompage540595.this.refreshItem != null)
                MenuItemCompat.collapseActionView(Custompage540595.this.refreshItem);
            // Writes the page's cookies to persistent storage after every page load.
            CookieSyncManager.getInstance().sync();
            // Clearing history on the blank error page leaves nothing behind it, so canGoBack in
            // onKeyDown returns false there.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Records the target in lastUrl before launching, so a later about:blank can replay it. It
         * returns false when no activity could start, and handleUrl ignores that result.
         */
        private boolean openWithIntent(Uri phoneUri, String scheme) {
            this.lastUrl = phoneUri.toString();
            try {
                Custompage540595.this.startActivity(IntentHelper.createIntent(phoneUri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage540595.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Passing 0 as fallbackToast suppresses the toast; every caller in this class passes a
         * string resource.
         */
        private boolean startIntentWithFallback(String action, Uri uri, int fallbackToast) {
            this.lastUrl = uri.toString();
            try {
                Custompage540595.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (fallbackToast != 0)
                    Toast.makeText(Custompage540595.this.getApplicationContext(), fallbackToast, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private void showLoadError(final WebView view, String failedUrl) {
            // Failures of subresources or other URLs are ignored; only a failure of the page in
            // currentUrl blanks the view. The dialog appears only while the activity is resumed
            // and not finishing, because it needs a live window.
            if (Custompage540595.this.currentUrl != null && Custompage540595.this.currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                if (Custompage540595.this.resumed && !Custompage540595.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540595.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads currentUrl when the button is clicked; onPageStarted ignored
                            // the blank page, so it still holds the page that failed.
                            if (Custompage540595.this.currentUrl != null)
                                view.loadUrl(Custompage540595.this.currentUrl);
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

        /**
         * Request-based error callback; it goes to the same showLoadError as the older callback
         * below.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            showLoadError(view, failingUrl);
        }

        /**
         * Request-based variant; both shouldOverrideUrlLoading overloads route through handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is cancelled outright and still recorded as lastUrl.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    private final class PageChromeClient extends WebChromeClient {
        private PageChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage540595.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage540595.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                geoCallback = callback;
                geoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540595.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540595.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String requestRationale = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The answer comes back through onRequestPermissionsResult
                                    // with request code 1.
                                    ActivityCompat.requestPermissions(Custompage540595.this, locationPermissions, 1);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Dismissing the dialog without a button denies the origin, just as Cancel
                    // does, so the WebView prompt is always answered.
                    new AlertDialog.Builder(Custompage540595.this).setMessage(requestRationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                ActivityCompat.requestPermissions(Custompage540595.this, locationPermissions, 1);
                return;
            }
            // With geolocation disabled, every origin is denied and the decision is not
            // remembered.
            callback.invoke(origin, false, false);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to twice the estimated size; for example, an estimate of 5 MB gives
            // 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    // Calls a no-argument WebView method by name, ignoring it where unavailable
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds public methods only; a missing method or a failed call is
                // swallowed, so the lifecycle callers never throw from here.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
                //ignored;
            } catch (IllegalAccessException e) {
                //ignored;
            } catch (InvocationTargetException e) {
                //ignored;
            }
        }
    }

    /**
     * Expanding the refresh item's action view serves as the loading spinner; onPageFinished
     * collapses it.
     */
    protected final void startLoadingIndicator() {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    protected boolean isParentReachable() {
        return appHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 check keeps a value that was already resolved on this instance.
        if (parentIndex == -1)
            parentIndex = ThemeResolver.resolve(this);

        setToolbarTitle(R.string.Custompage540595_activity_title);

        // This must run before any CookieSyncManager.getInstance call in onPageFinished, onPause
        // or onResume, because getInstance throws if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        // PageChromeClient handles geolocation prompts and database quota requests
        webView.setWebChromeClient(new Custompage540595.PageChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        // PageWebViewClient synchronizes cookies (saves cookies returned from the server)
        webView.setWebViewClient(new Custompage540595.PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true); // Improve responsiveness on touch events
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        //Allow mixed content and accept third party cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These settings exist only on API 21 and later, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // valueOf resolves the enum constant by its name.
            WebSettings.PluginState pluginState = WebSettings.PluginState.valueOf("ON");
            webView.getSettings().setPluginState(pluginState);
        }

        // Set zoom controls
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, while the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        String requestedUrl;
        Intent intent = getIntent();
        // A missing intent is treated the same as a missing extra.
        if (intent == null)
            requestedUrl = "";
        else
            requestedUrl = getIntent().getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        if (requestedUrl == null || requestedUrl.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage540595_webview_content));
            }
        } else {
            requestedUrl = "file:///android_asset/Custompage540595" + requestedUrl;
            webView.loadUrl(requestedUrl);
        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // The same ad slot is loaded again in onDelayedAdLoad.
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // Catches up when a page started loading before the menu existed.
        if (pageLoading)
            startLoadingIndicator();
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl, not reload(), means refreshing after showLoadError
                    // fetches the failed page again instead of the blank one.
                    if (currentUrl != null)
                        webView.loadUrl(currentUrl);
                    else
                        webView.reload();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first and leaves the activity only when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
    protected void onPause() {
        super.onPause();
        // The WebView is paused by method name through reflection.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Clearing the flag stops showLoadError from opening a dialog while the activity is in the
        // background.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the superclass teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or a call with no pending prompt, goes to the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = false;
        // An empty result array, as after an interrupted request, counts as denied, and every
        // entry must be granted; for example, [GRANTED, DENIED] gives false.
        if (grantResults.length > 0) {
            granted = true;
            for (int permissionResult : grantResults) {
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        geoCallback.invoke(geoOrigin, granted, false);
        // Clearing both fields sends later code-1 results to the superclass instead of an answered
        // callback.
        geoCallback = null;
        geoOrigin = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back-forward list, which onCreate restores only when no page extra
        // is given.
        webView.saveState(outState);
    }
}
