/*
 * Shows one page in a WebView and routes each navigation it makes: web addresses load in the view,
 * while tel, mailto, geo, market, vnd.youtube, app links and other non-web schemes are handed to
 * other apps through intents, with a toast when no app can take them. PageViewClient decides each
 * navigation and tracks lastLoadedUrl, and its page callbacks keep currentUrl and pageLoading
 * current for the refresh menu item. When the main page fails, the view is switched to about:blank
 * and a Retry dialog reloads currentUrl. PageChromeClient handles web page location requests by
 * checking or requesting the two location permissions, parking the WebView callback until
 * onRequestPermissionsResult answers it. Lifecycle methods pause and resume the WebView and cookie
 * syncing and save and restore its state.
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

public class Custompage540605 extends MivorioActivity {

    /**
     * Assigned in onCreate; onDestroy, onSaveInstanceState and onKeyDown use it without a null
     * check, so they rely on onCreate having run.
     */
    WebView webView;
    /**
     * Set only once onCreateOptionsMenu runs, so page callbacks that arrive earlier find it null
     * and skip the refresh animation.
     */
    MenuItem refreshItem;
    /**
     * URL of the last page load that started, never about:blank; the Retry button and the refresh
     * item reload it, and showConnectionError compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showConnectionError shows its dialog only while this is
     * true.
     */
    private boolean resumed;
    /**
     * -1 means not yet set; onCreate fills it from ThemeResolver.resolve only while it still holds
     * -1.
     */
    int adSlotId = -1;
    private int navigationIndex = -1;
    /**
     * Chooses the branch in handleUrlLoad: while true, sms and smsto links skip their own branch
     * and other non-web schemes go through IntentFactory.toExternalUri; the asset, about:blank and
     * final branches run only when it is false.
     */
    private boolean externalAppsAllowed = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it so a load
     * that began before the menu existed still gets the refresh animation.
     */
    private boolean pageLoading = false;
    /**
     * While false, onCreate leaves WebView geolocation off and every location prompt from a page
     * is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Feeds the built-in zoom, zoom support, overview mode and wide viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * WebView callback held while a runtime location permission request or its rationale dialog is
     * open; onRequestPermissionsResult answers it and then clears it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    /**
     * Origin that goes with pendingGeoCallback; the callback is always invoked with this value.
     */
    private String pendingGeoOrigin = null;
    /**
     * Fine and coarse location are requested together under request code 1, and both must be
     * granted for the page to get location.
     */
    private static String locationPermissions[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /*
    The parent checker decides whether the parent of this activity can be reached.
    */
    private static ParentChecker featureChecker = new ParentChecker();

    /**
     * Decides which navigations stay in the WebView and which open another app, and turns main
     * page load failures into a blank page plus a Retry dialog.
     */
    private final class PageViewClient extends WebViewClient {

        /**
         * Last URL this client loaded or sent to another app; starts empty and is read by the
         * about:blank branch to replay the previous navigation.
         */
        String lastLoadedUrl = "";

        /**
         * Returns the default WebViewClient result, so every resource request loads normally.
         */
        @SuppressWarnings({"NullableProblems", "ConstantConditions"})
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Leaves certificate errors to the default WebViewClient handling, which cancels the load.
         */
        @Override
        @SuppressWarnings({"NullableProblems", "ConstantConditions", "deprecation"})
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError err) {
            super.onReceivedSslError(view, handler, err);
        }


        /**
         * Older overload; a null or empty URL is stored as lastLoadedUrl and returning true keeps
         * the WebView from navigating.
         */
        @Override
        @SuppressWarnings({"NullableProblems", "ConstantConditions", "deprecation"})
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            return handleUrlLoad(view, Uri.parse(url));
        }

        /**
         * Newer overload for the request object; both overloads end in handleUrlLoad, so routing
         * is the same on every API level.
         */
        @Override
        @SuppressWarnings({"NullableProblems", "ConstantConditions"})
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlLoad(view, request.getUrl());
        }

        private boolean handleUrlLoad(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();

            // An app link is opened through IntentHelper; on failure only a toast is shown, and
            // true is still returned so the WebView does not load it.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540605.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                                                                      UriUtils.getDisplayUrl(uri)),
                                   Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The dial URI comes from UriUtils.getDialUri and is then passed through
                // IntentFactory.buildUri with the same code value as the sms and market branches.
                launchIntentWithFallback(Intent.ACTION_DIAL,
                                         IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
                                         R.string.dialer_not_available);
                return true;
            } else if (!externalAppsAllowed && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                                         IntentFactory.buildUri(uri, 5418),
                                         R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                                         IntentFactory.buildUri(uri, 5418),
                                         R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                                         IntentFactory.buildUri(uri, 5432),
                                         R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                                         IntentFactory.buildUri(uri, 5383),
                                         R.string.no_app_found_to_open_url);
                return true;
            } else if (externalAppsAllowed) {
                // Declared outside the try so the catch block can tell whether conversion to an
                // external URI had succeeded before the failure.
                Uri failedIntentUri = null;
                try {
                    // Web URIs return false before any conversion, so http and https pages load
                    // inside the view.
                    if (UriUtils.isWebUri(uri)) {
                        lastLoadedUrl = uriString;
                        return false;
                    }
                    failedIntentUri = IntentFactory.toExternalUri(uri);
                    String str = failedIntentUri.toString();
                    // The inner catch handles only a missing app, with a generic toast; any other
                    // exception from openUrl reaches the outer catch.
                    try {
                        IntentHelper.openUrl(view.getContext(), str);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                       R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = str;
                    return true;
                } catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(),
                                       getString(R.string.failed_to_open_url,
                                                 UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                                       Toast.LENGTH_SHORT).show();
                    } else if (failedIntentUri != null) {
                        Toast.makeText(getApplicationContext(),
                                       getString(R.string.failed_to_open_url,
                                                 UriUtils.getDisplayUrl(failedIntentUri)),
                                       Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = failedIntentUri.toString();
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(),
                                       getString(R.string.failed_to_open_url,
                                                 UriUtils.getDisplayUrl(uri)),
                                       Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = uriString;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                Uri previousUrl = Uri.parse(lastLoadedUrl);

                boolean isMivorioIntent = false;
                if (previousUrl != null) {
                    String previousScheme = previousUrl.getScheme();
                    // The scheme list matches the schemes handled by the branches above plus one
                    // more, so a blank page that follows an intent launch sends that intent again.
                    isMivorioIntent = ("mivorio".equals(previousScheme) ||
                                               "tel".equals(previousScheme) ||
                                               "mailto".equals(previousScheme) ||
                                               "geo".equals(previousScheme) ||
                                               "market".equals(previousScheme) ||
                                               "vnd.youtube".equals(previousScheme) ||
                                               "sms".equals(previousScheme) ||
                                               "smsto".equals(previousScheme));
                }

                if (isMivorioIntent) {
                    // Sends the previous intent URL back through this method rather than loading
                    // it, because the WebView cannot display these schemes.
                    handleUrlLoad(view, previousUrl);
                } else {
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            } else {
                lastLoadedUrl = uriString;
                return false;
            }
        }

        /**
         * Records the URI before trying, so an about:blank replay can repeat it even when no app
         * was found; returns false after a toast on any exception.
         */
        private boolean launchExternalIntent(Uri uri, String originalScheme) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = IntentHelper.createIntent(uri, originalScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                               Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * An errorMessage of 0 suppresses the toast; the caller's own return value does not depend
         * on whether the launch worked.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessage) {
            lastLoadedUrl = uri.toString();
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
         * about:blank is kept out of currentUrl so that after an error the Retry and refresh
         * actions still point at the page that failed.
         */
        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            animateRefresh();
        }

        /**
         * Ends the loading state, collapses the refresh indicator and flushes cookies to storage.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history when the blank page finishes makes canGoBack false, so the Back key
            // in onKeyDown leaves the activity instead of stepping onto the blank or failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, final String failingUrl) {
            // Older error callback; the failing URL is passed on and checked against currentUrl.
            showConnectionError(view, failingUrl);
        }

        /**
         * Newer error callback, which can also report failures of single resources;
         * showConnectionError filters these out by URL.
         */
        @SuppressWarnings({"deprecation", "ConstantConditions"})
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * If page is supposed to be shown, show an alert to notify the user that they cannot be
         * reached (most likely due to a lack of Internet connectivity). This is more user friendly
         * than showing an error within the web view.
         */
        private void showConnectionError(final WebView view, String url) {
            // Only a failure of the page whose load started counts; a failed image or script has a
            // different URL and is ignored.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // No dialog is built while the activity is paused or closing, so it is never
                // attached to a window that is not shown.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540605.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry",
                                              new DialogInterface.OnClickListener() {
                                                  public void onClick(DialogInterface dialog,
                                                                      int which) {
                                                      // currentUrl still holds the failed page because
                                                      // onPageStarted skipped about:blank, so Retry loads
                                                      // that page again.
                                                      if (currentUrl != null) {
                                                          view.loadUrl(currentUrl);
                                                      }
                                                  }
                                              });
                    builder.setNegativeButton("Cancel",
                                              new DialogInterface.OnClickListener() {
                                                  public void onClick(DialogInterface dialog,
                                                                      int which) {
                                                      dialog.dismiss();
                                                  }
                                              });
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Grants extra web database storage and answers location requests from pages.
     */
    private final class PageChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String origin, String key, long currentQuota,
                                            long estimatedSize, long currentDatabaseSize,
                                            WebStorage.QuotaUpdater callback) {
            // Grants twice the estimated size; an estimate of 5 MB gives a 10 MB quota, leaving
            // room before the page must ask again.
            callback.updateQuota(estimatedSize * 2);
        }

        /**
         * With geolocation off the request is denied; with both permissions held it is allowed at
         * once; otherwise the callback is parked and the permissions are requested, after a
         * rationale dialog when Android asks for one.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {

                if ((ContextCompat.checkSelfPermission(Custompage540605.this,
                                                                              Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(Custompage540605.this,
                                                                                 Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    // The final false argument means the WebView does not remember this answer, so
                    // each later request comes through here again.
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any dialog or request so that onRequestPermissionsResult and
                    // the dialog listeners can answer the same callback.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // The rationale dialog is shown if either of the two permissions needs it.
                    if ((ActivityCompat.shouldShowRequestPermissionRationale(Custompage540605.this,
                                                                             Manifest.permission.ACCESS_FINE_LOCATION)) ||
                            (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540605.this,
                                                                                 Manifest.permission.ACCESS_COARSE_LOCATION))

                            ) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request code 1 is the value onRequestPermissionsResult
                                        // checks for before answering the pending callback.
                                        ActivityCompat.requestPermissions(Custompage540605.this,
                                                                          locationPermissions,
                                                                          1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Tapping Cancel and dismissing the dialog both deny the
                                        // request without asking the system for permission.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

                            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Custompage540605.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    } else {
                        // No rationale needed, so the system permission dialog is shown directly.
                        ActivityCompat.requestPermissions(Custompage540605.this, locationPermissions, 1);
                    }
                }
            } else {
                // Geolocation is off, so the page's request is denied.
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Uses the same string resource as the toolbar title set in onCreate.
        return getString(R.string.Custompage540605_activity_title);
    }

    /**
     * Returns the activity type reported to analytics.
     */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static ParentChecker with the key "material".
        return featureChecker.isReachable(this, "material");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below set clients and settings before the first loadUrl, so the first
        // navigation already goes through PageViewClient with the final settings.
        super.onCreate(savedInstanceState);

        if (adSlotId == -1) {
            // ThemeResolver.resolve runs only while adSlotId still holds its -1 default.
            adSlotId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage540605_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        if (geolocationEnabled) {
            // Geolocation is enabled on the WebView only when the flag allows it; otherwise
            // location prompts are denied in PageChromeClient.
            WebSettings
                mWebSettings =
                webView.getSettings();
            mWebSettings.setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageViewClient());

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setLightTouchEnabled(true);
        webViewSettings.setDatabaseEnabled(true);

        // Database files go under the app's own data folder, built from its package name.
        webViewSettings.setDatabasePath("/data/data/"+ getPackageName() +"/databases/");
        webViewSettings.setDomStorageEnabled(true);
        // Mixed content mode and third-party cookie settings are used only on Lollipop and newer,
        // where these calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webViewSettings.setPluginState(WebSettings.PluginState.ON);
        }

        webViewSettings.setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom still works while the on-screen zoom buttons stay hidden.
        webViewSettings.setDisplayZoomControls(false);

        webViewSettings.setSupportZoom(zoomEnabled);
        webViewSettings.setLoadWithOverviewMode(zoomEnabled);
        webViewSettings.setUseWideViewPort(zoomEnabled);

        // A download first tries an app that can view the URL with its MIME type, then
        // IntentHelper.openUrl, and finally shows a toast if neither finds an app.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                final Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, mimetype);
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

        // Start page choice: a navigation extra wins, then saved WebView state, then the default
        // page from resources.
        String url = "";
        Intent navIntent = getIntent();
        if (navIntent != null) {
            url = navIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        // getStringExtra gives null when the extra is absent, so null and empty both fall through
        // to restoring state or the default page.
        if (url != null && !url.equals("")) {
            url = "file:///android_asset/Custompage540605" + url;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage540605_webview_content));
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);

        // Loads the content ad into the layout from webview_main.
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);


    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // Loads the content ad again into the same layout when the delayed load is triggered.
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
    }

    @Override
   public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // refreshItem becomes available here, after onCreate may already have started a page load.
        refreshItem = menu.findItem(R.id.refresh);

        // A load that started before the menu existed would otherwise show no refresh animation
        // until the next page starts.
        if (pageLoading) {
            animateRefresh();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator; onPageFinished
     * collapses it, and nothing happens before the menu exists.
     */
    protected final void animateRefresh() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        // Loads currentUrl rather than calling reload, because after an error the
                        // view holds about:blank and reload would only reload the blank page.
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
    protected void onDestroy() {

        // The WebView is destroyed before the activity's own teardown runs.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved WebView state is restored in onCreate only when no navigation extra is present.
        webView.saveState(outState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key first walks back through the WebView's history and goes to the activity
        // only when there is nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setContentView() {
        // This layout supplies the webView1 and contentAdLayout views looked up in onCreate.
        setContentView(R.layout.webview_main);
    }

    /**
     * Calls a no-argument WebView method looked up by name; if the method is absent or the call
     * throws, nothing happens.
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
    protected void onPause() {
        // Pauses the WebView, stops cookie syncing and clears resumed so connection error dialogs
        // are not shown while paused.
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    protected void onResume() {
        // Mirrors onPause: resumes the WebView and cookie syncing and allows error dialogs again.
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names come from the activity_000_classes array resource.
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
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes, or with no parked callback, go to the base class.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // If request is cancelled, the result arrays are empty.
        boolean granted = (grantResults.length > 0);
        // Access is granted only when the result array is non-empty and every entry is granted;
        // [GRANTED, DENIED] gives false, and the loop stops at the first denial.
        for (int i = 0; granted && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                granted = false;
        }
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        // Clearing the parked fields keeps a later result from being sent to a callback that was
        // already answered.
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

}
