/*
 * Shows one web page in a WebView under a toolbar, options menu and ad, and decides for each link
 * whether the WebView loads it or another app gets an intent. onCreate sets up the WebView,
 * installs ChromeClient and PageClient, and picks the start page: an asset page named by an intent
 * extra, then saved state, then a string resource. PageClient keeps pageUrl and loading up to
 * date, which drive the refresh item and the retry dialog. It also keeps lastLoadedUrl, so a later
 * about:blank navigation can replay the previous link. A geolocation prompt from a page parks its
 * callback in geoCallback and geoOrigin until onRequestPermissionsResult answers it for request
 * code 1.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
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

public class Custompage537322 extends MivorioActivity {

    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult matches on.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    private int pendingCode = -1;
    MenuItem refreshItem;
    private boolean intentHandlingEnabled = true;
    private boolean loading = false;
    /**
     * While false, onCreate leaves WebView geolocation off and ChromeClient denies every page
     * prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Feeds the five zoom and viewport settings in onCreate, so one flag switches zooming and
     * wide-viewport layout together.
     */
    private boolean zoomEnabled = true;
    /**
     * Set together with geoOrigin only when a permission request or rationale dialog is pending,
     * and cleared once onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Last URL that started loading, other than about:blank; the error check, the Retry button and
     * the refresh item all reload it.
     */
    private String pageUrl;
    /**
     * True between onResume and onPause; the connection-error dialog is shown only while it is
     * true.
     */
    private boolean resumed;
    /**
     * -1 means the theme has not been resolved yet; onCreate resolves it once.
     */
    int themeId = -1;
    WebView webView;

    private final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        /**
         * Grants twice the size the page estimates, e.g. an estimate of 5 MB raises the quota to
         * 10 MB.
         */
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        /**
         * Answers immediately when geolocation is off or both permissions are already held;
         * otherwise it defers the answer until the user responds to the rationale dialog or the
         * system request.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // A result of 0 is PERMISSION_GRANTED; unless both fine and coarse are granted,
                // the runtime request path runs.
                if (!(ContextCompat.checkSelfPermission(Custompage537322.this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(Custompage537322.this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0)) {
                    // Kept so the answer can be given later; a second prompt arriving before the
                    // answer replaces the first one.
                    geoCallback = callback;
                    geoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537322.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage537322.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String explanation = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // -1 and -2 are the dialog's positive and negative buttons: OK
                                // asks the system for the permissions, Cancel denies the page.
                                switch (which) {
                                    case -1:
                                        ActivityCompat.requestPermissions(Custompage537322.this, locationPermissions, 1);
                                        return;
                                    case -2:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        };
                        // Cancelling with back or an outside touch also denies, so the page is not
                        // left waiting for an answer.
                        new AlertDialog.Builder(Custompage537322.this).setMessage(explanation).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        }).create().show();
                        return;
                    }
                    ActivityCompat.requestPermissions(Custompage537322.this, locationPermissions, 1);
                    return;
                }
                // Passing false for retain means the origin is asked again on its next request.
                callback.invoke(origin, true, false);
                return;
            }
            callback.invoke(origin, false, false);
        }
    }

    private final class PageClient extends WebViewClient {
        /**
         * Last URL the link handling acted on, external links included; it starts empty and is
         * what an about:blank navigation replays.
         */
        String lastLoadedUrl;

        private PageClient() {
            this.lastLoadedUrl = "";
        }

        /**
         * about:blank is not stored, so after showConnectionError blanks the view, pageUrl still
         * holds the real page for Retry and refresh.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }
            loading = true;
            // Expanding the refresh item's action view serves as the loading indicator;
            // onPageFinished collapses it.
            updateRefreshItem();
        }

        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after each finished load.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history on the blank page keeps Back from returning to the blanked
                // error page.
                view.clearHistory();
            }
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Older error callback; the API 24 overload below routes to the same handler with the
         * request URL.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            showConnectionError(view, url);
        }

        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        private void showConnectionError(final WebView view, String url) {
            if (pageUrl != null && pageUrl.equals(url)) {
                // Loading about:blank runs onPageStarted (pageUrl kept) and onPageFinished
                // (history cleared).
                view.loadUrl("about:blank");
                // The dialog is built only while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537322.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Returning true keeps the WebView from loading the URL; returning false lets it load.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                this.lastLoadedUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Checks schemes in a fixed order: app links, tel, sms/smsto when intent handling is off,
         * mailto, geo, market, vnd.youtube, then the general branch. Only the general branch can
         * return false.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            // A failed app link shows a toast but still returns true, so the WebView never loads
            // it.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537322.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The DIAL action opens the dialer with the number filled in and does not place
                // the call.
                launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else {
                if (!intentHandlingEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    launchUri(IntentFactory.buildUri(uri, 5432), scheme);
                    return true;
                }
                if ("mailto".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                }
                if ("geo".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                }
                if ("market".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                }
                if ("vnd.youtube".equals(scheme)) {
                    launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                }
                // With intent handling on, web URIs load in the WebView; any other scheme is
                // converted by IntentFactory.toExternalUri and opened in another app.
                if (intentHandlingEnabled) {
                    String fixedLink = null;
                    Uri fixedUri = null;
                    try {
                        if (UriUtils.isWebUri(uri)) {
                            this.lastLoadedUrl = uriString;
                            return false;
                        }
                        // Any exception from conversion or opening falls through to the toasts
                        // below; fixedUri stays set if conversion succeeded before the failure.
                        try {
                            fixedUri = IntentFactory.toExternalUri(uri);
                            fixedLink = fixedUri.toString();
                            try {
                                IntentHelper.openUrl(view.getContext(), fixedLink);
                            } catch (ActivityNotFoundException e2) {
                                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            this.lastLoadedUrl = fixedLink;
                            return true;
                        } catch (Exception e3) {
                        }
                    } catch (Exception e4) {
                    }
                    // The toast names the failed link: a web URI in display form, else the
                    // converted URI, else the original.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = uriString;
                        return true;
                    } else if (fixedUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fixedUri)), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = fixedLink;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = uriString;
                        return true;
                    }
                } else if ("file:///android_asset/webkit/".equals(uriString)) {
                    return false;
                } else {
                    // When about:blank replaces a link, the last link is replayed instead of
                    // showing the blank page. E.g. lastLoadedUrl mailto:a@b goes back through
                    // handleUrl to the mail intent, while an http link is reloaded in the WebView.
                    if ("about:blank".equalsIgnoreCase(uriString)) {
                        // An error page replaced the last link: open it again
                        Uri lastUri = Uri.parse(this.lastLoadedUrl);
                        String lastScheme = lastUri != null ? lastUri.getScheme() : null;
                        if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            handleUrl(view, lastUri);
                        } else {
                            view.loadUrl(this.lastLoadedUrl);
                        }
                        return true;
                    }
                    // Any other URL is recorded and loaded by the WebView.
                    this.lastLoadedUrl = uriString;
                    return false;
                }
            }
        }

        /**
         * Records the URI before launching, so a replay after about:blank can reach it even if the
         * launch fails. When no activity handles the intent, it shows the toast, unless
         * messageResId is 0, and returns false.
         */
        private boolean launchIntent(String action, Uri uri, int messageResId) {
            this.lastLoadedUrl = uri.toString();
            try {
                startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (messageResId != 0) {
                    Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same record-then-launch flow, but the intent comes from IntentHelper for the sms scheme,
         * and failure always shows the generic no-app toast.
         */
        private boolean launchUri(Uri uri, String scheme) {
            this.lastLoadedUrl = uri.toString();
            try {
                startActivity(IntentHelper.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    // Calls a WebView method by name through reflection
    private void invokeWebViewMethod(String methodName) {
        // A missing method or a method that throws is ignored, so pause and resume still go ahead
        // on WebViews that lack it.
        if (webView != null) {
            try {
                // Looks up a public no-argument method; onResume and onPause pass their own names
                // here.
                WebView.class.getMethod(methodName, new Class[0]).invoke(webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    /**
     * Accepts a navigation link only if its parsed path stays under the page's asset folder and no
     * segment is "..". E.g. "/page.html" passes, while "/sub/../x.html" fails on its ".." segment.
     */
    private static boolean isAssetPageLink(String link) {
        String path = Uri.parse("file:///android_asset/Custompage537322" + link).getPath();
        if (path == null || !path.startsWith("/android_asset/Custompage537322")) {
            return false;
        }
        // Splits on both forward and back slashes, so ".." is caught with either separator.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537322_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    /**
     * Reachability is delegated to the shared static checker with the "material" key.
     */
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the theme only when no earlier step has set it.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }
        setToolbarTitle(R.string.Custompage537322_activity_title);
        // Creates the sync manager before getInstance is used in onPageFinished, onResume and
        // onPause.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Puts web databases under the app's own data directory, named from the package.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies are set only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom follows zoomEnabled, but the on-screen controls stay hidden, so zooming is
        // by pinch only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Hands a download to an app that can view its URL and MIME type. If none exists, it opens
        // the URL through IntentHelper, and if that also fails it shows a toast.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent("android.intent.action.VIEW");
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
        String navpage_link = "";
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            navpage_link = currentIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        // A valid asset link in the extra takes precedence over saved state. When the extra is
        // missing, empty or fails isAssetPageLink, saved state is restored on recreation,
        // otherwise the resource URL is loaded.
        if (navpage_link == null || navpage_link.equals("") || !isAssetPageLink(navpage_link)) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage537322_webview_content));
            }
        } else {
            webView.loadUrl("file:///android_asset/Custompage537322" + navpage_link);
        }
        // Loads the content ad into its layout; onDelayedAdLoad repeats the same call.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing, then marks the activity visible for the error
        // dialog.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    protected void onPause() {
        super.onPause();
        // Pauses the WebView and cookie syncing; with resumed false, connection errors still blank
        // the page but show no dialog.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves WebView history so onCreate can restore it when no asset link is supplied.
        webView.saveState(savedInstanceState);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and only goes to the activity when there is
        // nothing to go back to.
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        webView.goBack();
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a load began before the menu existed, the indicator is shown now, since onPageStarted
        // found no item to expand.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Does nothing until onCreateOptionsMenu has set refreshItem.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // Reloads pageUrl rather than the current page, because after a connection error the
            // view shows about:blank.
            if (this.pageUrl != null) {
                this.webView.loadUrl(this.pageUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        // Other request codes, or results with no pending geolocation callback, go to the
        // superclass.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // The location grant needs a non-empty result array of all zeros; e.g. {0, -1} gives
        // false, and an empty array from an interrupted request also gives false.
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (i < length) {
                if (grantResults[i] == 0) {
                    i++;
                } else {
                    granted = false;
                    break;
                }
            }
        } else {
            granted = false;
        }
        this.geoCallback.invoke(this.geoOrigin, granted, false);
        // Clearing both fields stops a later result from answering the same prompt twice.
        this.geoCallback = null;
        this.geoOrigin = null;
    }

}
