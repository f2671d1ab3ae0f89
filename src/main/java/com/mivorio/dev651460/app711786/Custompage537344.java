/*
 * Shows one web page in a WebView and sends links either back into the view or out to other apps
 * through intents. onCreate sets up the view and its two inner clients, then loads a page. The
 * chrome client answers geolocation prompts: it holds the callback and origin in fields until
 * onRequestPermissionsResult delivers the user's answer. The view client keeps currentUrl, the
 * loading flag and its own lastLoadedUrl up to date, and these drive the refresh item, the back
 * key and the connection-error dialog. The lifecycle methods pause, resume, save and destroy the
 * WebView and start or stop cookie syncing, and onCreate must run first because it assigns
 * webView.
 */
package com.mivorio.dev651460.app711786;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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

public class Custompage537344 extends MivorioActivity {

    /**
     * Static, so one checker is shared by every instance; isParentReachable asks it about the
     * "material" key.
     */
    private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * -1 marks the theme as not yet resolved, so onCreate resolves it only once per instance.
     */
    int themeResId = -1;
    WebView webView;
    private int savedIndex = -1;
    /**
     * Decides which branch of handleUrlLoading wins: while true, sms and smsto links and every
     * other non-web URI fall into the internal branch. The asset and about:blank checks after that
     * branch are reached only when this is false.
     */
    private boolean handleIntentsInternally = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
     * built mid-load still shows the indicator.
     */
    private boolean loading = false;
    /**
     * Last started URL other than about:blank; refresh and the error dialog both depend on it
     * skipping the blank placeholder.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the error dialog is shown only while it is set.
     */
    private boolean resumed;
    /**
     * While false, onCreate leaves WebView geolocation off and the chrome client denies every
     * prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four zoom and viewport settings in onCreate at once.
     */
    private boolean zoomEnabled = true;
    /**
     * Held between a geolocation prompt and the permission result, then cleared once the answer is
     * delivered.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;
    /**
     * Null until onCreateOptionsMenu runs, so every user checks it before expanding or collapsing
     * it.
     */
    MenuItem refreshItem;

    // Invokes a no-argument WebView method by name, ignoring it if unavailable.
    private void callWebViewMethod(String name) {
        // getMethod finds only public methods, and any lookup or invocation failure is swallowed,
        // so where the method is missing the call does nothing; onPause and onResume use it.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            }
        }
    }

    /**
     * Loading is shown by expanding the refresh item's action view; before the menu exists this
     * does nothing, and onCreateOptionsMenu repeats the call based on loading.
     */
    protected final void showLoadingIndicator() {
        if (this.refreshItem != null)
            MenuItemCompat.expandActionView(this.refreshItem);
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537344_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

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

    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (themeResId == -1) {
            themeResId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage537344_activity_title);
        // CookieSyncManager.getInstance, called later in onPause, onResume and onPageFinished,
        // requires this instance to exist first.
        CookieSyncManager.createInstance(this);
        this.webView = this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new LinkWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(("/data/data/" + getPackageName() + "/databases/"));
        webView.getSettings().setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom is on while the on-screen zoom buttons stay hidden, so pinch zoom works
        // without the buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // A download first tries an ACTION_VIEW intent with the URL and MIME type, then
        // IntentHelper.openUrl, and shows a toast only if both find no activity.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, mimetype);
                try {
                    Custompage537344.this.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        String url = "";
        Intent intent = this.getIntent();
        if (intent != null)
            url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");

        if (url != null && !url.equals(""))
            webView.loadUrl("file:///android_asset/Custompage537344" + url);
        else if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            webView.loadUrl(this.getString(R.string.Custompage537344_webview_content));
        // The content ad is requested here and again in onDelayedAdLoad.
        LinearLayout layout = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Keeps the refresh item so the view client can collapse it when a page finishes.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading)
            showLoadingIndicator();
        return super.onCreateOptionsMenu(menu);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout layout = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
    }

    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and reaches the activity only when there
        // is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh loads currentUrl rather than calling reload(), because after a connection error
        // the view shows about:blank and reload() would only reload that blank page.
        if (item.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                if (this.currentUrl != null)
                    this.webView.loadUrl(this.currentUrl);
                else
                    this.webView.reload();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView and stops cookie syncing, then clears resumed so no error dialog
        // opens while the activity is in the background.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 1 with a pending prompt are handled here; anything else
        // goes to the superclass.
        if ((requestCode == 1) && (pendingLocationCallback != null) && (pendingLocationOrigin != null)) {
            boolean b = false;

            // Location is granted only when every requested permission was granted.
            if (grantResults.length > 0) {
                b = true;
                for (int res : grantResults) {
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        b = false;
                        break;
                    }
                }
            }

            // The final false asks WebView not to retain the decision, so the origin is asked
            // again next time; clearing both fields afterwards keeps a later result from reusing
            // them.
            pendingLocationCallback.invoke(pendingLocationOrigin, b, false);
            pendingLocationCallback = null;
            pendingLocationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, which uses this state when no intent extra is
        // present.
        this.webView.saveState(outState);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        // Inflates the layout that holds the webView1 and contentAdLayout views looked up in
        // onCreate.
        this.setContentView(R.layout.webview_main);
    }

    /**
     * Handles database quota and geolocation prompts for the page.
     */
    private final class PageChromeClient extends WebChromeClient {
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the page's estimate, whatever the current quota is; an
            // estimate of 5 MB yields 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * If both permissions are already granted, the answer is given at once. Otherwise the
         * callback is stored and the permissions are requested, either directly or after an
         * explaining dialog.
         */
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if ((ContextCompat.checkSelfPermission(Custompage537344.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Custompage537344.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingLocationCallback = callback;
                    pendingLocationOrigin = origin;

                    // When neither permission needs a rationale, the system request is made at
                    // once. Otherwise a dialog comes first: OK requests the permissions, while
                    // Cancel or dismissing the dialog denies the stored origin.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537344.this, "android.permission.ACCESS_FINE_LOCATION")
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage537344.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        ActivityCompat.requestPermissions(Custompage537344.this, locationPermissions, 1);
                    } else {
                        String msg = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage537344.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537344.this);
                        builder.setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialog) {
                                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                            }
                        }).create().show();
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Routes every navigation through handleUrlLoading and turns load errors on the current page
     * into a retry dialog.
     */
    private final class LinkWebViewClient extends WebViewClient {
        /**
         * Starts empty and is updated on most routing paths; the about:blank branch reads it to
         * repeat the last link.
         */
        String lastLoadedUrl = "";

        private void showConnectionErrorDialog(final WebView view, String url) {
            // Only a failure of the current main URL counts, so failures of other resources the
            // page loads are ignored. The page is replaced with about:blank, which onPageStarted
            // does not record, so Retry can still reload the failed currentUrl.
            if ((currentUrl != null) && currentUrl.equals(url)) {
                view.loadUrl("about:blank");

                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537344.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        private boolean openInExternalApp(Uri uri, String scheme) {
            // Recorded before the intent is started, so even a failed launch can be repeated by
            // the about:blank branch.
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                Custompage537344.this.startActivity(intent);
                return true;
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returning true tells WebView the URL was handled and must not be loaded; false lets
         * WebView load it. Checks run in order: app links, then tel, sms, mailto, geo, market and
         * vnd.youtube schemes, then the internal branch.
         */
        private boolean handleUrlLoading(WebView view, Uri uri) {
            String scheme = uri.getScheme();

            String urlString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537344.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri updatedUri = IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, updatedUri, R.string.dialer_not_available);
                return true;
            } else if (!handleIntentsInternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri updatedUri = IntentFactory.buildUri(uri, 5432);
                openInExternalApp(updatedUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri updatedUri = IntentFactory.buildUri(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, updatedUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri updatedUri = IntentFactory.buildUri(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, updatedUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri updatedUri = IntentFactory.buildUri(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, updatedUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri updatedUri = IntentFactory.buildUri(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, updatedUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (handleIntentsInternally) {
                String modifiedUri = null;
                Uri updatedUri = null;
                boolean failed = false;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastLoadedUrl = urlString;
                        return false;
                    } else {
                        updatedUri = IntentFactory.toExternalUri(uri);
                        modifiedUri = updatedUri.toString();
                    }
                } catch (Exception ignored) {
                    failed = true;
                }
                // ActivityNotFoundException yields a toast but still counts as handled; any other
                // exception falls through to the failure messages below.
                if (!failed) {
                    try {
                        try {
                            IntentHelper.openUrl(view.getContext(), modifiedUri);
                        } catch (ActivityNotFoundException ignored) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastLoadedUrl = modifiedUri;
                        return true;
                    } catch (Exception ignored) {
                    }
                }
                String message;
                if (UriUtils.isWebUri(uri)) {
                    message = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri)));
                } else if (updatedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(updatedUri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = modifiedUri;
                    return true;
                } else {
                    message = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
                }
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                lastLoadedUrl = urlString;
                return true;
            } else if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(urlString)) {
                // A blank page after an external link: replay that link instead of showing the blank page.
                Uri lastUri = Uri.parse(lastLoadedUrl);
                // A blank page after one of the listed schemes is handled by replaying that link
                // through this method. Those schemes never equal about:blank, so the call does not
                // come back to this branch.
                boolean okToHandleUri = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    okToHandleUri = ("mivorio".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme));
                }
                if (okToHandleUri) {
                    handleUrlLoading(view, lastUri);
                    return true;
                }
                // Otherwise the last URL is loaded again directly, and the blank page is not
                // shown.
                view.loadUrl(lastLoadedUrl);
                return true;
            } else {
                // Any other URL is recorded and loaded by WebView.
                lastLoadedUrl = urlString;
                return false;
            }
        }

        /**
         * Returns false on failure, and an errorId of 0 suppresses the toast.
         */
        private boolean launchIntent(String action, Uri uri, int errorId) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Custompage537344.this.startActivity(intent);
                return true;
            } catch (Exception ignored) {
                if (errorId != 0) {
                    Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        public final void onLoadResource(WebView webView, String url) {
        }

        public final void onPageFinished(WebView view, String url) {
            // Clears the loading state, collapses the indicator and syncs cookies after each page.
            loading = false;
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank error placeholder means the back key in onKeyDown
            // finds nothing to go back to and leaves the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // about:blank is skipped so currentUrl keeps pointing at the real page for refresh and
            // Retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showLoadingIndicator();
        }

        /**
         * Older error callback; it and the request-based overload below both pass the failing URL
         * to the dialog check.
         */
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            this.showConnectionErrorDialog(webView, failingUrl);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            int errorCode = rerr.getErrorCode();
            this.showConnectionErrorDialog(view, req.getUrl().toString());
        }

        public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(webView, handler, error);
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * The request-based overload and the string overload below both route through
         * handleUrlLoading.
         */
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
            Uri uri = req.getUrl();
            return this.handleUrlLoading(view, uri);
        }

        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is swallowed: returning true stops WebView from loading
            // anything.
            if ((url == null) || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return this.handleUrlLoading(webView, uri);
        }
    }
}
