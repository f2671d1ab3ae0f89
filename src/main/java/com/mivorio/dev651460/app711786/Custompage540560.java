/*
 * Hosts a toolbar page around a WebView that loads either a bundled asset page or a default URL,
 * and routes in-page navigation. The inner WebViewClient decides per URL whether the WebView loads
 * it or an external app handles it. It also turns main-page load failures into a blank page with a
 * retry dialog. The inner WebChromeClient answers geolocation prompts by asking for runtime
 * location permission, and stores the pending callback until onRequestPermissionsResult replies.
 * Lifecycle methods pause, resume and destroy the WebView, sync cookies and drive the refresh menu
 * animation from the shared isLoading flag.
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

public class Custompage540560 extends MivorioActivity {
    /**
     * Requested together with request code 1; onRequestPermissionsResult only answers a pending
     * geolocation prompt when that same code comes back.
     */
    private final static String[] LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * One static instance shared by every instance of this activity, used only by
     * isParentReachable.
     */
    private final static MivorioActivity.ParentChecker themeChecker = new MivorioActivity.ParentChecker();
    MenuItem refreshItem;
    WebView webView;
    /**
     * -1 marks the id as not yet resolved; onCreate fills it from ThemeResolver only while it is
     * still -1.
     */
    int pageId = -1;
    /**
     * The URL of the last page whose load started, with about:blank excluded, so it keeps pointing
     * at the real page after an error swaps in the blank page; refresh and retry both reload it.
     */
    private String currentUrl;
    private int lastErrorCode = -1;
    private boolean handleUnknownSchemes = true;
    private boolean isLoading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * A geolocation prompt that is waiting on the permission dialog, kept with its origin so the
     * answer can reach it later; both are set together and cleared together once answered.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;
    /**
     * True between onResume and onPause; the connection error dialog is only shown while it is
     * set.
     */
    private boolean resumed;

    /**
     * Looks up a public no-argument WebView method by name and calls it. A missing method, an
     * access failure or an exception thrown inside the call is swallowed, so the call just does
     * nothing; it also does nothing while webView is null.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540560_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // The "material" key is passed as it stands to the shared checker.
        return themeChecker.isReachable(this, "material");
    }

    /**
     * Answers storage quota requests and geolocation prompts coming from the page.
     */
    private final class ChromeClientImpl extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates, e.g. an estimate of 5,000,000 bytes
            // becomes a quota of 10,000,000.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation turned off, every prompt is denied at the end of this method
            // without asking the user.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage540560.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage540560.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Allows the origin without asking the WebView to remember the choice, so the
                    // next prompt runs this check again.
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any dialog or request, because the answer arrives later in
                    // onRequestPermissionsResult or in the dialog listeners.
                    locationCallback = callback;
                    locationOrigin = origin;

                    // When neither permission needs a rationale, the system request is made
                    // straight away and this method returns without showing its own dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540560.this, android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540560.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage540560.this, LOCATION_PERMISSIONS, 1);
                        return;
                    }

                    String message = getString(R.string.location_permission_request);

                    // OK moves on to the system request; Cancel denies the stored prompt at once.
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Custompage540560.this, LOCATION_PERMISSIONS, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    locationCallback.invoke(locationOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    // Dismissing the dialog by Back or an outside tap also denies, so the page
                    // gets an answer on every path.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            locationCallback.invoke(locationOrigin, false, false);
                        }
                    };
                    new AlertDialog.Builder(Custompage540560.this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener)
                            .create().show();
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Routes navigation: each URL is either returned to the WebView to load or handed to an
     * external app, and lastUrl records the most recent choice.
     */
    private final class WebViewClientImpl extends WebViewClient {
        /**
         * The URL most recently loaded, handed out or dropped; the about:blank branch uses it to
         * replay that choice after an error page.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer-API variant; both variants feed the same routing in handleUrlOverride.
            Uri uri = request.getUrl();
            return handleUrlOverride(view, uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and swallowed: returning true stops the WebView from
            // loading anything.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrlOverride(view, uri);
            } else {
                lastUrl = url;
                return true;
            }
        }

        /**
         * Returns true when the URL is handled outside the WebView, which cancels the in-view
         * load, and false to let the WebView load it. App links are checked first, then the fixed
         * schemes, then either the unknown-scheme handling or the about:blank recovery, depending
         * on handleUnknownSchemes.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are always consumed, even when opening fails; in that case a toast shows
            // the display form of the URL.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540560.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else {
                // tel links open the dialer with the number and are never loaded in the page.
                if ("tel".equals(scheme)) {
                    launchActionWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                    return true;
                } else if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    openUriWithAction(IntentFactory.buildUri(uri, 5432), scheme);
                    return true;
                } else if ("mailto".equals(scheme)) {
                    launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418),
                            R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418),
                            R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432),
                            R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    launchActionWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (handleUnknownSchemes) {
                    Uri intentUri = null;
                    String newUrl = null;
                    try {
                        if (UriUtils.isWebUri(uri)) {
                            lastUrl = url;
                            return false;
                        }
                        // Converts the URI into a form an external app can open; if this throws,
                        // intentUri stays null and the catch below reports the original URI
                        // instead.
                        intentUri = IntentFactory.toExternalUri(uri);
                        newUrl = intentUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), newUrl);
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = newUrl;
                        return true;
                    } catch (Exception e) {
                        if (UriUtils.isWebUri(uri)) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-null intentUri means conversion worked but a later step threw,
                            // so the converted form is shown and recorded.
                            if (intentUri != null) {
                                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)),
                                        Toast.LENGTH_SHORT).show();
                                lastUrl = newUrl;
                                return true;
                            }
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reached only after an exception that did not return earlier; it still
                    // returns true so the WebView does not try the failed URL.
                    lastUrl = url;
                    return true;
                } else {
                    // This asset URL is always let through to the WebView.
                    if ("file:///android_asset/webkit/".equals(url)) {
                        return false;
                    }
                    // The blank page is where the error handler sends the WebView, so loading it
                    // instead replays whatever lastUrl holds.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        // After an error page, hand the last external link out again or reload the last page
                        Uri lastUri = Uri.parse(lastUrl);
                        boolean reload = false;
                        if (lastUri != null) {
                            String lastScheme = lastUri.getScheme();
                            if (lastScheme != null) {
                                switch (lastScheme) {
                                    case "mivorio":
                                    case "tel":
                                    case "mailto":
                                    case "geo":
                                    case "market":
                                    case "vnd.youtube":
                                    case "sms":
                                    case "smsto":
                                        reload = true;
                                }
                            }
                        }
                        if (reload) {
                            handleUrlOverride(view, lastUri);
                            return true;
                        }
                        view.loadUrl(lastUrl);
                        return true;
                    } else {
                        lastUrl = url;
                        return false;
                    }
                }
            }
        }

        /**
         * Records the URI before starting the activity, so about:blank recovery can replay it even
         * if the launch fails. Any exception counts as failure, and a message id of 0 turns off
         * the toast.
         */
        private boolean launchActionWithFallback(String action, Uri uri, int failureMessageId) {
            lastUrl = uri.toString();
            try {
                Intent i = new Intent(action, uri);
                startActivity(i);
                return true;
            } catch (Exception e2) {
                if (failureMessageId != 0) {
                    Toast.makeText(getApplicationContext(), failureMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Builds the intent from the URI and its scheme through IntentHelper; any failure shows
         * the generic "no app" toast.
         */
        private boolean openUriWithAction(Uri uri, String type) {
            lastUrl = uri.toString();
            try {
                Intent i = IntentHelper.createIntent(uri, type);
                startActivity(i);
                return true;
            } catch (Exception e2) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Newer callback for failed requests, including subresources;
            // showConnectionErrorDialog filters out everything but the main page.
            int errorCode = error.getErrorCode();
            String url = request.getUrl().toString();
            showConnectionErrorDialog(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so the error page never replaces the URL that retry and
            // refresh reload.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // Kept as a flag so onCreateOptionsMenu can restart the animation if the menu is built
            // while a load is already running.
            isLoading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies from this load to storage; this needs the instance created in
            // onCreate.
            CookieSyncManager.getInstance().sync();
            // Once the blank error page finishes, the back/forward list is cleared, so onKeyDown
            // then finds no history and Back goes to the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handler cancels the load when a certificate error occurs.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            // Older callback; it leads to the same dialog as the request-based one.
            showConnectionErrorDialog(view, url);
        }

        /**
         * Only reacts when the failed URL equals currentUrl, so a broken image on a working page
         * is ignored. The page is swapped for about:blank first. The dialog is skipped while
         * paused or finishing, because it would attach to a window that is going away.
         */
        private void showConnectionErrorDialog(final WebView view, String url) {
            if (currentUrl != null) {
                if (currentUrl.equals(url)) {
                    view.loadUrl("about:blank");

                    if (resumed && !isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540560.this);
                        builder.setTitle("No Internet connection")
                                .setMessage("Please check your connection and try again.")
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (currentUrl != null) {
                                            // currentUrl still holds the failed page, since
                                            // onPageStarted ignored about:blank.
                                            view.loadUrl(currentUrl);
                                        }
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Resolved only when no value was set before onCreate.
        if (pageId == -1) pageId = ThemeResolver.resolve(this);

        setToolbarTitle(R.string.Custompage540560_activity_title);

        // Must run before the getInstance calls in onPageFinished and onResume.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClientImpl());
        // geolocationEnabled starts false and this class never changes it, so the setting stays
        // off and the chrome client denies prompts.
        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClientImpl());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Builds the storage path from the package name under the app data directory.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed content and third-party cookie settings exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // The single zoomEnabled flag drives built-in zoom, zoom support, overview mode and wide
        // viewport together; on-screen zoom buttons stay hidden either way.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are handed to an app for the MIME type first, then opened as a plain URL, and
        // only then reported as failing in a toast.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
                final Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                downloadIntent.setDataAndType(uri, mimeType);
                try {
                    startActivity(downloadIntent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        String webContent = "";
        Intent intent = getIntent();
        if (intent != null) {
            webContent = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        if (webContent != null && !webContent.equals("")) {
            webContent = "file:///android_asset/Custompage540560" + webContent;
            webView.loadUrl(webContent);
        } else {
            if (bundle != null) {
                webView.restoreState(bundle);
            } else {
                webContent = getString(R.string.Custompage540560_webview_content);

                webView.loadUrl(webContent);
            }
        }
        LinearLayout layout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the WebView history into the same bundle that onCreate passes to restoreState.
        webView.saveState(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // The menu can be built after loading has begun, so a running load starts the animation
        // here.
        refreshItem = menu.findItem(R.id.refresh);
        if (isLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Reloads currentUrl instead of calling reload(), so after an error the real
                    // page comes back rather than the blank one.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Pauses and resumes the WebView through reflection; if the call fails it is silently
        // skipped.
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

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass tears the activity down.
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout layout = findViewById(R.id.contentAdLayout);
        // Loads the content ad again into the same layout used in onCreate.
        AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and only reaches the activity once there is nothing
        // left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only answers a request made with code 1 while a prompt is pending. An empty result
        // array, as from an interrupted request, counts as denied, and any single denial denies,
        // e.g. [GRANTED, DENIED] gives false. The pending pair is cleared so a later result cannot
        // answer it twice.
        if (requestCode == 1 &&
                locationCallback != null && locationOrigin != null) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            } else {
                granted = false;
            }
            locationCallback.invoke(locationOrigin, granted, false);
            locationCallback = null;
            locationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
