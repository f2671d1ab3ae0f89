/*
 * Hosts a WebView that shows a page from the app's assets, a saved state or a string resource, and
 * decides per link whether the WebView loads it or another app opens it. onCreate configures the
 * WebView and attaches two inner clients: ChromeClient answers geolocation prompts and database
 * quota requests, and UrlWebViewClient routes URLs, tracks page start and finish and reacts to
 * load errors. currentUrl, set when a page starts, drives both the refresh action and the offline
 * dialog. pageLoading and refreshItem keep the refresh spinner in step whichever of menu creation
 * and page start comes first. resumed, toggled in onResume and onPause, gates dialogs. geoCallback
 * and geoOrigin hold one pending location request until onRequestPermissionsResult answers request
 * code 1.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Supplies the hooks the base activity asks for (analytics title and type, parent classes,
 * toolbar, layout) and owns the WebView's lifecycle.
 */
public class Custompage537324 extends MivorioActivity {
    /**
     * Assigned in onCreate and destroyed in onDestroy; onKeyDown, onSaveInstanceState and
     * onDestroy use it without a null check, so they rely on onCreate having run.
     */
    WebView webView;
    /**
     * Last URL whose load started, excluding about:blank; null until the first onPageStarted.
     * Because the blank page shown after an error never overwrites it, Retry and Refresh return to
     * the real page.
     */
    private String currentUrl;

    /**
     * True only between onResume and onPause; showOfflineDialog opens no dialog while it is false.
     */
    private boolean resumed;

    /**
     * -1 means the theme is not resolved yet; onCreate resolves it only while it still holds that
     * value.
     */
    int themeId = -1;

    /**
     * Static, so one checker serves every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    private int loadState = -1;

    /**
     * Fixed at true here, so handleUrl routes sms and smsto links through the generic in-app
     * branch, and its content-url branch (about:blank routing) is only reached when this is false.
     */
    private boolean handleSchemesInApp = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load still shows
     * the spinner.
     */
    private boolean pageLoading = false;
    MenuItem refreshItem;

    // Geolocation support
    private boolean geolocationEnabled = false;
    /**
     * Feeds the built-in zoom, support-zoom, overview-mode and wide-viewport settings together, so
     * one flag turns every zoom path on or off.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending WebView geolocation answer and the origin it belongs to; both are set when a
     * permission request or rationale dialog is started and cleared after
     * onRequestPermissionsResult answers.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Requested together under request code 1, the same code onRequestPermissionsResult checks
     * for.
     */
    private static String[] locationPermissions = new String[]{
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView; a missing
     * method, access failure or exception thrown inside it is swallowed, and a null webView makes
     * the call a no-op.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                // Ignore
            } catch (IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // Ignore
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage537324_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Possible parent activities come from a string-array resource rather than code.
        return getResources().getStringArray(R.array.activity_000_classes);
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
    protected boolean isParentReachable() {
        // Asks the shared checker whether the "material" parent can be reached from this activity.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected void setContentView() {

        // The layout must contain the webView1 and contentAdLayout ids that onCreate looks up.
        setContentView(R.layout.webview_main);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Custompage537324_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
        // onPageFinished, which fail without a created instance.
        CookieSyncManager.createInstance(this);

        // Activity UI
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // geolocationEnabled is false as declared, so this setting is skipped and ChromeClient
        // denies every location prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new UrlWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // HTML5 Storage
        webView.getSettings().setDatabaseEnabled(true);
        // Points HTML5 database storage at the app's own databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/"+ getPackageName() +"/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // From Lollipop on, lets secure pages load some insecure content in compatibility mode and
        // accepts third-party cookies for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // The on-screen zoom buttons are hidden below while pinch zoom follows zoomEnabled.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Disable on-screen zoom controls
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        // We have to do this explicitly to enforce zooming disabled
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to another app: first an ACTION_VIEW intent with the URL and its
        // MIME type, then IntentHelper.openUrl, and only if both find no app a short toast.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException ex) {
                    // just load through the 'normal' method
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        String fileName = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            // Null when the extra is missing, which the check below treats like an empty value.
            fileName = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if (fileName != null && !fileName.equals("")) {
            // Route from another activity
            String url = "file:///android_asset/Custompage537324" + fileName;

            webView.loadUrl(url);

        } else if (savedInstanceState != null) {
            // Restoring from config change
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage537324_webview_content));
        }

        // Requested after the page load is started, into the contentAdLayout container.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.webview_options_menu, menu);

            // Kept so page callbacks can expand or collapse the spinner; stays null until the menu
            // exists.
            refreshItem = menu.findItem(R.id.refresh);
        // Covers a load that started before the menu was built, when startRefreshSpinner had no
        // item to expand.
        if (pageLoading) {
            startRefreshSpinner();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Expands the refresh item's action view as a loading indicator; does nothing before the menu
     * is created.
     */
    protected final void startRefreshSpinner() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }

    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Repeats the ad request made in onCreate into the same container.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears the activity down.
        webView.destroy();
        super.onDestroy();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.refresh:
            // Refresh
            if (webView != null) {
                // Prefers currentUrl so refresh after an error reloads the failed page instead of
                // the about:blank placeholder the WebView may be showing.
                if (currentUrl!= null) {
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
    protected void onPause() {
        super.onPause();

        // Pauses the WebView (including JavaScript timers) through reflection and stops cookie
        // syncing until onResume.
        invokeWebViewMethod("onPause"); // Pauses JavaScript timers
        CookieSyncManager.getInstance().stopSync();

        // Disallow dialogs
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1 with a pending callback and origin; anything else goes to
        // the base class.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Allow geolocation only if every requested permission was granted
        boolean granted = grantResults.length > 0;
        // An empty result array, as when the request is interrupted, counts as a denial; for
        // {GRANTED, DENIED} the loop stops at the second entry and reports false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // The third argument false tells the WebView not to remember the decision; the pending
        // pair is then cleared so a later result cannot reuse it.
        geoCallback.invoke(geoOrigin, granted, false);
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counterpart of onPause: resumes the WebView and restarts cookie syncing.
        invokeWebViewMethod("onResume"); // Resume JavaScript timers
        CookieSyncManager.getInstance().startSync();

        // Allow dialogs
        resumed = true;
    }



    /**
     * Answers the page's location requests from the app's runtime permissions and grows HTML5
     * database quota on demand.
     */
    private final class ChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                int fineLocationCheck = ContextCompat.checkSelfPermission(Custompage537324.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);

                int coarseLocationCheck =  ContextCompat.checkSelfPermission(Custompage537324.this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION);


                // Both fine and coarse location must already be granted for an immediate yes;
                // otherwise the request is parked and permission is asked for.
                if (fineLocationCheck == PackageManager.PERMISSION_GRANTED &&
                        coarseLocationCheck == PackageManager.PERMISSION_GRANTED) {


                    // We have permission, allow this geolocation request
                    callback.invoke(origin, true, false);

                } else {
                    // Saved so the dialog listeners or onRequestPermissionsResult can answer
                    // later.
                    geoCallback = callback;
                    geoOrigin = origin;

                    // When the system suggests explaining, a dialog asks first; OK leads to the
                    // permission request, and Cancel, Back or outside tap deny the page.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537324.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage537324.this,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        // Dialog message taken from the location_permission_request string.
                        String appName = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch(which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Ask for permission
                                        ActivityCompat.requestPermissions(Custompage537324.this,
                                                locationPermissions,
                                                1);
                                        // Wait for callback
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Declining in the dialog denies the page without asking
                                        // the system for permission.
                                        geoCallback.invoke(geoOrigin, false, false);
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

                        new AlertDialog.Builder(Custompage537324.this)
                                .setMessage(appName)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();

                    } else {
                        // No explanation needed, so the system request goes out directly and the
                        // answer arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Custompage537324.this,
                                locationPermissions,
                                1);
                        // Wait for callback
                    }
                }
            } else {
                // No geolocation permissions for this webview
                callback.invoke(origin, false, false);
            }
        }



        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size the database needs, for example 5 MB estimated gives
            // a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    /**
     * Decides for each navigation whether the WebView loads it (false from
     * shouldOverrideUrlLoading) or it is consumed (true), tracks page load state and turns
     * main-page errors into an offline dialog.
     */
    private final class UrlWebViewClient extends WebViewClient {

        /**
         * Last URL this client routed or let load; the about:blank branch of handleUrl replays it.
         */
        String lastUrl = "";

        /**
         * Builds an intent through IntentHelper with the scheme as fallback and starts it; any
         * failure shows a toast and returns false.
         */
        private boolean launchIntentForUri(Uri uri, String fallbackUrl) {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, fallbackUrl);
                startActivity(intent);
                return true;

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }


        /**
         * Starts an intent with the given action and URI; on any failure shows fallbackMessage,
         * where 0 means stay silent, and returns false.
         */
        private boolean startIntentWithFallback(String action, Uri uri, int fallbackMessage) {
            // Remember the base intent uri but convert to string
            // We do NOT want to lose any hash parameters passed by the HTML so keep the full string
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (fallbackMessage != 0) {
                    Toast.makeText(getApplicationContext(), fallbackMessage, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        /**
         * Checks run in a fixed order, so app links win over every scheme test and the specific
         * schemes win over the generic handleSchemesInApp branch. Every external-app branch
         * returns true whether or not an app opened, so the WebView never tries to render those
         * schemes itself.
         */
        private boolean handleUrl(WebView webView,Uri uri) {

            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links go to IntentHelper.openAppLink; a false result means nothing opened and
            // the user sees the URL that failed.
            if (UriUtils.isAppLink(uri)) {
                // Intent URI
                if (!IntentHelper.openAppLink(Custompage537324.this, uri)) {
                    Toast.makeText(getApplicationContext(),getString(R.string.failed_to_open_url,UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;

            } else if ("tel".equals(scheme)) {
                // Phone links open the dialer with the number from UriUtils.getDialUri instead of
                // placing a call.
                startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;

            } else if (!handleSchemesInApp && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Only invoke intent directly if scheme NOT being handled inside app
                launchIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
                // With in-app handling off, sms and smsto links become a direct intent; with it on
                // they fall to the generic branch below.
                return true;

            } else if ("mailto".equals(scheme)) {
                // Mail and map links have no in-WebView fallback; a missing app only produces the
                // given toast.
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;

            } else if ("market".equals(scheme)) {
                // Store links open as ACTION_VIEW; the specific toast covers a device without a
                // store app.
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432),R.string.no_app_found_to_open_market_link);
                return true;

            } else if ("vnd.youtube".equals(scheme)) {
                // Video links open as ACTION_VIEW with the generic no-app toast.
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;

            }  else if (handleSchemesInApp) {
                // 'Smart' URI parsing for direct launch of special apps
                // (not for use with file downloads, which are better to be ignored here and handled
                // like normal pages)

                Uri intentUri = null;
                String intentUrl = null;
                try {
                    // Web addresses are left to the WebView; everything else is turned into an
                    // external URI and opened.
                    if (UriUtils.isWebUri(uri)) {
                        // Let the WebView load these itself
                        lastUrl = url;
                        return false;
                    }

                    // If this conversion throws, intentUri stays null and the failure message
                    // below names the original URI.
                    intentUri = IntentFactory.toExternalUri(uri);
                    intentUrl = intentUri.toString();
                    try {
                        // Continue in the standard way with an intent-replaced input value
                        IntentHelper.openUrl(webView.getContext(), intentUrl);
                    } catch (ActivityNotFoundException activityEx) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = intentUrl;
                    return true;

                } catch (Exception ex) {
                    // Fall through to the failure message below
                }

                // Reached only after an exception in the try block; the toast names the original
                // URI, or the converted one when the conversion itself succeeded.
                if (UriUtils.isWebUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                } else if (intentUri != null) {
                    // Conversion worked but opening failed, so the converted URL is remembered and
                    // the event consumed.
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UriUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = intentUrl;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                // Consume the event anyway to prevent content page issues
                lastUrl = url;
                // Consumed even on failure so the WebView does not try to render a scheme it
                // cannot load.
                return true;
            } else {

                // Content urls
                if ("file:///android_asset/webkit/".equals(url)) {
                    // Skipping return to previous activity
                    return false;
                } else if ("about:blank".equalsIgnoreCase(url)) {
                    // Route 'back' from an invalid webview url
                    Uri routedUri = Uri.parse(lastUrl);
                    // An about:blank navigation replays lastUrl: schemes that open other apps go
                    // back through handleUrl, anything else is reloaded in the WebView.
                    boolean handled = false;
                    if (routedUri != null) {
                        String routedScheme = routedUri.getScheme();
                        // These schemes are all handled by earlier branches of handleUrl, so the
                        // recursive call below cannot land in this about:blank branch again.
                        handled = ("mivorio".equals(routedScheme) ||
                                "tel".equals(routedScheme) ||
                                "mailto".equals(routedScheme) ||
                                "geo".equals(routedScheme) ||
                                "market".equals(routedScheme) ||
                                "vnd.youtube".equals(routedScheme) ||
                                "sms".equals(routedScheme) ||
                                "smsto".equals(routedScheme));
                    }

                    // Initiate another outbound intent that is re-tracked by this class, with an
                    // unmodified URL
                    if (handled) {
                        handleUrl(webView, routedUri);
                    } else {
                        // Reload
                        webView.loadUrl(lastUrl);
                    }

                    // The blank page itself is never loaded.
                    return true;

                } else {

                    // Ordinary content URLs load in the WebView and become the replay target.
                    lastUrl = url;
                    return false;
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Entry point on API 24 and later; the string overload below serves older versions,
            // and both end in handleUrl.
            Uri uri = request.getUrl();
            return handleUrl(webView, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();

            // Shown only when the failing request is the current main page; errors for other
            // requests fail the URL match.
            showOfflineDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Pre-API 23 error callback, routed to the same dialog.
            showOfflineDialog(view, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // We must not interfere with WebView url handling here!
        }

        /**
         * Acts only when the failing URL equals currentUrl. It swaps in about:blank to hide the
         * error page, and since onPageStarted skips about:blank, currentUrl still holds the failed
         * URL for Retry.
         */
        private void showOfflineDialog(final WebView view, String fullUrl) {
            if ((currentUrl != null) && currentUrl.equals(fullUrl)) {
                view.loadUrl("about:blank");

                // Skipped while paused or finishing, so no dialog is attached to an activity that
                // is not in front; the blank page is loaded either way.
                if (resumed && !isFinishing()) {
                    // Show in-app alert dialog
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Custompage537324.this);
                    alertDialog.setTitle("No Internet connection");
                    alertDialog.setMessage("Please check your connection and try again.");
                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reloads the failed page if one is still recorded.
                            if (currentUrl != null) view.loadUrl(currentUrl);
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Null or empty URLs are consumed and never loaded.
            if (url != null && !url.equals("")) {
                return handleUrl(webView, Uri.parse(url));
            } else {
                lastUrl = url;
                return true;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank, used as the error placeholder, never replaces the real page address.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            pageLoading = true;
            // Spinner starts on every page start, including the placeholder.
            startRefreshSpinner();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            // The action view collapses only if the menu has been created.
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes the WebView's cookies to storage after each completed page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Clearing history here keeps the Back key from returning to the failed page or
                // the placeholder.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors are never bypassed
            super.onReceivedSslError(view, handler, error);
        }
    }

}
