/*
 * Hosts one WebView page in an activity, sets it up in onCreate and routes each navigation through
 * an inner WebViewClient. That client decides which URLs load in place and which go to other apps
 * as intents. A WebChromeClient handles storage quota and geolocation prompts, linking them to
 * runtime permission requests. The pending geolocation callback and origin wait in fields until
 * onRequestPermissionsResult or a dialog answers them. The page client keeps two URL fields:
 * currentUrl, set when a page starts, drives refresh and retry; lastUrl, set while routing, drives
 * recovery from about:blank. Lifecycle methods pause and resume the WebView and cookie sync, and
 * save and restore its state.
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

public class Custompage537342 extends MivorioActivity {
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult only treats code 1 as a geolocation answer.
     */
    private static String[] locationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    /**
     * Shared by every instance; isParentReachable asks it about the "material" key.
     */
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

    WebView webView;
    MenuItem refreshItem;
    /**
     * URL of the last page whose load started, never about:blank. Refresh, the Retry button and
     * showConnectionError's check for which page failed all read it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showConnectionError reads it so no dialog opens over a
     * paused activity.
     */
    private boolean resumed;

    /**
     * -1 means not yet resolved; onCreate fills it from ThemeResolver only while it still holds
     * -1.
     */
    int windowColor = -1;
    private int lastIndex = -1;

    /**
     * When true, non-web schemes that no earlier check matched are converted and opened outside
     * the app. When false, sms and smsto go to launchExternal, and other URLs fall through to the
     * asset, about:blank and default branches of handleUrl.
     */
    private boolean handleSchemesInternally = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can show the
     * spinner when the menu is built while a load is still running.
     */
    private boolean pageLoading = false;
    /**
     * False here, so onCreate leaves WebView geolocation off and the chrome client denies every
     * prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for built-in zoom, zoom support, overview mode and wide viewport in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Pending geolocation answer, kept while a permission request or rationale dialog is open. It
     * is set with locationOrigin and cleared with it once onRequestPermissionsResult answers.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;

    /*
     * Invokes a WebView method by name through reflection, ignoring any failure.
     */
    private void invokeWebViewMethod(String methodName) {
        // Looks the method up by name at run time, so a missing method or a failing call is
        // swallowed with no effect; it also does nothing before onCreate has set webView.
        if (this.webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Expanding the refresh item's action view shows the loading spinner; it does nothing until
     * onCreateOptionsMenu has stored the item.
     */
    protected final void showRefreshSpinner() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Custompage537342_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (windowColor == -1) {
            windowColor = ThemeResolver.resolve(this);
        }

        this.setToolbarTitle(R.string.Custompage537342_activity_title);

        // The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);

        this.webView = findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new WebClient());

        // Geolocation is enabled in settings only when the flag allows it; the chrome client still
        // denies prompts when it is off.
        if (geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);

        this.webView.getSettings().setDatabaseEnabled(true);
        // Databases are kept under the app's own package data folder, built from getPackageName.
        this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        this.webView.getSettings().setDomStorageEnabled(true);

        // Mixed content compatibility mode and third-party cookies are set only on Lollipop and
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Built-in zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden,
        // leaving pinch zoom only.
        this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(zoomEnabled);

        this.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Hand the download to an app that can view it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The server's mimetype goes with the URL so a viewer for that type can be picked.
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    // No app can view it directly, so fall back to opening the URL.
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Empty means no navigation page; getStringExtra can return null, so the check below tests
        // both null and empty.
        String navigationPage = "";

        Intent parentIntent = this.getIntent();
        if (parentIntent != null) {
            navigationPage = parentIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String page = "file:///android_asset/Custompage537342" + navigationPage;
            this.webView.loadUrl(page);
        }
        else {
            // With no navigation page, saved state brings back the WebView's history after the
            // activity is recreated; only a fresh start loads the default URL from resources.
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            }
            else {
                this.webView.loadUrl(this.getString(R.string.Custompage537342_webview_content));
            }
        }

        // Loads the content banner ad into the layout's holder once the page is set up.
        LinearLayout bannerAdHolder = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, bannerAdHolder, AdConfig.AdUnits.CONTENT);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept so the spinner helpers and page callbacks can expand or collapse it later.
        this.refreshItem = menu.findItem(R.id.refresh);

        // A load that began before the menu existed would otherwise show no spinner until the next
        // page starts.
        if (this.pageLoading) {
            this.showRefreshSpinner();
        }

        // call base class to handle the rest
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the same content ad again into the same holder when the base class signals a delayed
     * ad load.
     */
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout bannerAdHolder = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, bannerAdHolder, AdConfig.AdUnits.CONTENT);
    }

    protected void onDestroy() {
        // The WebView is destroyed before the base teardown; any later call on it would act on a
        // destroyed view.
        webView.destroy();
        super.onDestroy();
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first walks the WebView's history; the activity handles Back only when there is
        // nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentUrl instead of reloading, because after a connection error the
                    // WebView shows about:blank while currentUrl still holds the failed page.
                    // reload() is used only when no page has started yet.
                    if (this.currentUrl != null) {
                        webView.loadUrl(this.currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onPause() {
        super.onPause();

        // Pauses the WebView through reflection and stops cookie syncing until onResume starts it
        // again.
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();

        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending callback and origin is a geolocation answer; anything
        // else goes to the base class.
        if (requestCode != 1 || locationCallback == null || locationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean isAllowed = true;

        // Allowed only if every result is granted, so [GRANTED, DENIED] gives false. An empty
        // array, as from an interrupted request, also counts as denied.
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllowed = false;
                    break;
                }
            }
        }
        else {
            isAllowed = false;
        }

        // The last argument false tells the WebView not to keep this decision, so the origin is
        // asked again next time.
        locationCallback.invoke(locationOrigin, isAllowed, false);

        // Clearing both fields means a later, unrelated result with code 1 goes to the base class.
        locationCallback = null;
        locationOrigin = null;
    }

    protected void onResume() {
        super.onResume();

        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        this.resumed = true;
    }

    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's history into the bundle that onCreate hands to restoreState.
        this.webView.saveState(outState);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }

    private final class WebClient extends WebChromeClient {
        public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater aQuotaUpdater) {
            // Grants twice the estimated size, so an estimate of 5 MB raises the quota to 10 MB.
            aQuotaUpdater.updateQuota(estimatedSize * 2);
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // With geolocation off, the origin is denied at once and the WebView does not keep
            // that decision.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            boolean haveFinePermission = ContextCompat.checkSelfPermission(Custompage537342.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean haveCoarsePermission = ContextCompat.checkSelfPermission(Custompage537342.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // Both fine and coarse must already be granted to allow the prompt without asking the
            // user.
            if (haveFinePermission && haveCoarsePermission) {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored so the permission result or the dialog buttons can answer the WebView later.
            locationCallback = callback;
            locationOrigin = origin;

            // Request the permissions right away unless a rationale should be
            // shown first; in that case explain the request in a dialog and
            // ask again from its positive button.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage537342.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(Custompage537342.this, Manifest.permission.ACCESS_COARSE_LOCATION);

            if (!showRationale) {
                ActivityCompat.requestPermissions(Custompage537342.this, locationPermissions, 1);
            }
            else {
                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel denies at once; OK leaves the callback pending until
                                // onRequestPermissionsResult answers it.
                                locationCallback.invoke(locationOrigin, false, false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage537342.this, locationPermissions, 1);
                                break;
                            default:
                                break;
                        }
                    }
                };

                // Dismissing the dialog with Back or a tap outside also denies, so the WebView
                // never waits for an answer.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        locationCallback.invoke(locationOrigin, false, false);
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537342.this);
                builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener);
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    private final class PageClient extends WebViewClient {
        /**
         * URL last routed by handleUrl or the launch helpers; the about:blank branch uses it to
         * recover the last real destination.
         */
        String lastUrl = "";

        private void showConnectionError(final WebView view, String url) {
            // Errors for any URL other than the current page, such as failed sub-resources, are
            // ignored.
            if (currentUrl == null || !currentUrl.equals(url)) {
                return;
            }

            final WebView webView = view;
            // The blank page is not recorded as currentUrl by onPageStarted, so Retry and refresh
            // still point at the failed URL.
            view.loadUrl("about:blank");

            // When paused or finishing, the blank page stays but no dialog is shown.
            if (!resumed || Custompage537342.this.isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537342.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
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

        private boolean launchExternal(Uri uri, String scheme) {
            // lastUrl is recorded before the attempt, so it holds this URI even if no app can open
            // it.
            lastUrl = uri.toString();

            try {
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }
			
		/**
		 * Returns true when the app has taken the URL and the WebView must not load it, false to
		 * let it load in place. Checks run in order: app links, tel, sms and smsto when not
		 * handled internally, mailto, geo, market, vnd.youtube, then the remaining cases below.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlStr = uri.toString();

            // App links count as handled even when opening fails; the user only sees a toast.
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537342.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }

            // tel is always sent to the dialer, whatever handleSchemesInternally holds.
            if ("tel".equals(scheme)) {
                launchIntentOrToast(Intent.ACTION_DIAL,
                        IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            }

            if (!handleSchemesInternally) {
                // When schemes are handled internally, sms and smsto skip this and reach the
                // conversion block below instead.
                if (("sms".equals(scheme) || "smsto".equals(scheme))) {
                    launchExternal(IntentFactory.buildUri(uri, 5432), scheme);
                    return true;
                }
            }

            if ("mailto".equals(scheme)) {
                launchIntentOrToast(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchIntentOrToast(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchIntentOrToast(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchIntentOrToast(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            if (handleSchemesInternally) {
                String safeUri = null;
                Uri fallbackUri = null;

				try {
                    // Web URIs load inside the WebView; any other scheme is converted to an
                    // external URI and opened by another app.
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = urlStr;
                        return false;
                    }

                    fallbackUri = IntentFactory.toExternalUri(uri);
                    safeUri = fallbackUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), safeUri);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = safeUri;
                    return true;
                } catch (Exception ex) {
					// The toast depends on how far the attempt got: a web URI, a URI that was
					// already converted, or the raw URI. Only the converted case records safeUri
					// as lastUrl.
					if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                    }
                    else if (fallbackUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = safeUri;
                        return true;
                    }
                    else {
                        Toast
                            .makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT)
                            .show();
                    }

                    lastUrl = urlStr;
                    return true;
                }
            }
            else if ("file:///android_asset/webkit/".equals(urlStr)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(urlStr)) {
                // Reaching about:blank by navigation replays the last routed URL. If its scheme is
                // one of the listed external ones, such as lastUrl "mailto:a@b", it is routed
                // again and the mail app reopens; otherwise lastUrl is loaded back into the
                // WebView.
                boolean urlHandled = false;
				Uri previousUri = Uri.parse(this.lastUrl);
                if (previousUri != null) {
                    String previousScheme = previousUri.getScheme();
                    urlHandled = "mivorio".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme) || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme) || "sms".equals(previousScheme) || "smsto".equals(previousScheme);
                }
				
                if (urlHandled) {
                    this.handleUrl(view, previousUri);
                }
                else {
                    view.loadUrl(this.lastUrl);
                }

                return true;
            }
            else {
                // Any other URL loads in place and is remembered as lastUrl.
                this.lastUrl = urlStr;
                return false;
            }
        }
		
		/**
		 * The first argument is used as the Intent action. Any failure to start shows the given
		 * toast, unless the resource id is 0, and returns false.
		 */
		private boolean launchIntentOrToast(String uriString, Uri uri, int toastStringResId) {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(uriString, uri);
                startActivity(intent);
            } catch (Exception e) {
                if (toastStringResId != 0) {
                    Toast.makeText(getApplicationContext(), toastStringResId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }

            return true;
        }

        public void onLoadResource(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
            // The end of a load clears the loading flag, collapses the spinner and flushes cookies
            // to storage.
            pageLoading = false;

            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            CookieSyncManager.getInstance().sync();

            // History is cleared when the blank error page finishes, so Back in onKeyDown then
            // finds nothing and goes to the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is never stored, so currentUrl keeps the page that failed.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            pageLoading = true;

            showRefreshSpinner();
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks go to showConnectionError, which decides whether the failing
            // URL is the current page.
            showConnectionError(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();

            // Passes the failing request's URL; showConnectionError compares it with currentUrl.
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            super.onReceivedSslError(view, handler, e);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView.
         *
         * @param view the WebView that is initiating the callback.
         * @param request the request whose url is to be loaded.
         * @return true to override, false for default behavior
         */
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // Both overloads pass the URL to handleUrl, which decides whether the WebView loads
            // it.
            return this.handleUrl(view, uri);
        }

        /**
         * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView.
         *
         * @param view the WebView that initiated the callback.
         * @param url the url to be loaded.
         * @return true to have the WebView abort the current url load, false to continue.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked from loading and still recorded as lastUrl.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }

            // The string is parsed so that handleUrl can test its scheme.
            Uri uri = Uri.parse(url);
            return this.handleUrl(view, uri);
        }
    }
}
