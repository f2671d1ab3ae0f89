/*
 * Shows one web page inside the app's base activity and decides, for every navigation, whether the
 * WebView loads it or another app opens it as an intent. The start page comes from an intent extra
 * (a bundled asset page), from saved WebView state, or from a default URL string resource.
 * PageWebViewClient routes URLs and handles load errors, PageChromeClient answers storage-quota
 * and geolocation prompts, and both share activity fields: currentUrl, loading, resumed,
 * refreshItem and the pending geolocation callback and origin. A geolocation prompt can start a
 * runtime permission request with request code 1, and onRequestPermissionsResult later completes
 * the stored callback. Lifecycle methods pass pause and resume to the WebView and switch cookie
 * syncing off and on.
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

public class Custompage540579 extends MivorioActivity {
    /**
     * Both location permissions are requested together with request code 1, and
     * onRequestPermissionsResult treats the request as granted only if every result is granted.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    WebView webView;
    /**
     * One static instance serves every instance of this activity and is used only by
     * isParentReachable.
     */
    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540579_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }


    /**
     * -1 means the theme variant has not been resolved yet, and onCreate fills it in once.
     */
    int appVariant = -1;
    private int navigationIndex = -1;

    /**
     * Calls a public no-argument WebView method by name through reflection and does nothing if
     * webView is null. Lookup, access and invocation failures are all caught, so a missing method
     * never breaks the lifecycle callback that calls this. Used with "onPause" and "onResume".
     */
    private void callWebViewMethod(String methodName)
    {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    /**
     * While this is true, sms and smsto links skip their own branch and go through the generic
     * external-URI branch, because the sms branch requires it to be false.
     */
    private boolean externalHandlingEnabled = true;

    private final class PageWebViewClient extends WebViewClient {

        /**
         * Holds the last URL this client handled, whether the WebView loaded it or an intent was
         * sent for it. An about:blank load reads it to decide what to replay. It starts out empty.
         */
        String lastUrl = "";

        /**
         * Sets lastUrl before trying to launch, so a launch that fails is still remembered. Any
         * exception from building or starting the intent returns false, and a toast appears only
         * when msgId is non-zero, so 0 launches with no message. Callers ignore the result.
         */
        private boolean startIntentWithFallback(String intentAction, Uri dataUri, int msgId) {
            lastUrl = dataUri.toString();
            try {
                Intent intent = new Intent(intentAction, dataUri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (msgId != 0)
                    Toast.makeText(getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Follows the same contract, but IntentHelper builds the intent from the URI and scheme,
         * and every failure shows the generic "no app found" toast.
         */
        private boolean startExternalIntent(Uri dataUri, String scheme) {
            lastUrl = dataUri.toString();
            try {
                Intent intent = IntentHelper.createIntent(dataUri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns false to let the WebView load the URI itself and true when the URI was handled
         * elsewhere or dropped. App links are checked first, then the explicit schemes, then the
         * generic branch.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();

            String url = uri.toString();
            // App links always return true, even when opening fails, so the WebView never loads
            // them and only a toast reports the failure.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540579.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            // Each explicit-scheme branch ends at the final return true, so the WebView never
            // loads these URIs. For tel, the URI is first rewritten by UriUtils.getDialUri and
            // then opened with ACTION_DIAL.
            if ("tel".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
            } else if (!externalHandlingEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
            } else if ("mailto".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
            } else if ("geo".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
            } else if ("market".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
            } else {
                if (externalHandlingEnabled) {
                    Uri nativeUri = null;
                    boolean nativeSuccess = false;

                    try {
                        // The variable nativeSuccess holds whether the URI is a web URI. A web
                        // URI, such as an ordinary https link, is remembered and handed back to
                        // the WebView by returning false.
                        nativeSuccess = UriUtils.isWebUri(uri);

                        if (nativeSuccess) {
                            lastUrl = url;
                            return false;
                        }
                        // A non-web URI is converted to its external form and passed to
                        // IntentHelper.openUrl. A missing handler only shows a toast, and the
                        // converted URL becomes lastUrl.
                        nativeUri = IntentFactory.toExternalUri(uri);
                        String nativeUrl = nativeUri.toString();
                        try {
                            IntentHelper.openUrl(view.getContext(), nativeUrl);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = nativeUrl;
                        return true;
                    } catch (Exception e) {
                    }

                    // Reached only if something in the try threw. A web URI reports its formatted
                    // display URL. A URI that was already converted reports and remembers the
                    // converted form. Otherwise the original URI is reported. Every path ends by
                    // returning true.
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    } else if (nativeUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(nativeUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = nativeUri.toString();
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                }

                // Reached only when external handling is off. The WebView may load this asset
                // directory URL directly.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                else if ("about:blank".equalsIgnoreCase(url))
                {
                    // about:blank is what showConnectionErrorDialog loads over a failed page, so
                    // it is not shown here. Instead lastUrl is replayed. For example, if lastUrl
                    // was "mailto:x@y", its scheme is in the list below, so handleUrlOverride runs
                    // again and relaunches the mail intent. If lastUrl was an https page,
                    // view.loadUrl loads it again.
                    Uri last = Uri.parse(lastUrl);
                    boolean finishedLoadingThroughIntent = false;
                    if (last != null) {
                        String lastScheme = last.getScheme();
                        if ("mivorio".equals(lastScheme) ||
                                "tel".equals(lastScheme) ||
                                "mailto".equals(lastScheme) ||
                                "geo".equals(lastScheme) ||
                                "market".equals(lastScheme) ||
                                "vnd.youtube".equals(lastScheme) ||
                                "sms".equals(lastScheme) ||
                                "smsto".equals(lastScheme))
                            finishedLoadingThroughIntent = true;
                    }

                    if (finishedLoadingThroughIntent) {
                        handleUrlOverride(view, last);
                        return true;
                    } else {
                        view.loadUrl(lastUrl);
                        return true;
                    }
                }
                else
                {
                    // Any other URL loads in the WebView and becomes lastUrl.
                    lastUrl = url;
                    return false;
                }
            }

            // Only the explicit scheme branches reach this line, and returning true keeps the
            // WebView from loading those URIs.
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // In this string overload, a null or empty URL is never parsed. It is stored as
            // lastUrl and the load is blocked by returning true.
            if ((url != null) && !url.equals(""))
                return handleUrlOverride(view, Uri.parse(url));
            lastUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Sends the request's Uri through the same routing as the string overload, with no
            // empty check.
            return handleUrlOverride(view, request.getUrl());
        }

        @Override
        public void onLoadResource(WebView view, String url) { }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning super's result, which is null, leaves every resource request to the
            // WebView's normal network loading.
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Only an error for the page recorded in currentUrl counts, so errors for sub-resources or
         * for older pages are ignored. The failed page is replaced with about:blank. onPageStarted
         * does not record that URL, so currentUrl keeps the failed address for Retry. The dialog
         * is built only while the activity is resumed and not finishing.
         */
        private void showConnectionErrorDialog(final WebView view, String url)
        {
            if ((currentUrl == null) || !currentUrl.equals(url))
                return;

            view.loadUrl("about:blank");

            if (resumed == false || isFinishing())
                return;

            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540579.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Retry loads the remembered failed URL again, and only if one exists.
                    if (currentUrl !=  null)
                        view.loadUrl(currentUrl);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            String url = request.getUrl().toString();
            // Every matching error leads to the same dialog, whatever its error code.
            showConnectionErrorDialog(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            // The older overload gets the same handling, keyed on the URL string it receives.
            showConnectionErrorDialog(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Leaves SSL errors to WebViewClient's default, which cancels the load.
            super.onReceivedSslError(view, handler, error);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // about:blank is skipped so that the error placeholder does not overwrite the URL that
            // Retry and refresh rely on.
            if (!url.equals("about:blank"))
                currentUrl = url;

            // The loading flag lets onCreateOptionsMenu expand the refresh item if the menu is
            // created after the page has already started.
            loading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            // Cookies are synced after every finished page so they are written to storage.
            CookieSyncManager.getInstance().sync();
            // When the about:blank placeholder finishes, the back history is cleared, so the back
            // key cannot step through the failed page.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }
    }

    private final class PageChromeClient extends WebChromeClient {

        /**
         * Each time the quota is exceeded it is raised to twice the estimated size. For example, a
         * 5 MB estimate gives a 10 MB quota.
         */
        @Override
        public void onExceededDatabaseQuota(String origin, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Set the new quota
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // geolocationEnabled starts false. While it stays false, every prompt is denied at
            // once through the else branch.
            if (geolocationEnabled) {
                // Both permissions must already be granted. The origin is then allowed with retain
                // set to false, so the WebView asks again next time.
                if ((ContextCompat.checkSelfPermission(Custompage540579.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(Custompage540579.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    callback.invoke(origin, true, false);
                } else {
                    // The callback and origin are stored so they can be completed later by
                    // onRequestPermissionsResult or by the dialog listeners. A new prompt before
                    // that happens overwrites the earlier pair.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // The rationale dialog appears when the system asks for one for either
                    // permission. OK starts the request, while Cancel or dismissing the dialog
                    // denies the origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540579.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Custompage540579.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        //displayRationale
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage540579.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Custompage540579.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        //Request the permission
                        ActivityCompat.requestPermissions(Custompage540579.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a stored callback and origin is handled here. Every other
        // result goes to super.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // An empty result array, as from an interrupted request, counts as a denial. Otherwise
            // a single denied entry makes the answer false.
            if (grantResults.length > 0) {
                boolean hasPermission = true;
                for(int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }
                pendingGeoCallback.invoke(pendingGeoOrigin, hasPermission, false);
            } else {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
            }
            // Clearing the pair stops a later permission result from invoking the same callback
            // again.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean loading = false;
    private boolean geolocationEnabled = false;
    /**
     * This one flag drives all four zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Stays null until the options menu is created, so every use of it checks for null first.
     */
    MenuItem refreshItem;
    /**
     * Holds the last non-blank page that started loading. Refresh, Retry and the error filter all
     * read it.
     */
    private String currentUrl;

    /**
     * Expands the refresh item's action view while a page loads, and onPageFinished collapses it
     * again.
     */
    protected final void updateRefreshItem()
    {
        if(refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // If a page started loading before the menu existed, the item is expanded now so it
        // matches the current state.
        if (loading)
            updateRefreshItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if(webView != null) {
                    // Refresh loads currentUrl instead of calling reload, so after an error it
                    // does not simply reload the about:blank placeholder. It falls back to reload
                    // only before any page has started.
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
    public void onSaveInstanceState(Bundle state)
    {
        // The WebView's history is saved into the same bundle. onCreate restores it only when no
        // navigation-page extra is given.
        super.onSaveInstanceState(state);
        // Save the state of the WebView
        webView.saveState(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme variant is resolved only when appVariant still holds the -1 "not yet resolved"
        // value.
        if (appVariant == -1) {
            appVariant = ThemeResolver.resolve(this);
        }

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and the start-page choice
            // below treats that the same as an empty string.
            navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        setToolbarTitle(R.string.Custompage540579_activity_title);

        // The CookieSyncManager singleton must exist before getInstance is called in onPause,
        // onResume and onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());
        // WebView geolocation is switched on only when the same flag that PageChromeClient checks
        // is set.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());

        //enable JS
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        //database
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases are stored in the app's own databases directory, built from the package
        // name.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        //dom storage
        webView.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Compatibility mode lets HTTPS pages load some HTTP content, and third-party cookies
            // are accepted. Both APIs are used only from Lollipop on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        //plugin state
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        //zooming support
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Zoom gestures keep working through the built-in controls while the on-screen zoom
        // buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is first offered to any app that views the URL with its MIME type. If none
        // exists, it is retried as a plain URL through IntentHelper, and a toast appears only if
        // both attempts fail.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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

        if ((navigationPage == null) || navigationPage.equals(""))
        {
            if (savedInstanceState != null) {
                // Restore the state of the WebView
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage540579_webview_content));
            }
        }
        else
        {
            String startUrl = "file:///android_asset/Custompage540579"+ navigationPage;
            webView.loadUrl(startUrl);
        }

        // The content ad is loaded into this layout here, and onDelayedAdLoad loads it into the
        // same layout again.
        LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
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

    private boolean resumed;

    @Override
    protected void onPause() {
        super.onPause();

        //call WebView.onPause
        callWebViewMethod("onPause");

        // stopSync here pairs with startSync in onResume, so cookies sync only while the screen is
        // in the foreground.
        CookieSyncManager.getInstance().stopSync();

        // While resumed is false, showConnectionErrorDialog loads the blank placeholder but shows
        // no dialog.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //call WebView.onResume
        callWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        resumed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView's history. Only when there is no
        // history does the activity handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // Parent reachability is checked by the shared ParentChecker with the key "material".
        return parentHelper.isReachable(this, "material");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        // After the base class runs its delayed-load step, the content ad is requested again in
        // the same layout onCreate uses.
        super.onDelayedAdLoad();
        LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
    }
}
