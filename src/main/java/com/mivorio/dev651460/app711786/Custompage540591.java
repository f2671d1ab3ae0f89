/*
 * Shows an in-app web page in a WebView inside an activity with a toolbar, a refresh menu item and
 * a content ad. onCreate configures the WebView and installs two clients. The chrome client
 * answers geolocation prompts and storage-quota requests. The view client routes link clicks,
 * tracks the page being loaded in currentUrl and the last routed link in lastUrl, and swaps in
 * about:blank when the current page fails. A geolocation prompt that needs runtime permission
 * parks its callback in geoCallback and geoOrigin until onRequestPermissionsResult answers it
 * under request code 1. The first page is an asset named by an intent extra, the saved WebView
 * state, or a configured start URL.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage540591 extends MivorioActivity {

    /**
     * Assigned in onCreate. onSaveInstanceState, onDestroy and onKeyDown use it without a null
     * check, so they rely on onCreate having run.
     */
    WebView webView;

    /**
     * Stays null until onCreateOptionsMenu runs. Expanding its action view shows page loading and
     * collapsing it in onPageFinished hides it, so every access is null-checked.
     */
    MenuItem refreshItem;

    /**
     * -1 means not yet resolved; onCreate fills it once through ThemeResolver.
     */
    int styleId = -1;
    private int pendingIndex = -1;

    /**
     * When true, any URI not matched by a fixed scheme is either loaded (web URIs) or sent to
     * another app. When false, sms and smsto get their own branch, and the asset and about:blank
     * branches of handleUrl become reachable.
     */
    private boolean handleUnknownSchemes = true;
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler; while false, every page
     * request for location is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives pinch zoom, zoom support, overview mode and wide viewport together in
     * onCreate.
     */
    private boolean zoomEnabled = true;


    /**
     * Looks up a public no-argument WebView method by name through reflection and calls it. A
     * missing method or a failing call is swallowed, so the lifecycle method calling this always
     * continues. It does nothing while webView is null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException ex) {
            } catch (IllegalAccessException ex) {
            } catch (InvocationTargetException ex) {
            }
        }
    }

    // ------- Start code to handle loading state.
    protected final void showLoadingIndicator() {
        // If the menu is not created yet this does nothing; onCreateOptionsMenu calls it again
        // when pageLoading is still true.
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
    // ------- End   code to handle loading state.

    // ------- Start code for geolocation permission handling.
    private GeolocationPermissions.Callback geoCallback = null;
    /**
     * Together with geoCallback, this holds the one pending location request. A second prompt
     * before the answer overwrites the first.
     */
    private String geoOrigin = null;

    /**
     * Both location permissions are always requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 1 with a parked callback is handled here; every other result goes to the base
        // activity.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            // An empty result array, as when the request is interrupted, counts as denied.
            // Otherwise every entry must be granted: [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;

            for (int p : grantResults) {
                if (p != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            // The third argument false tells the WebView not to remember the decision, so the page
            // is asked again next time.
            geoCallback.invoke(geoOrigin, granted, false);

            // Clearing the pending pair stops a later result from invoking the same callback
            // twice.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    // ------- End   code for geolocation permission handling.


    // ------- Start code for web chrome client.
    private final class PageChromeClient extends WebChromeClient {
        /**
         * Grants at once when both permissions are already held, and denies at once when the
         * feature flag is off. Otherwise it parks the callback and asks the user, first through a
         * rationale dialog if the system suggests one.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage540591.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage540591.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }

                // Stored before asking, because the answer arrives later through
                // onRequestPermissionsResult or the dialog listeners.
                geoCallback = callback;
                geoOrigin = origin;

                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540591.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540591.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    String msg = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel denies the page directly. OK starts the system permission
                            // request, whose outcome reaches onRequestPermissionsResult.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage540591.this, locationPermissions, 1);
                                    break;
                            }
                        }
                    };

                    // Dismissing the dialog with back or an outside tap counts as a denial.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };

                    AlertDialog d = new AlertDialog.Builder(Custompage540591.this)
                            .setMessage(msg)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener).create();
                    d.show();
                } else {
                    // No rationale needed, so the system dialog is shown directly.
                    ActivityCompat.requestPermissions(Custompage540591.this, locationPermissions, 1);
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size and ignores the current and total quotas: an
            // estimate of 5 MB gets a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }
    }
    // ------- End code for web chrome client.

    // ------- Start code to handle caching of clicks in our webviews.
    private String currentUrl;
    /**
     * True between onResume and onPause. handleLoadError uses it to show its dialog only while the
     * activity is in front.
     */
    private boolean resumed;

    private final class PageWebViewClient extends WebViewClient {

        /**
         * The last url handled.  Used to recover when WebKit redirects
         * to "about:blank".
         */
        String lastUrl = "";

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default WebViewClient handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Do nothing here.
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps the real page after an error swaps
            // in the blank page, and refresh and Retry can reload it.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // Remembered so that a menu created after loading began can still show the indicator.
            pageLoading = true;
            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();

            // Clearing history here stops the back key from returning to the blank placeholder or
            // to the failed page behind it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The pre-API-23 callback; both variants share handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int statusCode = error.getErrorCode();
            // This variant also fires for sub-resources. handleLoadError ignores any URL other
            // than currentUrl, so a failing image on a working page shows nothing.
            handleLoadError(view, request.getUrl().toString());
        }

        private void handleLoadError(WebView view, String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replaces the browser error page with a blank one. onPageStarted does not
                // overwrite currentUrl with it, so the failed URL stays available to Retry.
                view.loadUrl("about:blank");

                // The dialog needs a visible, live window, so nothing is shown while paused or
                // finishing; the blank page is still loaded.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540591.this);

                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and blocked. Anything else is parsed and routed
            // through handleUrl.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            } else {
                lastUrl = url;
                return true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return response;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 24+ variant, routed through the same handleUrl.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Returns true when the WebView must not load the URI because it was sent elsewhere or
         * blocked, and false to let the WebView load it. Branches are tested in order, so app
         * links win over every scheme check.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540591.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                // Recorded whether or not the app opened, so an about:blank navigation that
                // follows can replay it.
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Opens the dialer rather than calling, built from a dial form of the URI.
                launchIntent(android.content.Intent.ACTION_DIAL,
                        IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // only handle SMS if we have the option set not to handle unknown schemes.
                launchExternalUri(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                // mailto, geo, market and vnd.youtube each open an external view intent with its
                // own failure message.
                launchIntent(android.content.Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(android.content.Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent(android.content.Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(android.content.Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (handleUnknownSchemes) {
                // Every path inside this branch returns. So while handleUnknownSchemes is true,
                // the asset and about:blank branches below are never reached.
                Uri intentUri = null;
                try {
                    // Web URIs are left for the WebView; any other scheme is converted by
                    // IntentFactory and opened by IntentHelper.
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    } else {
                        intentUri = IntentFactory.toExternalUri(uri);
                        url = intentUri.toString();
                    }

                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                        // No app for the URI only shows a message; the load is still blocked.
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                } catch (Exception ex) {
                }

                // Intent creation failed above for some reason.
                if (UriUtils.isWebUri(uri)) {
                    // Reached when an exception other than ActivityNotFoundException escapes
                    // above. The message names whichever URI form is available.
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                } else if (intentUri != null) {
                    // A non-null intentUri means the conversion worked but opening it failed.
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = url;
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // Ignore this URI.
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Retry the last url: native schemes are handled again,
                // anything else is reloaded in the WebView.
                Uri last = Uri.parse(lastUrl);
                // True only when lastUrl has one of the schemes this method sends to other apps.
                // Those are replayed through handleUrl so the app opens again instead of the
                // WebView trying to load them.
                boolean openLast = false;

                if (last != null) {
                    String lastScheme = last.getScheme();
                    openLast = "mivorio".equals(lastScheme) ||
                            "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) || "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme);
                }

                if (openLast) {
                    handleUrl(view, last);
                } else {
                    // Any other last URL, including an empty one, is loaded directly into the
                    // WebView.
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Reached only when handleUnknownSchemes is false and no earlier branch matched;
                // the WebView loads the URL and it becomes lastUrl.
                lastUrl = url;
                return false;
            }
        }

        /**
         * Launches an intent from the spcified Uri instead of attempting to
         * launch it as a new url in WebKit.
         */
        private boolean launchExternalUri(Uri uri, String scheme) {
            // lastUrl is set before the attempt, so it is recorded even when no app can take it.
            lastUrl = uri.toString();

            try {
                // Failure returns false, but the sms branch of handleUrl ignores the result and
                // still blocks the load.
                Intent intent = IntentHelper.createIntent(uri, scheme);

                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Launches an intent instead of attempting to launch it as a new url in WebKit.
         */
        private boolean launchIntent(String action, Uri uri, int errorMsgResourceId) {
            // lastUrl is set first for the same replay reason. An errorMsgResourceId of 0
            // suppresses the failure message.
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (errorMsgResourceId != 0) {
                    Toast.makeText(getApplicationContext(), errorMsgResourceId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
    }
    // ------- End   code to handle caching of clicks in our webviews.

    @Override
    protected String getActivityTitleForAnalytics() {
        // The same string resource is used for the toolbar title in onCreate.
        return getString(R.string.Custompage540591_activity_title);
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * A single static checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public void onBackPressed() {
        // A back press that the page history can take is consumed earlier in onKeyDown.
        super.onBackPressed();
    }


    // ------- Start page lifecycle code.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolved only while still at the -1 sentinel.
        if (styleId == -1) {
            styleId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage540591_activity_title);


        // Must come before any CookieSyncManager.getInstance() call in onPageFinished, onPause or
        // onResume, which fail without it.
        CookieSyncManager.createInstance(this);


        webView = findViewById(R.id.webView1);
        // Both clients are installed before any loadUrl, so the first navigation is already routed
        // and tracked.
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        // API 21 and up also allow mixed content in compatibility mode and third-party cookies;
        // older versions keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom with hidden on-screen controls leaves pinch gestures as the only way to
        // zoom.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Open the download in another app; if none can take it,
                // fall back to opening the url.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Offers the download URL with the server-reported MIME type to another app. If
                // none accepts it, the plain URL is opened instead, and a message appears only
                // when that also fails.
                intent.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });





        // Check for a launch page.
        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if (navPage != null && !navPage.equals("")) {
            String url = "file:///android_asset/Custompage540591" + navPage;
            webView.loadUrl(url);
        } else {
            if (savedInstanceState != null) {
                // Without an extra, saved WebView history is restored on recreation; on a first
                // start the configured URL is loaded.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage540591_webview_content));
            }
        }




        // The content ad is loaded here and again in onDelayedAdLoad.
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);

    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward state into the same bundle that onCreate restores from.
        webView.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the WebView, stops cookie syncing and clears resumed. onResume reverses all
        // three.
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
    protected void onDestroy() {
        // The WebView is destroyed before the base activity finishes its own teardown.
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
    // ------- End page lifecycle code.



    @Override
    protected void setContentView() {
        // The layout must provide the webView1 and contentAdLayout ids that onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);

        // Cached so the WebView client can expand and collapse it as pages load.
        refreshItem = menu.findItem(R.id.refresh);

        // A page that started loading before the menu existed still gets its indicator.
        if (pageLoading) {
            showLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Load the content ad.
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Intercept "back"
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    // currentUrl is preferred over reload() because after an error the WebView
                    // shows about:blank. reload() would only reload the blank page, while
                    // currentUrl still holds the failed page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }

                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
