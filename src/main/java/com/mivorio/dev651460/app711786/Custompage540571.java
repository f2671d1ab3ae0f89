/*
 * Hosts one WebView screen: onCreate configures the WebView, attaches a chrome client and a
 * navigation client, and loads a page chosen from the launching intent, the saved state or a
 * default resource URL. Every navigation passes through PageWebViewClient.handleUrl, which sends
 * app links and non-web schemes to other activities and lets web URLs load in place, recording
 * lastRequestedUrl so a later about:blank can replay it. The activity and its inner clients share
 * currentUrl, loading and resumed, which drive the refresh action, load-error handling and the
 * retry dialog. A geolocation prompt that needs runtime permission parks its callback in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers it.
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

public class Custompage540571 extends MivorioActivity {
	/**
	 * Fine and coarse location are requested together, and onRequestPermissionsResult counts the
	 * request as granted only if every returned result is granted.
	 */
	private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * One static checker is shared by all instances; isParentReachable passes it this activity and
     * the fixed key "material".
     */
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

    WebView webView;
	MenuItem refreshItem;
    /**
     * -1 means the scheme has not been resolved yet; onCreate resolves it from ThemeResolver only
     * while the field still holds -1.
     */
    int colorScheme = -1;

    /**
     * Selects between the two halves of handleUrl: when true, unmatched non-web URIs are converted
     * and opened outside, and sms/smsto also take that path because their own branch requires
     * false; when false, unmatched URLs load in the WebView and the about:blank replay logic
     * applies.
     */
    private boolean useCustomIntents = true;
    /**
     * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it so a load
     * that began before the menu existed still shows the refresh indicator.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler; while false, every page
     * request for location is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together, so turning it off also disables overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Resolve the theme once, before anything that may depend on it.
        if (colorScheme == -1)
            colorScheme = ThemeResolver.resolve(this);

		setToolbarTitle(R.string.Custompage540571_activity_title);

		// Creating the sync manager here is required before the getInstance calls in onPause,
		// onResume and onPageFinished.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true); 
		// Web SQL databases are kept under the app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookie control exist only from Lollipop on, so older
        // devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin state is set only on versions above ECLAIR_MR1.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
		// hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads are not saved by the WebView; the URL is offered to any app that views its
		// MIME type, then to IntentHelper.openUrl, and a toast appears if neither finds a handler.
		webView.setDownloadListener(new DownloadListener() { 
		     @Override
		     public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) { 
		     	Intent intent = new Intent(Intent.ACTION_VIEW);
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

		String page = "";
		Intent intent = getIntent();
		
		if (intent != null)
			page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");

		// A missing extra (null) and an empty one are treated the same.
		if (page != null && !page.equals("")) {
			String url = "file:///android_asset/Custompage540571" + page;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			// Saved state is restored only when no page extra is present, so an activity launched
			// with an extra reloads that asset page when it is recreated.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage540571_webview_content));
		}

        // Add a banner ad...
        LinearLayout layout = findViewById(R.id.contentAdLayout);
        // The banner goes into contentAdLayout; onDelayedAdLoad repeats the same call.
        AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
	}
	
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate so history and the current page survive recreation.
		webView.saveState(outState);
	}
	
	protected boolean isToolbarEnabled() {
		return true;
	}

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Reachability of the parent screen is delegated entirely to the shared checker.
        return helper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a resource array, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540571_activity_title);
	}

	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	private boolean resumed;

	public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // The item is kept so showRefreshIndicator and onPageFinished can expand and collapse it
        // as a loading indicator.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            showRefreshIndicator();

    	return super.onCreateOptionsMenu(menu);
	}

    /**
     * Calls a public no-argument WebView method by name through reflection; a missing method or
     * any invocation failure is ignored, so the lifecycle forwarding quietly does nothing on such
     * devices, and nothing happens before the WebView exists.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException ignored) {
            }
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh reloads currentUrl rather than the WebView's current page, so after an error has
		// replaced the page with about:blank it returns to the last real URL; reload() is used
		// only if no page has started yet.
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
        // The WebView is paused and cookie syncing stops; clearing resumed keeps handleLoadError
        // from showing its dialog while the activity is in the background.
        invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
        invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		// Marks the activity as visible so load errors may show the retry dialog again.
		resumed = true;
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	/***
	 * Shows the loading state on the refresh menu item.
	 */
	protected final void showRefreshIndicator() {
        // Does nothing until onCreateOptionsMenu has stored the item.
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
	}

    @Override
	protected void onDestroy() {
		// The WebView is torn down before the superclass finishes destroying the activity.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first; only at the oldest entry does the key fall
		// through to the default handling, and onPageFinished clears history after about:blank, so
		// a failed page cannot be reached again this way.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// WebKit Chrome client, specialised to handle extra stuff (e.g. sqlite databases)
	private final class PageChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String databaseIdentifier, String url, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each over-quota request is met by granting twice the estimated size; for example an
			// estimated 5 MB database gets a 10 MB quota.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation disabled the request is refused at the bottom of this method.
            if (geolocationEnabled) {
                // Check whether we really have location permissions first.
                if (ContextCompat.checkSelfPermission(Custompage540571.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage540571.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // We have permission, continue with checks.
                    callback.invoke(origin, true, false);
                } else {
                    // We do not have location permissions - request them. Before, however, store
                    // the callback and origin onto pending vars, so the result can be passed on
                    // once the user has answered.
                    pendingGeoCallback = callback;
                    // Kept on the activity because the answer arrives later in
                    // onRequestPermissionsResult or in the dialog listeners.
                    pendingGeoOrigin = origin;

                    // The explanation dialog appears only when the system reports a rationale
                    // should be shown; OK goes on to the permission request, while Cancel or
                    // dismissing the dialog denies the page's request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540571.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540571.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener onChoice = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The request code 1 matches LOCATION_PERMISSIONS_REQUEST,
                                        // which onRequestPermissionsResult checks.
                                        ActivityCompat.requestPermissions(Custompage540571.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel the original webview request
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancel the original webview request
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Custompage540571.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, onChoice)
                                .setNegativeButton(android.R.string.cancel, onChoice)
                                .setOnCancelListener(onCancel)
                                .create()
                                .show();
                    } else {
                        // We do not have permission and the user has not previously declined it.
                        ActivityCompat.requestPermissions(Custompage540571.this, locationPermissions, 1);
                    }
                }
            } else
                callback.invoke(origin, false, false);
        }
    }

    /**
     * Set just before a permission request and reset to null once the result has been passed on,
     * so each callback is answered by the result handler at most once.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

	/**
	 * Holds the URL of the last page that started loading other than about:blank; refresh, error
	 * detection and retry all read it.
	 */
	private String currentUrl;
	
	// WebKit client, specialised to handle extra stuff (e.g. mailto links)
	private final class PageWebViewClient extends WebViewClient {
		
		public PageWebViewClient() {
			super();
		}
		
		/**
		 * The last URL that handleUrl or the intent helpers dealt with, which the about:blank
		 * branch of handleUrl replays.
		 */
		String lastRequestedUrl = "";

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The request-based overload passes the request's Uri straight to handleUrl.
			return handleUrl(view, request.getUrl());
		}

		@Override
		@SuppressWarnings("deprecation")
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is stored as is and consumed (true), so the WebView loads
			// nothing.
			if (url != null && !url.equals(""))
				return handleUrl(view, Uri.parse(url));
			else {
				lastRequestedUrl = url;
				return true;
			}
		}

        /**
         * Returns true when the URL has been dealt with and the WebView must not load it, false
         * when the WebView should load it; app links are tested first, then the fixed schemes in
         * order, and only the rest reach the useCustomIntents split.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            String url = uri.toString();

            /* first let's try to handle Mivorio-specific protocol
             * that is used for opening pages from the list
             */
            if (UriUtils.isAppLink(uri)) {
                // If the app link cannot be opened, a toast shows its display form, and the link
                // is still consumed.
                if (!IntentHelper.openAppLink(Custompage540571.this, uri))
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();

                lastRequestedUrl = uri.toString();
                return true;
            }
                /* start phone to phone dialler tool */
            else if ("tel".equals(scheme)) {
                // ACTION_DIAL only fills in the dialler, so the user still has to place the call.
                startActionForUri(Intent.ACTION_DIAL,
                        IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
                        R.string.dialer_not_available
                );
                return true;
            }
            /* try to start an available SMS app */
            else if (!useCustomIntents
                    &&
                    ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Reached only when useCustomIntents is false; otherwise sms and smsto fall
                // through to the generic external-URI branch.
                startIntentForUri(IntentFactory.buildUri(uri, 5432),
                        scheme);
                return true;
            }
            /* try to start available default mail client */
            else if ("mailto".equals(scheme)) {
                startActionForUri(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5418),
                        R.string.no_email_clients_configured
                );
                return true;
            }
            /* try to start available map application which supports location intents */
            else if ("geo".equals(scheme)) {
                startActionForUri(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5418),
                        R.string.no_app_found_to_open_map_location
                );
                return true;
            }
            /* try to open the app store */
            else if ("market".equals(scheme)) {
                startActionForUri(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5432),
                        R.string.no_app_found_to_open_market_link
                );
                return true;
            }
            /* try to open youtube */
            else if ("vnd.youtube".equals(scheme)) {
                startActionForUri(Intent.ACTION_VIEW,
                        IntentFactory.buildUri(uri, 5383),
                        R.string.no_app_found_to_open_url
                );
                return true;
            }

            // Web URIs are left to the WebView; anything else is turned into an external URI and
            // opened outside, and every path through this branch returns true.
            if (useCustomIntents) {
                Uri androidUri = null;

                try {
                    /* First check if native app intent */
                    if (UriUtils.isWebUri(uri)) {
                        // Web URLs are recorded and returned as false so the WebView loads them
                        // itself.
                        lastRequestedUrl = url;
                        return false;
                    }

                    /* If can convert to a browser intent, assume valid url (just to have at least something) */
                    androidUri = IntentFactory.toExternalUri(uri);
                    // If the conversion or anything before the open call throws, the catch below
                    // picks the toast text by stage: the original URI if it is a web URI, the
                    // converted URI if conversion succeeded, otherwise the original display URL.
                    url = androidUri.toString();

                    try {
                        IntentHelper.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastRequestedUrl = url;
                    return true;
                } catch (Exception e) {
                    // There's no URL handler
                    if (UriUtils.isWebUri(uri))
                        Toast.makeText(getApplicationContext(),
                                Custompage540571.this.getString(
                                        R.string.failed_to_open_url,
                                        UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                    else if (androidUri != null)
                        Toast.makeText(getApplicationContext(),
                                Custompage540571.this.getString(
                                        R.string.failed_to_open_url,
                                        UriUtils.getDisplayUrl(androidUri)),
                                Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getApplicationContext(),
                                Custompage540571.this.getString(
                                        R.string.failed_to_open_url,
                                        UriUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();


                }

                // Even after a failure the URI is consumed, so the WebView never tries to load an
                // unsupported scheme itself.
                lastRequestedUrl = url;
                return true;
            } else {
                // This may be a custom action URL, ignore it...
                if ("file:///android_asset/webkit/".equals(url))
                    return false;

                // This may be an About:Blank
                if ("about:blank".equalsIgnoreCase(url)) {
                    /*	Don't allow blank pages to be loaded.
                     *	Attempting to load the URL again should
                     *	kick off the click handler that was
                     *	otherwise ignored.
                     */
                    Uri requested = Uri.parse(lastRequestedUrl);
                    // about:blank is not loaded; instead lastRequestedUrl is examined, and if its
                    // scheme is one of those listed it goes back through handleUrl, for example a
                    // recorded "tel:" link opens the dialler again; any other recorded URL is
                    // loaded in the WebView.
                    boolean loadRequested = false;
                    if (requested != null) {
                        String loadScheme = requested.getScheme();
                        loadRequested =
                                "mivorio".equals(loadScheme) ||
                                        "tel".equals(loadScheme) ||
                                        "mailto".equals(loadScheme) ||
                                        "geo".equals(loadScheme) ||
                                        "market".equals(loadScheme) ||
                                        "vnd.youtube".equals(loadScheme) ||
                                        "sms".equals(loadScheme) ||
                                        "smsto".equals(loadScheme);
                    }

                    if (loadRequested) {
                        // It was a URL load. Call back
                        // into ourselves using the original
                        // requested URL.
                        handleUrl(view, requested);
                        return true;
                    } else {
                        // Trigger the nominal behaviour of about:blank
                        view.loadUrl(lastRequestedUrl);
                        return true;
                    }
                }

                // Ordinary URLs are recorded and left to the WebView.
                lastRequestedUrl = url;
                return false;
            }
        }

		/**
		 * The URL is recorded before launching so about:blank replay can find it even if the
		 * launch fails; any exception gives a generic toast and false.
		 */
		private boolean startIntentForUri(Uri uri, String type) {
			lastRequestedUrl = uri.toString();
			
	    	try {
                Intent intent = IntentHelper.createIntent(uri, type);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Like startIntentForUri but with an explicit action; a toast id of 0 suppresses the
		 * toast, and handleUrl returns true whatever this returns.
		 */
		private boolean startActionForUri(String action, Uri uri, int toastResourceId) {
			lastRequestedUrl = uri.toString();
			
	    	try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (toastResourceId != 0) {
					Toast.makeText(getApplicationContext(), toastResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// If the failing URL is the current URL (not one-of the sub-URLs)
			// then there was a network error - stop everything and tell the user
			// what happened.
			
			error.getErrorCode();
            // Both error overloads route to handleLoadError, the newer one taking the URL from the
            // request.
            handleLoadError(view, request.getUrl().toString());
		}

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older overload used by devices that report only the failing URL string.
            handleLoadError(view, failingUrl);
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure of currentUrl, the main page, is handled; failing sub-resources such
            // as images or scripts with other URLs are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Just load a blank page, to stop anything else
                // happening
                view.loadUrl("about:blank");

                // The dialog is shown only while the activity is resumed and not finishing, so no
                // dialog is attached to a window that is going away.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540571.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // currentUrl still names the failed page because onPageStarted
                                // does not store about:blank.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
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
		public void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Clearing the flag and collapsing the item ends the loading indicator that
			// onPageStarted began.
			loading = false;
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            
			// Cookies are flushed to storage after each page finishes.
			CookieSyncManager.getInstance().sync();

			// If we have finished loading a blank page,
			// discard all of the history entries up to
			// this point.
			
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so refresh and retry keep pointing at the last real page.
			if (!url.equals("about:blank"))
				currentUrl = url;
			
			loading = true;
			
			// Shows the loading indicator on every page start, about:blank included.
			showRefreshIndicator();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Requests go through the default handling unchanged.
			return super.shouldInterceptRequest(view, url);
		}

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Leaves the decision to the default WebViewClient behaviour, which cancels the load
            // on a certificate error.
            super.onReceivedSslError(view, handler, error);
        }
	}

	protected void setContentView() {
		// The layout must provide webView1 and contentAdLayout, since onCreate and onDelayedAdLoad
		// look both up by id.
		setContentView(R.layout.webview_main);
	}

    // Ads!

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Add a banner ad...
        LinearLayout layout = findViewById(R.id.contentAdLayout);
        // A delayed load fills the same contentAdLayout that onCreate filled.
        AdLoader.loadAd(this, layout, AdConfig.AdUnits.CONTENT);
    }

    /**
     * Equals the literal 1 passed to requestPermissions in the geolocation prompt handler.
     */
    private static final int LOCATION_PERMISSIONS_REQUEST = 1;

    private int pendingState = -1;

    @Override
	public void onBackPressed() {
		super.onBackPressed();
		
   	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a location result with a pending page request is handled here; any other result
        // goes to the superclass.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean permissionGranted = true;

            // An empty result array, as when the request is interrupted, counts as denial; with
            // fine granted and coarse denied, the loop stops at the coarse entry and reports
            // false.
            if (grantResults.length > 0) {
                // Check whether access has been granted to all permissions...
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        break;
                    }
                }
            } else
                permissionGranted = false;

            // Pass the result on to the pending webview request.
            pendingGeoCallback.invoke(pendingGeoOrigin, permissionGranted, false);
            // Clearing the pending pair stops a later result from answering the same callback
            // twice.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
