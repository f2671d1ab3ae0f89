/*
 * Shows web content in a toolbar activity, loading a bundled asset page named by an intent extra,
 * otherwise the saved WebView state, otherwise a default URL from resources. Every navigation
 * passes through the WebView client's handleUrlLoading, which sends dial, mail, map, store, video
 * and other non-web links to other apps as intents and lets web links load in place. The chrome
 * client links WebView location prompts to the runtime permission flow under request code 1,
 * holding the pending prompt in two fields until onRequestPermissionsResult answers it. Page
 * callbacks keep currentUrl and the loading flag current, and refresh, the error dialog and the
 * menu's loading indicator read them.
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

public class Custompage540568 extends MivorioActivity {
    /**
     * Both are requested together under request code 1, and the result handler grants location
     * only if every entry comes back granted.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Shared by all instances; isParentReachable asks it about the "material" parent.
     */
    private static MivorioActivity.ParentChecker activityHelper = new ParentChecker();
    WebView webView;
    MenuItem refreshMenuItem;
    /**
     * URL of the last page that started loading, excluding about:blank; refresh and the retry
     * button reload it, and the error dialog appears only for failures of this URL.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the connection error dialog is skipped while false, so no
     * dialog is built for an activity that is not in front.
     */
    private boolean resumed;
    /**
     * -1 marks the colour as not yet resolved; onCreate fills it in once.
     */
    int windowColor = -1;
    private int lastErrorCode = -1;
    /**
     * When true, sms links and non-web links are opened outside the app by the in-app branch of
     * handleUrlLoading; when false, sms links go to openExternalUri and other unmatched links load
     * in the WebView.
     */
    private boolean handleLinksInApp = true;
    /**
     * Set when a page starts and cleared when it finishes, so a menu created mid-load can still
     * show the indicator.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and whether location prompts are
     * answered or denied outright.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Prompt callback and origin are kept only while a permission request or rationale dialog is
     * pending; onRequestPermissionsResult clears both after answering.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage540568_activity_title);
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
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    // Calls a no-argument WebView method by reflection, ignoring failures.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only public methods, inherited ones included, and the lookup is
                // repeated on each call.
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Assumes onCreate has set webView; the view is destroyed before the activity tears down.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (windowColor == -1) {
            windowColor = ThemeResolver.resolve(this);

        }

        setToolbarTitle(R.string.Custompage540568_activity_title);

        // The sync manager must be created here, because onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance, which throws if no instance exists.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Web databases are stored in the app's private data directory under its package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookies are set only on API 21 and above, where these
        // methods exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // zoomEnabled drives built-in zoom, zoom support, overview mode and wide viewport
        // together, while the on-screen zoom buttons stay hidden so zooming is by gesture only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is first offered to any app that views its URL and MIME type; if none exists
        // it falls back to IntentHelper.openUrl, and only if that also finds no app is a toast
        // shown.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        String filepath = "";

        Intent intent = getIntent();

        if (intent != null) {
            // Relative path of a bundled page; null when the extra is absent.
            filepath = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if (filepath != null && !filepath.equals("")) {
            String url = "file:///android_asset/Custompage540568" + filepath;

            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage540568_webview_content));
        }

        // The same ad slot is loaded again in onDelayedAdLoad.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved into the activity bundle so onCreate can call restoreState when no asset extra is
        // given.
        webView.saveState(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back first steps through the WebView's history; only when there is nothing to go back to
        // does the activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        refreshMenuItem = menu.findItem(R.id.refresh);
        // The page may have started loading before the menu existed; showLoadingIndicator did
        // nothing then because refreshMenuItem was null.
        if (loading) {
            showLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl brings back the failed page even while the view shows
                    // about:blank after an error, where reload() would only reload the blank page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator; it does nothing
     * until the options menu has been created.
     */
    final protected void showLoadingIndicator() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the WebView through reflection and stops cookie syncing; onResume reverses both
        // in the same order.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving with no pending prompt, go to the
        // superclass.
        if (requestCode != 1 || geolocationCallback == null || geolocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, as when the request is interrupted, counts as denied; one denied
        // entry denies all. Example: {GRANTED, DENIED} gives false.
        boolean arePermissionsGranted = false;
        if (grantResults.length > 0) {
            arePermissionsGranted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    arePermissionsGranted = false;
                    break;
                }
            }
        }
        // The last argument false asks the WebView not to remember the decision, so the origin is
        // asked again next time.
        geolocationCallback.invoke(geolocationOrigin, arePermissionsGranted, false);
        geolocationCallback = null;
        geolocationOrigin = null;

    }

    private final class PageChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates it needs, e.g. an estimate of 5 MB becomes
            // a 10 MB quota, whatever the current or total quota.
            long newQuota = estimatedSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse location must already be granted to answer at once.
                if (ContextCompat.checkSelfPermission(Custompage540568.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage540568.this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Kept so the rationale dialog buttons or onRequestPermissionsResult can
                    // answer the WebView later.
                    geolocationCallback = callback;
                    geolocationOrigin = origin;

                    // A rationale dialog is shown first when the system reports that either
                    // permission was denied before; OK then requests, while Cancel or dismissing
                    // denies the prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540568.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage540568.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        String rationale = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage540568.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geolocationCallback.invoke(geolocationOrigin, false, false);
                                        break;
                                }

                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Custompage540568.this);

                        alertBuilder.setMessage(rationale).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();

                    } else {
                        ActivityCompat.requestPermissions(Custompage540568.this, locationPermissions, 1);
                    }
                }
            } else {
                // With geolocation disabled every prompt is denied immediately.
                callback.invoke(origin, false, false);
            }
        }

    }

    private final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL dispatched by handleUrlLoading or the intent helpers, replayed when the page
         * asks to load about:blank.
         */
        String lastUrl = "";

        private void showConnectionErrorDialog(final WebView view, final String dialogUri) {
            // Only failures of the main page URL react; errors for other URLs such as subresources
            // are ignored. The page is blanked first so no error page remains.
            if ((currentUrl != null) && (currentUrl.equals(dialogUri))) {
                view.loadUrl("about:blank");

                // The blank page is loaded even when the dialog is skipped for a paused or
                // finishing activity.
                if (resumed == false || isFinishing()) {
                    return;
                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Custompage540568.this);

                alertDialogBuilder.setTitle("No Internet connection");
                alertDialogBuilder.setMessage("Please check your connection and try again.").setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = alertDialogBuilder.create();

                alert.show();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so that after error blanking currentUrl still names the
            // failed page for refresh and retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            showLoadingIndicator();
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, final String dialogUri) {
            showConnectionErrorDialog(view, dialogUri);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            String url = request.getUrl().toString();

            showConnectionErrorDialog(view, url);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Defers to the default handling, which cancels the load on any certificate error.
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Returns true when the link is handled outside the WebView and false to let the WebView
         * load it. Order matters: app links, then tel, sms (only when not handling links in app),
         * mailto, geo, market and vnd.youtube, then the in-app branch, and only after that the
         * asset root and about:blank cases.
         */
        private boolean handleUrlLoading(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            boolean result = false;
            String urlString = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540568.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in without placing the call.
                tryStartActivity(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!handleLinksInApp && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                tryStartActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                tryStartActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                tryStartActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                tryStartActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Web URIs stay in the WebView; any other URI is converted and handed to an external
            // app. An exception other than ActivityNotFoundException skips to the toasts below.
            if (handleLinksInApp) {
                Uri fallbackUri = null;
                String url = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = urlString;
                        return false;
                    }

                    fallbackUri = IntentFactory.toExternalUri(uri);
                    url = fallbackUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = url;
                    return true;
                } catch (Exception ex) {
                    // reported below
                }

                // After an exception the toast names the original URI for web links, the converted
                // URI if conversion had succeeded, and otherwise the original URI.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                } else if (fallbackUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = urlString;
                return true;
            }
            // The webkit asset root is left for the WebView to load itself.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(urlString)) {
                // Replays the last handled external link, otherwise reloads the last page
                uri = Uri.parse(lastUrl);
                if (uri != null) {
                    scheme = uri.getScheme();

                    // If the last dispatched link had one of these schemes, say a mailto link, it
                    // is sent through handleUrlLoading again; otherwise lastUrl, such as an https
                    // page, is loaded into the view.
                    if ("mivorio".equals(scheme)
                            || "tel".equals(scheme)
                            || "mailto".equals(scheme)
                            || "geo".equals(scheme)
                            || "market".equals(scheme)
                            || "vnd.youtube".equals(scheme)
                            || "sms".equals(scheme)
                            || "smsto".equals(scheme)) {
                        result = true;
                    }
                }

                if (result) {
                    handleUrlLoading(view, uri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Any other URL is recorded and loaded by the WebView.
            lastUrl = urlString;
            return false;
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrlLoading(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed by returning true, so nothing loads, and lastUrl
            // records it.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrlLoading(view, uri);
            } else {
                lastUrl = url;
            }

            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clears the loading state set in onPageStarted and collapses the indicator, then
            // flushes cookies to storage.
            loading = false;
            if (refreshMenuItem != null) {
                MenuItemCompat.collapseActionView(refreshMenuItem);
            }

            CookieSyncManager.getInstance().sync();

            // Clearing history when the blank page finishes drops every earlier entry, so the back
            // key then leaves the activity instead of stepping back to the blank page or beyond
            // it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Records the URI as lastUrl before trying, so an about:blank replay can re-dispatch it;
         * any exception shows errorMsg unless it is 0, and the return value says whether an
         * activity started.
         */
        private boolean tryStartActivity(String action, Uri uri, int errorMsg) {
            boolean result;

            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);

                result = true;
            } catch (Exception ex) {
                result = false;
                if (errorMsg != 0) {
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            return result;
        }

        /**
         * Like tryStartActivity, but IntentHelper builds the intent from the URI and scheme, and a
         * failure always shows the generic no-app toast.
         */
        private boolean openExternalUri(Uri uri, String scheme) {
            boolean result;

            lastUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);

                result = true;
            } catch (Exception ex) {
                result = false;
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return result;
        }
    }
}
