/*
 * Shows one page in a WebView and sends links the page should not load itself to other apps.
 * onCreate sets up the WebView, its two clients and a download handler. It then loads an asset
 * path from the launching intent, a saved WebView state, or a configured start URL.
 * PageWebViewClient keeps currentUrl and lastUrl up to date and opens dial, mail, map, store and
 * video links through intents. It also shows a retry dialog when the current page fails and
 * toggles the refresh item while pages load. PageChromeClient grows database quotas and answers
 * geolocation prompts. When runtime location permission is missing, it parks the callback in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult replies.
 */
package com.mivorio.dev651460.app711786;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Custompage540576 extends com.mivorio.dev651460.app711786.MivorioActivity {
    /**
     * One helper is shared by every instance; isParentReachable asks it about this activity with
     * the key "material".
     */
    private static MivorioActivity.ParentChecker sharedHelper = new MivorioActivity.ParentChecker();
    private int pendingRequestCode = -1;
    WebView webView;
    MenuItem refreshItem;
    /**
     * -1 means no id has been resolved yet; onCreate resolves it only while it still holds -1.
     */
    int appConfigId = -1;
    /**
     * Holds the URL of the last page load that started, skipping about:blank, so refresh and Retry
     * can reload a page that failed and was blanked.
     */
    private String currentUrl;
    /**
     * While true, sms links take no special path and non-web links are converted and opened
     * outside. While false, the about:blank replay branch in handleUrlLoading becomes reachable.
     */
    private boolean handleSchemesInternally = true;
    /**
     * True between onResume and onPause; the no-connection dialog is shown only while this is
     * true.
     */
    private boolean isResumed;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu built in the middle of a load
     * can show the loading state at once.
     */
    private boolean isPageLoading = false;
    /**
     * geolocationEnabled and zoomEnabled are read once in onCreate and once per prompt, so
     * changing them after setup does not reconfigure the WebView.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return sharedHelper.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540576_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    // Calls a no-argument WebView method by reflection; failures are ignored.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods, inherited ones included, so an unknown name
                // ends in NoSuchMethodException and is dropped.
                WebView.class.getMethod(name, new Class[0]).invoke(webView, new Object[0]);
            } catch (NoSuchMethodException e4) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    /**
     * Runs when a load starts and when the menu is built in the middle of a load; onPageFinished
     * collapses the item again. It does nothing until onCreateOptionsMenu has stored refreshItem.
     */
    protected final void updateRefreshIcon() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Stays empty when there is no intent; getStringExtra can also give null, and the check
        // below treats both as "no page given".
        String parentUrl = "";
        super.onCreate(savedInstanceState);
        if (appConfigId == -1) {
            appConfigId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage540576_activity_title);
        // The CookieSyncManager instance must exist here, because onResume and onPause later fetch
        // it with getInstance().
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        // Both clients and all settings are applied before any loadUrl below, so the first load
        // already runs with them.
        this.webView.setWebChromeClient(new com.mivorio.dev651460.app711786.Custompage540576.PageChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new com.mivorio.dev651460.app711786.Custompage540576.PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name; for package a.b it is
        // /data/data/a.b/databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and the third-party cookie API exist only from API 21, so older
        // devices skip both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // All four zoom and viewport settings follow zoomEnabled. The on-screen zoom buttons stay
        // hidden even when zoom is on.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is first offered to any app as a VIEW intent typed with the reported MIME
        // type. If none accepts it, IntentHelper.openUrl retries with the bare URL, and a toast
        // appears only if that fails too.
        this.webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, final String userAgent, String contentDisposition, final String mimetype, final long contentLength) {
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Custompage540576.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        IntentHelper.openUrl(Custompage540576.this.webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            parentUrl = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        // A given page wins over saved state, and saved state wins over the configured default
        // content.
        if (parentUrl != null && !parentUrl.equals("")) {
            this.webView.loadUrl(String.format("%s%s", "file:///android_asset/Custompage540576", parentUrl));
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Custompage540576_webview_content));
        }
        // onDelayedAdLoad repeats this same request into the same layout slot.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * The WebView is destroyed before the base teardown; no code may touch webView after this.
     */
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // refreshItem is stored so the loading callbacks can expand and collapse it. If a load
        // already started before the menu existed, onPageStarted could not expand the item, so it
        // is expanded here.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.isPageLoading) {
            updateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // currentUrl is preferred over reload() because an error replaces the page
                    // with about:blank. reload() would just reload the blank page, while
                    // currentUrl still holds the failed URL since onPageStarted skips about:blank.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onResume() {
        super.onResume();
        // The WebView and cookie syncing resume before isResumed turns true; onPause undoes the
        // same three steps.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.isResumed = true;
    }

    protected void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.isResumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores the WebView state only when no navigation page extra is given.
        this.webView.saveState(outState);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only leaves the activity when there is none.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void setContentView() {
        // The layout must contain webView1 and contentAdLayout, because onCreate looks up both by
        // id.
        setContentView(R.layout.webview_main);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the code PageChromeClient uses for location requests. Other codes, or a result
        // with no parked callback, go to the base class.
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (i < length) {
                // 0 is PERMISSION_GRANTED. The first entry that is not granted denies the origin
                // and clears the parked pair; for example {0, -1} is denied at index 1.
                if (grantResults[i] == 0) {
                    i++;
                } else {
                    this.pendingGeoCallback.invoke(this.pendingGeoOrigin, false, false);
                    this.pendingGeoCallback = null;
                    this.pendingGeoOrigin = null;
                    return;
                }
            }
        }
        // Granted only when every requested permission was granted
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, grantResults.length > 0, false);
        // Clearing both fields makes any later code-1 result go to the base class.
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    /**
     * Decides for each navigation whether the WebView loads it (returns false) or it is handled
     * elsewhere or dropped (returns true). It also reports failures of the current page.
     */
    private final class PageWebViewClient extends WebViewClient {
        /**
         * Holds the last URL this client acted on, including intent URIs handed to other apps. The
         * about:blank branch replays it.
         */
        String lastUrl = "";

        private void showNoConnectionDialog(final WebView webView, String url) {
            // Only failures of the current page count; a failed subresource with a different URL
            // is ignored. The page is swapped for about:blank, which onPageStarted does not
            // record, so Retry can still reload currentUrl.
            if (Custompage540576.this.currentUrl != null && Custompage540576.this.currentUrl.equals(url)) {
                webView.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing, but the
                // blanking above still happens.
                if (Custompage540576.this.isResumed && !Custompage540576.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540576.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Custompage540576.this.currentUrl != null) {
                                webView.loadUrl(Custompage540576.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Both onReceivedError overloads lead to the same dialog logic, this one with the failing
         * URL string and the one below with the request URL.
         */
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            showNoConnectionDialog(webView, failingUrl);
        }

        public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load when there is a certificate error.
            super.onReceivedSslError(webView, handler, error);
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showNoConnectionDialog(view, request.getUrl().toString());
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so blanking after an error keeps currentUrl pointing at
            // the page that failed.
            if (!url.equals("about:blank")) {
                Custompage540576.this.currentUrl = url;
            }
            Custompage540576.this.isPageLoading = true;
            Custompage540576.this.updateRefreshIcon();
        }

        public final void onPageFinished(WebView view, String url) {
            Custompage540576.this.isPageLoading = false;
            Custompage540576 hostActivity = Custompage540576.this;
            if (hostActivity.refreshItem != null) {
                MenuItemCompat.collapseActionView(hostActivity.refreshItem);
            }
            // Cookies are written out after every finished page, not only when the activity
            // pauses.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history on the blank error page leaves canGoBack false, so Back then
                // closes the activity instead of stepping through the failed page.
                view.clearHistory();
            }
        }

        public final void onLoadResource(WebView view, String s) {
        }

        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true cancels the navigation, so a null or empty URL is dropped, and
            // lastUrl takes that value.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            Uri mappedUri = Uri.parse(url);
            return handleUrlLoading(webView, mappedUri);
        }

        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Unlike the string overload, this one has no empty-URL check before routing.
            return handleUrlLoading(webView, request.getUrl());
        }

        /**
         * The checks run in a fixed order: app links, tel, sms (only when not handled internally),
         * mailto, geo, market, vnd.youtube. After those comes internal handling when it is
         * enabled; otherwise the asset, about:blank and plain-URL cases are handled.
         */
        private boolean handleUrlLoading(WebView webView, Uri mappedUri) {
            String scheme = mappedUri.getScheme();
            String sourceUrl = mappedUri.toString();
            if (UriUtils.isAppLink(mappedUri)) {
                // lastUrl is updated whether or not the app link opened.
                if (!IntentHelper.openAppLink(Custompage540576.this, mappedUri)) {
                    Toast.makeText(Custompage540576.this.getApplicationContext(), Custompage540576.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(mappedUri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = mappedUri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // DIAL opens the dialer with the number filled in and does not place the call.
                launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(mappedUri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!Custompage540576.this.handleSchemesInternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(IntentFactory.buildUri(mappedUri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(mappedUri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(mappedUri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(mappedUri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(mappedUri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // In this mode web URIs load in the WebView, and everything else is converted by
            // IntentFactory.toExternalUri and opened outside. An exception during that conversion
            // drops to the toasts below.
            if (Custompage540576.this.handleSchemesInternally) {
                String newUrl = null;
                Uri mappedUri2 = null;
                try {
                    if (UriUtils.isWebUri(mappedUri)) {
                        this.lastUrl = sourceUrl;
                        return false;
                    }
                    mappedUri2 = IntentFactory.toExternalUri(mappedUri);
                    newUrl = mappedUri2.toString();
                    try {
                        IntentHelper.openUrl(webView.getContext(), newUrl);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(Custompage540576.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = newUrl;
                    return true;
                } catch (Exception e3) {
                    // Fall through to the error message below
                }
                // The toast shows the formatted original for web URIs, otherwise the converted URI
                // if conversion got that far, otherwise the original.
                if (UriUtils.isWebUri(mappedUri)) {
                    Toast.makeText(Custompage540576.this.getApplicationContext(), Custompage540576.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(mappedUri))), Toast.LENGTH_SHORT).show();
                } else if (mappedUri2 != null) {
                    Toast.makeText(Custompage540576.this.getApplicationContext(), Custompage540576.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(mappedUri2)), Toast.LENGTH_SHORT).show();
                    this.lastUrl = newUrl;
                    return true;
                } else {
                    Toast.makeText(Custompage540576.this.getApplicationContext(), Custompage540576.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(mappedUri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = sourceUrl;
                return true;
            }
            // This exact asset URL is always loaded in the WebView.
            if ("file:///android_asset/webkit/".equals(sourceUrl)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(sourceUrl)) {
                // A blank page after an external link: hand that link out again instead of reloading it
                Uri lastUri = Uri.parse(this.lastUrl);
                // The schemes here are the ones routed out above, plus "mivorio". For example, if
                // lastUrl is "tel:123", reaching about:blank hands the dial link out again.
                int isAppScheme = 0;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        isAppScheme = 1;
                    }
                }
                if (isAppScheme != 0) {
                    handleUrlLoading(webView, lastUri);
                    return true;
                }
                // Any other last URL is loaded straight into the WebView in place of the blank
                // page.
                webView.loadUrl(this.lastUrl);
                return true;
            }
            // Every other URL is recorded and left to the WebView to load.
            this.lastUrl = sourceUrl;
            return false;
        }

        private boolean launchIntent(String action, Uri intentUri, int errorMessage) {
            // The intent URI is recorded before launching, so the about:blank branch can replay
            // it. Callers return true whatever this method returns.
            this.lastUrl = intentUri.toString();
            try {
                Custompage540576.this.startActivity(new Intent(action, intentUri));
                return true;
            } catch (Exception e) {
                // A zero message id means a failure produces no toast.
                if (errorMessage != 0) {
                    Toast.makeText(Custompage540576.this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        private boolean launchIntentForUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                // IntentHelper builds the intent from the URI and its scheme; any failure shows
                // the generic no-app toast.
                Custompage540576.this.startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage540576.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * Fine and coarse location are always requested together with request code 1.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Holds the WebView's geolocation request while a runtime permission request or rationale
     * dialog is open. onRequestPermissionsResult answers it and clears it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    private final class PageChromeClient extends WebChromeClient {
        private PageChromeClient() {
        }

        public final void onExceededDatabaseQuota(String origin, String dbPath, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater dbQuotaUpdater) {
            // The new quota is based only on the estimate: an estimate of 1048576 bytes gives
            // 2097152.
            dbQuotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        public final void onGeolocationPermissionsShowPrompt(String s, final GeolocationPermissions.Callback callback) {
            if (Custompage540576.this.geolocationEnabled) {
                int checkPerm = ContextCompat.checkSelfPermission(Custompage540576.this, "android.permission.ACCESS_FINE_LOCATION");
                int coarseCheckPerm = ContextCompat.checkSelfPermission(Custompage540576.this, "android.permission.ACCESS_COARSE_LOCATION");
                // 0 is PERMISSION_GRANTED, and both permissions must be held. Passing false for
                // retain means the page's next request prompts again.
                if (checkPerm == 0 && coarseCheckPerm == 0) {
                    callback.invoke(s, true, false);
                    return;
                }
                Custompage540576.this.pendingGeoCallback = callback;
                Custompage540576.this.pendingGeoOrigin = s;
                // When neither permission needs a rationale, the request goes out at once.
                // Otherwise a dialog explains it first, and its OK button sends the same request.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540576.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540576.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    ActivityCompat.requestPermissions(Custompage540576.this, Custompage540576.locationPermissions, 1);
                } else {
                    String locationPermissionRequest = Custompage540576.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener buttonHandler = new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int button) {
                            switch (button) {
                                // -2 is the negative button and -1 the positive one; Cancel denies
                                // the origin, and OK asks the system.
                                case -2:
                                    Custompage540576.this.pendingGeoCallback.invoke(Custompage540576.this.pendingGeoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Custompage540576.this, Custompage540576.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelHandler = new DialogInterface.OnCancelListener() {
                        // Dismissing the dialog without a button denies the origin, just like
                        // Cancel.
                        public final void onCancel(DialogInterface dialog) {
                            Custompage540576.this.pendingGeoCallback.invoke(Custompage540576.this.pendingGeoOrigin, false, false);
                        }
                    };
                    new AlertDialog.Builder(Custompage540576.this).setMessage(locationPermissionRequest).setPositiveButton(android.R.string.ok, buttonHandler).setNegativeButton(android.R.string.cancel, buttonHandler).setOnCancelListener(cancelHandler).create().show();
                }
            } else {
                // With geolocation turned off, every origin is denied and not remembered.
                callback.invoke(s, false, false);
            }
        }
    }
}
