/*
 * Shows one WebView screen that loads a bundled asset page named by an intent extra, a restored
 * back/forward list, or a URL from string resources, and sends links the WebView should not render
 * to other apps. onCreate configures the WebView and attaches CustomWebViewClient and
 * CustomWebChromeClient. The client records currentUrl and lastUrl as pages start and links are
 * tapped; the refresh item, the connection error dialog and the about:blank handling read them
 * back. Lifecycle callbacks pause and resume the WebView and cookie syncing, and the resumed flag
 * gates the error dialog. A page's location prompt is parked in geoCallback/geoOrigin until
 * onRequestPermissionsResult answers it under request code 1.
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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage537343 extends MivorioActivity {
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult allows the page only if every entry comes back granted.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
    WebView webView;
    /**
     * -1 means not yet resolved; onCreate fills it from ThemeResolver only in that case, so a
     * value set earlier is kept.
     */
    int themeResId = -1;
    private int requestCode = -1;
    /**
     * When true, handleUrl passes any non-web scheme it has no branch for to
     * IntentFactory.toExternalUri and opens it outside. When false, sms/smsto go to
     * openExternalIntent and other unknown schemes fall through to the WebView.
     */
    private boolean handleIntentSchemes = true;
    /**
     * Last non-blank URL a page started loading. Refresh and the Retry button reload it, and the
     * error dialog compares it with the failing URL to ignore failures of other resources.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the connection error dialog is only built while it is
     * true.
     */
    private boolean resumed;
    private boolean pageLoading = false; // true when the page is loading
    /**
     * While false, onCreate leaves WebView geolocation off and every location prompt from a page
     * is denied.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending location prompt kept while the runtime permission request is open; geoOrigin is the
     * origin it must be answered for.
     */
    private android.webkit.GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Calls a public no-argument WebView method by name through reflection, so a name the running
     * WebView lacks is skipped quietly. Exceptions thrown by the method itself are dropped too,
     * and nothing happens before onCreate assigns webView.
     */
    private void callWebViewMethod(String name) {
        if (webView != null) {

            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // No such method, do nothing.
            }
        }
    }

    //region Activity Lifecycle
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView and stops cookie syncing while the activity is hidden; clearing
        // resumed keeps error dialogs from opening in the background.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a prompt still pending is answered here; every other result
        // goes to the superclass unchanged.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allowed = false;

            // An empty result array leaves allowed false. Otherwise one non-granted entry is
            // enough to deny: {GRANTED, DENIED} gives false, {GRANTED, GRANTED} gives true.
            if (grantResults.length > 0) {
                allowed = true;

                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, s = grantResults.length; i < s; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }

            // retain is false, so the choice is not remembered and the page asks again next time;
            // the fields are then cleared so a later result cannot answer the same callback twice.
            geoCallback.invoke(geoOrigin, allowed, false);
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView resumes, cookie syncing restarts and resumed turns true
        // again.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward list into the bundle that onCreate hands to
        // restoreState when no navigation extra is present.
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

    //endregion
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (themeResId == -1) {
            themeResId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage537343_activity_title);

        // The sync manager must exist before onResume, onPause and onPageFinished call getInstance
        // on it.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient());
        // Settings-level geolocation is switched on only with the flag; without it the Chrome
        // client still denies each prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // Set a database path store content
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        // Use persistent DOM Storage
        webView.getSettings().setDomStorageEnabled(true);

        // Third-party cookies and the mixed content mode are set explicitly only on API 21 and up,
        // where these calls exist.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // The plugin setting is applied only above API 7.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives four settings together; display controls stay off, so pinch zoom
        // works without on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // The WebView never downloads files itself: the URL goes to an app registered for its MIME
        // type, then to IntentHelper.openUrl, and a toast appears if neither can be started.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // no activity can handle opening it, so use the default open in browser
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        String path = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            path = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        // getStringExtra gives null when the extra is absent; null and empty both fall through to
        // the other two sources.
        if (path != null && !path.equals("")) {
            String root = "file:///android_asset/";
            String toTry = root + "Custompage537343" + path;
            webView.loadUrl(toTry);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage537343_webview_content));
        }
        // Load the support ad
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and reaches the activity only at the first page;
        // blank error pages are removed from that history in onPageFinished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Refresh loads currentUrl rather than reload(), because after a connection error the
        // WebView shows about:blank and reload() would only reload the blank page; reload() is
        // used only before any page has started.
        if (id == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
        } else {
            // Forward callback
            return super.onOptionsItemSelected(item);
        }
        // The refresh item is consumed even when webView is still null.
        return true;
    }

    private final class CustomWebViewClient extends WebViewClient {
        /**
         * Last URL the client routed, either opened externally or let through to the WebView; an
         * about:blank request uses it to decide what to reopen.
         */
        String lastUrl = "";

        /**
         * Acts only when the failure is for currentUrl, so errors on other resources are ignored.
         * The page is swapped for about:blank before the dialog, and onPageStarted does not record
         * that blank page.
         */
        private void showConnectionErrorDialog(final WebView view, final String url) {
            // Handle connection error
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");

                // The dialog is built only while the activity is in the foreground and not
                // finishing; in the other cases the page just stays blank.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537343.this);

                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // Retry reads currentUrl at click time, which still holds the
                                // failing URL because about:blank is never stored in it.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    // And a cancel button
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // Create and show the dialog
                    builder.create().show();
                }
            }

        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the loading indicator started in onPageStarted and flushes cookies once the
            // page is complete.
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Keep the blank error page out of the back history
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page after an error, which refresh
            // and Retry rely on.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // pageLoading lets onCreateOptionsMenu restart the indicator when the menu is created
            // in the middle of a load.
            pageLoading = true;
            startRefreshAnimation();
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Both error callbacks lead to showConnectionErrorDialog, which filters by currentUrl.
            showConnectionErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request's URL is compared with currentUrl, so only a failure of the page being
            // shown brings up the dialog.
            showConnectionErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors are never bypassed; the default handler cancels the load
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload routes to the same handleUrl as the string overload.
            return handleUrl(view, request.getUrl());
        }

        /**
         * lastUrl is stored before launching, so a later about:blank request re-runs this link.
         * Any exception counts as no app; messageId 0 means fail silently, and callers ignore the
         * result.
         */
        private boolean startIntentWithFallback(String action, Uri uri, int messageId) {
            lastUrl = uri.toString();
            try {

                Intent i = new Intent(action, uri);

                startActivity(i);

                return true;
            } catch (Exception ex) {
                if (messageId != 0) {
                    Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * The intent comes from IntentHelper.createIntent for the given scheme; any failure shows
         * the generic no-app toast.
         */
        private boolean openExternalIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {

                Intent i = IntentHelper.createIntent(uri, scheme);

                startActivity(i);

                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        /**
         * Returns true when the link is consumed and the WebView must not load it, false to let
         * the WebView load it. Checks run in order: app links, fixed schemes, generic external
         * handling, the webkit and about:blank cases, then the default.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // Special handling
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537343.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                // An app link counts as handled even when opening it failed, so the WebView never
                // tries to load it.
                lastUrl = uri.toString();
                return true;
            }

            // Dial links go through UriUtils.getDialUri and open the dialer with ACTION_DIAL,
            // which only prefills the number and places no call.
            if ("tel".equals(scheme)) {
                Uri telUri = IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432);
                startIntentWithFallback(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
                return true;
            } else if (!handleIntentSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Send SMS links to the system handler
                uri = IntentFactory.buildUri(uri, 5432);
                // sms/smsto reach this branch only when handleIntentSchemes is false; otherwise
                // they go to the generic block below.
                openExternalIntent(uri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                // mailto, geo, market and vnd.youtube each open with ACTION_VIEW and have their
                // own toast when no app is installed.
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // Generic path: web URIs stay in the WebView, and everything else is converted by
            // IntentFactory.toExternalUri and opened outside.
            if (handleIntentSchemes) {
                Uri toOpen = null;

                try {
                    if (UriUtils.isWebUri(uri)) {
                        // Internal web page, don't try to open externally
                        lastUrl = url;
                        // Returning from inside the try skips the failure toasts below.
                        return false;
                    }
                    toOpen = IntentFactory.toExternalUri(uri);
                    String newUrl = toOpen.toString();
                    try {

                        // A missing app is caught here, so the link still counts as handled;
                        // exceptions from the conversion or from openUrl reach the outer catch.
                        IntentHelper.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = newUrl;
                    return true;
                } catch (Exception e) {
                    // Ignore, swallow exception
                }

                // Reached only when something in the try threw. A null toOpen means the conversion
                // itself failed, so the toast names the original link.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                } else if (toOpen != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(toOpen)), Toast.LENGTH_SHORT).show();
                    lastUrl = toOpen.toString();
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = url;
                return true;
            }

            // No handling
            if ("file:///android_asset/webkit/".equals(url)) {
                // Ignore the internal webkit asset page
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // A blank page was requested, reload the last URL instead
                Uri lastUri = Uri.parse(lastUrl);
                // The scheme list matches the ones handled above plus mivorio. For example, a
                // lastUrl of tel:123 re-runs handleUrl and opens the dialer again, while an https
                // lastUrl is loaded into the WebView.
                boolean valid =  lastUri!=null && (
                        "mivorio".equals(lastUri.getScheme()) ||
                                "tel".equals(lastUri.getScheme()) ||
                                "mailto".equals(lastUri.getScheme()) ||
                                "geo".equals(lastUri.getScheme()) ||
                                "market".equals(lastUri.getScheme()) ||
                                "vnd.youtube".equals(lastUri.getScheme()) ||
                                "sms".equals(lastUri.getScheme()) ||
                                "smsto".equals(lastUri.getScheme())
                );
                if (valid && lastUri != null) {
                    // Handle custom scheme trigger
                    handleUrl(view, lastUri);
                } else {
                    // Assume normal browser
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // Recorded before the WebView loads it, so a following about:blank request comes back
            // to this page.
            lastUrl = url;
            // Attempt to handle URL in WebView
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything, and lastUrl takes that
            // value.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }
    }

    private final class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, android.webkit.WebStorage.QuotaUpdater quotaUpdater) {

            // Each time the quota is exceeded, it is set to twice the estimated size: an estimate
            // of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final android.webkit.GeolocationPermissions.Callback callback) {
            // Three outcomes: deny when the flag is off, allow when both permissions are already
            // held, otherwise park the prompt and ask the user.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage537343.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage537343.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Allowed without retaining, so the check runs again on the next prompt.
                    callback.invoke(origin, true, false);
                } else {
                    // Ask for permissions
                    geoCallback = callback;
                    geoOrigin = origin;

                    // When Android says a rationale should be shown, an explanation dialog comes
                    // first; otherwise the system permission request opens directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537343.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage537343.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String toShow = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The answer arrives in onRequestPermissionsResult under
                                        // request code 1, which resolves the parked callback.
                                        ActivityCompat.requestPermissions(Custompage537343.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel and dismissing the dialog both deny the page
                                        // without remembering the choice.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        // Don't do anything
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        // Generate and show the dialog
                        new AlertDialog.Builder(Custompage537343.this)
                                .setMessage(toShow)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(Custompage537343.this, locationPermissions, 1);
                    }
                }
            } else {
                // Denied without retaining when geolocation is off for this screen.
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    protected void setContentView() {
        // The layout must contain webView1 and contentAdLayout, which onCreate looks up.
        setContentView(R.layout.webview_main);
    }


    /**
     * Stays null until onCreateOptionsMenu runs; page callbacks before then skip the indicator.
     */
    MenuItem refreshItem;

    /**
     * Expanding the refresh item's action view serves as the loading indicator; onPageFinished
     * collapses it.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // A load that started before the menu existed gets its indicator here.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string array resource.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537343_activity_title);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper with the fixed argument "material".
        return helper.isReachable(this, "material");
    }

    @Override
    public void onDelayedAdLoad(){
        super.onDelayedAdLoad();

        // After the superclass step, the content ad is loaded again into the same layout used in
        // onCreate.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown and must not be used after this
        // call.
        webView.destroy();
        super.onDestroy();
    }

}
