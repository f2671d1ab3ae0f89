/*
 * Hosts one page in a WebView. onCreate configures the WebView and installs a chrome client that
 * handles database quota and geolocation prompts, plus a view client that decides where each
 * navigated URL goes. It then loads an asset path from the launching intent, the saved state, or a
 * URL from string resources, in that order of preference. The shared fields currentUrl, loading,
 * resumed and lastUrl link the page callbacks to the refresh menu item, the offline dialog and the
 * about:blank replay. A geolocation request is held in pendingGeoCallback and pendingGeoOrigin
 * until the permission result or the rationale dialog answers it, and the pause and resume
 * callbacks forward to the WebView and switch cookie syncing.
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

public class Custompage537348 extends MivorioActivity {
	/**
	 * -1 marks the colour as not yet resolved; onCreate fills it from ThemeResolver only while it
	 * still holds -1.
	 */
	int customColor = -1;
	
	// helper that checks whether the parent activity can be reached
	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

    // Keep track of onPause/onResume state
	private boolean resumed;

    // URL of the page last started in the WebView
    private String currentUrl;

    private int pendingState = -1;

    // Calls a no-argument WebView method by name via reflection, ignoring failures
    private void invokeWebViewMethod(String name) {
        // Does nothing while webView is unset. getMethod finds only public methods, and a missing
        // method or one that throws is swallowed, so onPause and onResume always carry on with
        // cookie syncing and the resumed flag.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                // ignore
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
        }
    }

    // When set, links that are not handled otherwise are opened outside the WebView.
    // Disabling this causes URLs from the page opened to be opened within the WebView itself.
    private boolean handleExternally = true;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why updateRefreshIcon and onPageFinished
     * check it before use.
     */
    private MenuItem refreshItem;
    /**
     * Expands the refresh item's action view while a page loads, and onPageFinished collapses it.
     * If a page starts before the menu exists, onCreateOptionsMenu calls this again once the item
     * is found and loading is still true.
     */
    protected final void updateRefreshIcon() {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
        // onCreateOptionsMenu will initialize the refresh icon when it is called.
    }

    /**
     * Both permissions are requested together under request code 1, the code that
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * As initialised, onCreate leaves WebView geolocation off and the prompt handler takes its
     * decline branch. The permission flow below only runs when this is true.
     */
    private boolean geolocationEnabled = false;

    /**
     * Holds the WebView's callback and origin while a runtime permission request is outstanding;
     * onRequestPermissionsResult answers the callback and then clears both fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    private final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the size the page estimated. For example, an estimate of 5,000,000
            // bytes yields a quota of 10,000,000.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // There are three outcomes: the feature is off and the request is declined, both
            // permissions are already granted and it is allowed at once, or the request is parked
            // and the answer is given later after a system request or rationale dialog.
            if (geolocationEnabled) {
                // Check if the location permissions still have to be granted
                if (ContextCompat.checkSelfPermission(Custompage537348.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(Custompage537348.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    // Remember the request until the permission result arrives
                    pendingGeoCallback = callback;
                    // The origin and callback are stored before requesting, because the answer
                    // arrives asynchronously in onRequestPermissionsResult and must reach this
                    // exact callback.
                    pendingGeoOrigin = origin;

                    // A rationale is shown if either permission calls for one; otherwise the
                    // system request goes out directly.
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(Custompage537348.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Custompage537348.this, Manifest.permission.ACCESS_COARSE_LOCATION);

                    if (!shouldShowRationale) {
                        // No rationale needed, request the permissions right away.
                        ActivityCompat.requestPermissions(Custompage537348.this, locationPermissions, 1);
                    } else {
                        // Explain why the location is needed before requesting it.
                        String message = getString(R.string.location_permission_request);
                        // One listener serves both buttons and switches on which one was pressed.
                        // OK starts the system request, and Cancel denies the parked request.
                        final DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage537348.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Passing false as the last argument means the decision is
                                        // not retained, so the page can ask again on a later
                                        // visit.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        // Handle cancel as a deny
                        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Custompage537348.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, onClick)
                                .setNegativeButton(android.R.string.cancel, onClick)
                                .setOnCancelListener(onCancel)
                                .create()
                                .show();
                    }
                } else {
                    // Permission already allowed, don't prompt
                    callback.invoke(origin, true, false);
                }
            } else {
                // Disabled, always decline
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback is handled here; every other result,
        // including a duplicate after the fields are cleared, goes to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean allowed = false;
            // An empty grantResults array, which Android reports when the request is interrupted,
            // counts as denied. Otherwise every entry must be granted; for example, fine granted
            // and coarse denied gives false.
            if (grantResults.length > 0) {
                allowed = true;
                for (int i : grantResults)
                    if (i != PackageManager.PERMISSION_GRANTED)
                        allowed = false;
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            // Clearing both fields prevents a second answer to the same callback.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it to restore the
     * refresh state.
     */
    private boolean loading = false;

    /**
     * Routes every navigation through handleUrl and tracks page state for the activity. lastUrl
     * records the last URL this client handled, so that a later about:blank request can replay it.
     */
    private final class CustomWebViewClient extends WebViewClient {
        // Last URL handled by this client
        String lastUrl = "";

        // Show an error dialog when the current page failed to load.
        private void showOfflineDialog(final WebView webView, String url) {
            // Only errors for the page named in currentUrl take effect; errors for any other
            // failing URL are ignored. The page is swapped for about:blank, and onPageStarted does
            // not record that as currentUrl.
            if (currentUrl != null && currentUrl.equals(url)) {
                // Replace the failed page with a blank one.
                webView.loadUrl("about:blank");

                // Only show the dialog while the activity is in the foreground.
                if (resumed && !isFinishing()) {
                    // resumed is false between onPause and onResume, so no dialog is built for a
                    // backgrounded or finishing activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537348.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    // Retry button
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Retry reloads currentUrl, which still names the failed page because
                            // about:blank never replaces it.
                            if (currentUrl != null)
                                webView.loadUrl(currentUrl);
                        }
                    });

                    // Cancel button
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    // Display the dialog
                    builder.create().show();
                }
            }
        }

        /**
         * lastUrl is recorded before the attempt. Any exception from building or starting the
         * intent produces a toast and a false return, but handleUrl's callers return true either
         * way.
         */
        private boolean launchIntent(Uri uri, String mimeType) {
            lastUrl = uri.toString();
            try {
                Intent i = IntentHelper.createIntent(uri, mimeType);
                startActivity(i);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Works like launchIntent with a plain action intent. A message of 0 suppresses the toast
         * on failure.
         */
        private boolean launchActivity(String action, Uri uri, int message) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (message != 0)
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the URL was consumed and the WebView must not load it, and false to
         * let the WebView load it. App links are checked first, then the fixed scheme list, then
         * the handleExternally split.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage537348.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                           getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                launchActivity(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntent(IntentFactory.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // Open the remaining URLs outside the WebView
            if (handleExternally) {
                Uri intentUri = null;
                String intentUrl = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    intentUri = IntentFactory.toExternalUri(uri);
                    intentUrl = intentUri.toString();
                    try {
                        IntentHelper.openUrl(view.getContext(), intentUrl);
                    } catch (ActivityNotFoundException e) {
                        // No app available to open the URL
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    // lastUrl keeps the converted form, so a replay after about:blank goes through
                    // the converted URL.
                    lastUrl = intentUrl;
                    return true;
                } catch (Exception e) {
                    // Report the failure below
                }
                // This point is reached only after an exception. The toast names whichever form of
                // the URL is available, and all three paths consume the URL.
                if (UriUtils.isWebUri(uri))
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                else if (intentUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = intentUrl;
                    return true;
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                lastUrl = uriString;
                return true;
            }
            else if ("file:///android_asset/webkit/".equals(uriString)) {
                // Let the default WebView behaviour apply in this case
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(uriString)) {
                // Re-handle the last URL when a blank page is requested
                Uri uriToHandle = Uri.parse(lastUrl);

                // A last URL with one of the listed schemes is routed back through handleUrl so it
                // opens in another app; any other last URL is loaded straight into the WebView.
                boolean useBrowser = false;
                if (uriToHandle != null) {
                    scheme = uriToHandle.getScheme();
                    useBrowser = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme)
                            || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme)
                            || "sms".equals(scheme) || "smsto".equals(scheme);
                }

                if (useBrowser) {
                    // The last URL is intended to be used in an intent.
                    handleUrl(view, uriToHandle);
                } else {
                    // The last URL is intended to be used in the WebView. Just load it.
                    view.loadUrl(lastUrl);
                }
                // The blank request itself is always consumed, whichever way the last URL was
                // replayed.
                return true;
            } else {
                // Reached only when handleExternally is false, for URLs that none of the checks
                // above matched; they load inside the WebView.
                lastUrl = uriString;
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A null or empty URL is swallowed: returning true means nothing loads, and lastUrl
            // takes that value.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 24 and above the request's Uri goes straight to handleUrl, with no empty-URL
            // check.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl pointing at the real page, which the Retry
            // button and the refresh item reload.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            updateRefreshIcon();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            // Flushes cookies to storage after each page. getInstance works only because onCreate
            // called createInstance.
            CookieSyncManager.getInstance().sync();
            // History is cleared when the blank page finishes, so after an error canGoBack is
            // false and the back key leaves the activity.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            // Both error overloads call showOfflineDialog, and it acts only if the failing URL
            // equals currentUrl.
            showOfflineDialog(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            showOfflineDialog(view, failingUrl);
        }
        
        @Override
        public void onLoadResource(WebView view, String url) {
        	
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error)
        {
            // Let the default handling cancel the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }
    
    // Intercepts back key events on the WebView to step back in the browsing history.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when no history remains does the
        // default back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Assigned in onCreate. onKeyDown, onDestroy and onSaveInstanceState use it without a null
     * check, so they depend on onCreate having run.
     */
    WebView webView;
    
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537348_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        // The ad is reloaded into the same container that onCreate filled.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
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
	protected void onDestroy() {
		// The WebView is destroyed before the superclass tears down the activity.
		webView.destroy();
		super.onDestroy();
	}
    
    @Override
	protected void onPause() {
		super.onPause();

        // The WebView is paused by reflection and cookie syncing stops. Clearing resumed keeps the
        // offline dialog from showing while the activity is paused.
        invokeWebViewMethod("onPause");
    	CookieSyncManager.getInstance().stopSync();
		resumed = false;
    }
	
	@Override
	protected void onResume() {
		super.onResume();

        // Mirrors onPause: the WebView resumes, cookie syncing restarts, and the offline dialog is
        // allowed again.
        invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;			
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history and state are stored in the same bundle. onCreate restores them
        // only when the intent carries no page path.
        webView.saveState(outState);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(
				R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isParentReachable() {
		// The static helper is shared by all instances and is asked with the fixed key "material".
		return helper.isReachable(this,"material");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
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
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);

        // The item can only be looked up after inflation. If a page is already loading, its
        // expanded state is applied now.
        refreshItem = menu.findItem(R.id.refresh);
        // Initialise the refresh menu item; must be after inflating the menu.
        if (loading)
            updateRefreshIcon();

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
                // Refresh prefers currentUrl because after an error the WebView shows about:blank,
                // and a plain reload would only reload that blank page. reload() is used when no
                // page has started yet.
                if (webView != null) {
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

	private boolean zoomEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		if (customColor == -1) {		
			customColor = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage537348_activity_title);
		
		// createInstance must run before the getInstance calls in onResume, onPause and
		// onPageFinished, or those calls throw.
		CookieSyncManager.createInstance(this); 

		webView = findViewById(R.id.webView1);

        // The chrome client is installed before any load so that quota and geolocation callbacks
        // reach it from the first page.
        webView.setWebChromeClient(new CustomWebChromeClient());

        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);

		// Handle WebView
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		// Web databases are stored under the app's own data directory, built from the package
		// name.
		webView.getSettings()
				.setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

        // From Lollipop on, mixed content uses compatibility mode and third-party cookies are
        // accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Accept third-party cookies in the WebView
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

		// The plugin setting is applied only on SDK levels above ECLAIR_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			apiLevel7plus();
		}
		
		// Set the zoom properties
		apiLevel4plus();

        // A download is offered to an app that views its MIME type. If none exists, the URL is
        // opened as a plain link, and if that also fails a toast is shown.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                String contentDisposition, String mimetype,
                long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // Failed to find an app to open it, so let's fallback to opening the URL
                    try {
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

		// Load the URL
		String url = "";
        Intent intent = getIntent();
        if (intent != null)
            url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");

        if (url != null && !url.equals("")) {
			url = "file:///android_asset/Custompage537348" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
            // Restore the WebView state
            webView.restoreState(savedInstanceState);
        }
        else {
			url = getString(R.string.Custompage537348_webview_content);
            webView.loadUrl(url);
		}
		
		// The content ad is loaded after the page load has been started.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@TargetApi(4)
	private void apiLevel4plus() {
		// Every zoom-related setting follows zoomEnabled. The on-screen zoom buttons stay hidden
		// while pinch zoom still works.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false); // hide zoom controls
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
	}
	
	@TargetApi(8)
	private void apiLevel7plus() {
		// Plugins are switched on unconditionally once the API check in onCreate passes.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	}
}
