/*
 * Hosts a WebView that shows either a bundled asset page, a restored session or a configured start
 * URL. It routes link taps by scheme to other apps, shows a retry dialog when the current page
 * fails to load, and connects the page's geolocation prompts to Android runtime permissions.
 * onCreate configures the WebView and attaches CustomWebViewClient and CustomWebChromeClient. The
 * view client keeps currentUrl, from page starts, and its own lastUrl, from handled links, and
 * drives the refresh item's animation through pageLoading. The chrome client parks a pending
 * geolocation callback and origin in activity fields, which onRequestPermissionsResult consumes
 * under request code 1. Pause and resume are forwarded to the WebView by reflection and also stop
 * and start cookie syncing.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that loads static web content
 */
public class Custompage540599 extends MivorioActivity {
    /**
     * Static, so one checker is shared by every instance of this activity; isParentReachable
     * queries it with the key "material".
     */
    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();
	private int lastRequestCode = -1;
    /**
     * Chooses how handleUrl treats schemes it has no dedicated branch for. When true, non-web URLs
     * are handed to other apps. When false, sms and smsto links go through startUriIntent and any
     * other URL stays in the WebView.
     */
    private boolean handleUnknownSchemes = true;
    /**
     * Set by onPageStarted for every page except about:blank, so after an error it still holds the
     * failing address; refresh and the error check both read it.
     */
    private String currentUrl;
	WebView webView;
	MenuItem refreshItem;
	/**
	 * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it to restart the
	 * animation when the menu is built in the middle of a load.
	 */
	private boolean pageLoading = false;
    /**
     * Gates both the WebView's geolocation setting and the prompt handler; while false, every page
     * request for location is denied.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    /**
     * Holds a geolocation request from the page while a runtime permission request is outstanding;
     * both fields are cleared once the result is delivered.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;
    /**
     * Both permissions are requested together under request code 1, and the result counts as
     * granted only if every entry in the result is granted.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

	// The colour scheme to use, resolved on creation.
	int colorScheme = -1;

	/**
	 * True between onResume and onPause; the load-error dialog is only shown while it is set.
	 */
	private boolean resumed;

	/**
	 * Gets the array of Java class names for declared parent activities.
	 */
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Whether a parent Custom Page is reachable.
	 */
	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}

	/**
	 * Abstract method to get analytics category type for this activity
	 */
	@Override
	protected String getActivityTypeForAnalytics() {

		return "Custom Page";
	}

	@Override
	protected String getActivityTitleForAnalytics() {

		return getString(R.string.Custompage540599_activity_title);
	}

	/**
	 * {@code true} if this activity is to be used as a Detail Activity
	 */
	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * {@code true} if this activity handles a custom window colour itself.
	 */
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * {@code true} if the toolbar should be enabled
	 */
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * onCreate lifecycle method
	 * 
	 * @param savedInstanceState
	 *            state to be restored
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 marks the scheme as not yet resolved, so ThemeResolver runs only when no value has
		// been assigned.
		if (this.colorScheme == -1) {
			this.colorScheme = ThemeResolver.resolve(this);
		}
		this.setToolbarTitle(R.string.Custompage540599_activity_title);

		// Cookies on Android, oh what a pain
		CookieSyncManager.createInstance(this);

		// The view comes from the webview_main layout inflated by setContentView(), so the lookup
		// must not return null before the settings below are applied.
		this.webView = findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new CustomWebChromeClient());

        // Only switched on when the flag is set; otherwise the WebView keeps its default
        // geolocation setting.
        if(this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

		this.webView.setWebViewClient(new CustomWebViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// Builds the database folder from the package name, for example
		// /data/data/<package>/databases/.
		this.webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");

		this.webView.getSettings().setDomStorageEnabled(true);

        // Allow mixed content so http resources can be loaded within a https page
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Third-party cookies are enabled inside the same version check because
            // setAcceptThirdPartyCookies exists only from Lollipop on.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Plugins are turned on for every API level above ECLAIR_MR1.
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        // Setup zoom controls, the on-screen zoom buttons are always hidden
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        // The zoom support, overview mode and wide viewport settings all follow zoomEnabled. With
        // it true, pages are laid out at their own width, shown zoomed out to fit, and can be
        // pinch-zoomed.
        this.webView.getSettings().setSupportZoom(zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(zoomEnabled);

        /*
        Downloads
         */
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download is first offered to any app that can view this URL with the
                // reported MIME type.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    // No app handles this content type, hand over the plain url instead
                    try {
                        // Second attempt with the bare URL; if that also fails, a toast is the
                        // only feedback.
                        IntentHelper.openUrl(webView.getContext(), url);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

		// Starts empty because getStringExtra returns null when the extra is absent; the check
		// below treats null and empty alike.
		String url = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}

		if (url != null && !url.equals("")) {
			String fileLocation = "file:///android_asset/Custompage540599" + url;
			this.webView.loadUrl(fileLocation);
		} else if (savedInstanceState != null) {
			// Only reached when no extra is given, so a recreated activity resumes its WebView
			// history.
			this.webView.restoreState(savedInstanceState);
		} else {
			// First launch without an extra loads the URL kept in the activity's string resources.
			this.webView.loadUrl(this
					.getString(R.string.Custompage540599_webview_content));
		}

		/**
		 * load ad
		 */
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
				AdConfig.AdUnits.CONTENT);
	}

	/**
	 * create options menu (action bar)
	 * 
	 * @param menu
	 *            menu instance to use
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so the web view client can start and stop the refresh animation; it stays null
		// until the menu exists, which is why those paths check for null.
		refreshItem = menu.findItem(R.id.refresh);
		// Covers a page that started loading before the menu was inflated, so the spinner still
		// shows.
		if (this.pageLoading) {
			this.startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * when the delayed ad load occurs, load the ad the same way as in onCreate
	 */
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Reloads the content ad into the same container used in onCreate.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
				AdConfig.AdUnits.CONTENT);
	}

	/**
	 * 
	 * onDestroy lifecycle method 
	 */
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown, so it is no longer used
		// once super.onDestroy runs.
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * called when hardware key pressed
	 * 
	 * @param keyCode
	 *            numeric code for key pressed
	 * @param event
	 *            the key event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and only falls through to the default handling
		// when there is no history. onPageFinished clears that history after about:blank, so after
		// an error Back leaves the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * action bar option selected
	 * 
	 * @param item
	 *            item that was selected
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (this.webView != null) {
				if (this.currentUrl != null) {
					// Loading currentUrl instead of reload() means that after an error, while
					// about:blank is showing, refresh returns to the page that failed.
					this.webView.loadUrl(this.currentUrl);
				} else {
					this.webView.reload();
				}
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Returning true marks the refresh item as consumed.
		return true;
	}

	/**
	 * pause lifecycle method
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Goes through reflection so a missing WebView.onPause on older platforms is silently
		// skipped.
		this.callWebViewMethod("onPause");
		// Cookie syncing pauses with the activity and is restarted in onResume.
		CookieSyncManager.getInstance().stopSync();
		this.resumed = false;
	}

    /**
     * Location permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending callback and origin is handled here; anything else
        // goes to the superclass.
        if(requestCode != 1 || this.locationCallback == null || this.locationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean granted = false;
        // An empty result array, as delivered when the request is interrupted, leaves granted
        // false and so denies the page.
        if (grantResults.length > 0) {
            granted = true;
            for(int i : grantResults) {
                if(i != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        // The last argument false tells the WebView not to remember the decision, so the page's
        // next location request prompts again.
        this.locationCallback.invoke(this.locationOrigin, granted, false);
        this.locationCallback = null;
        this.locationOrigin = null;
    }

	/**
	 * 
	 * resume lifecycle method
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Mirrors onPause: resumes the WebView by reflection and restarts cookie syncing before
		// marking the activity resumed.
		this.callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	/**
	 * save instance lifecycle method
	 * 
	 * @param outState
	 *            state to be persisted
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads the web view's state back when no navigation extra is present.
		this.webView.saveState(outState);
	}

	/**
	 * start lifecycle method
	 */
	@Override
	protected void onStart() {
		super.onStart();
  
	}
    
	/**
	 * stop lifecycle method
	 */
	@Override
	protected void onStop() {
		super.onStop();
    
	}

	/**
	 * called when layout for this activity is inflated prior to call back to
	 * this class
	 */
	@Override
	protected void setContentView() {
		// Supplies the layout that onCreate searches for the WebView and the ad container.
		this.setContentView(R.layout.webview_main);
	}
    
	// ////////////////////////////////////////////////////////////////////////////////////////
	// Helper Methods
	// ////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * starts refresh animation
	 */
	protected final void startRefreshAnimation() {
		// Can be called from onPageStarted before the menu is inflated, hence the null guard.
		if (this.refreshItem != null) {
			MenuItemCompat.expandActionView(this.refreshItem);
		}
	}

	/**
	 * Invokes the specified method on the hosted webview if it exists in this
	 * version of Android.
	 */
	private void callWebViewMethod(String name) {
		Method method;
		Object instance = this.webView;
		Class<?> clazz = WebView.class;
		// The method is looked up by name at runtime. A missing method, an access failure or an
		// exception thrown inside it are all swallowed, and nothing happens when the WebView is
		// null.
		if (this.webView != null) {
			try {
				method = clazz.getMethod(name);
				method.invoke(instance);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
			}
		}
	}
    
	// ////////////////////////////////////////////////////////////////////////////////////////
	// Inner classes
	// ////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * A custom web view client that responds to url navigation requests
	 */
	private final class CustomWebViewClient extends WebViewClient {
		/**
		 * Remembers the last URL this client handled or handed off; an about:blank navigation
		 * replays it when unknown schemes are not handled externally.
		 */
		String lastUrl = "";

		CustomWebViewClient() {
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * if page errors on load, let user know
		 * 
		 * @param view
		 *            webView instance
		 * @param errorCode
		 *            side effect of an error, not always given
		 * @param description
		 *            friendly description of the error
		 * @param failingUrl
		 *            url that was being loaded
		 */
		@Override
		public void onReceivedError(final WebView view, int errorCode,
				String description, String failingUrl) {

            // Pre-API-23 error callback; it forwards only the failing URL, so both error paths
            // share one check.
            this.handleLoadError(view, failingUrl);
		}

        /**
         * Compares against currentUrl, so failures of images, scripts or frames whose URL differs
         * from the page are ignored.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            // only errors for the current page are reported
            if(currentUrl != null && currentUrl.equals(failingUrl)) {
                // show a blank page instead of the browser's error page
                view.loadUrl("about:blank");
                // The dialog is skipped when the activity is paused or finishing, but the blank
                // page is loaded regardless.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Custompage540599.this);
                    alertDialog.setTitle("No Internet connection");
                    alertDialog.setMessage("Please check your connection and try again.");

                    // Retry button
                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // Retry reloads currentUrl, which still holds the failed address
                                // because about:blank is never stored there.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    // Cancel button
                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.create().show();
                }
            }
        }

		/**
		 * allow navigation to continue if no codes found
		 * 
		 * @param webView
		 *            instance of web view
		 * @param url
		 *            Url being navigated to
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// A null or empty URL is consumed by returning true, so the WebView does not navigate.
			if (url == null || url.equals("")) {
				this.lastUrl = url;
				return true;
			}

			// Custom behavior
			Uri uri = Uri.parse(url);
			// Both overloads funnel into handleUrl. A return of true means this code took over the
			// navigation; false lets the WebView load it.
			return this.handleUrl(webView, uri);
		}


        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Request-based variant used from API 24; it skips the empty-URL check of the string
            // overload.
            Uri uri = request.getUrl();
            return this.handleUrl(webView, uri);
        }

        /**
         * Checks run in fixed order: app links, then tel, sms/smsto, mailto, geo, market and
         * vnd.youtube. After those, behaviour splits on handleUnknownSchemes. Every scheme branch
         * returns true even when no app could be started.
         */
        private boolean handleUrl(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            // App links are tried before any scheme test; a failure shows a toast naming the
            // displayable URL but still blocks the WebView from loading it.
            if(UriUtils.isAppLink(uri)) {
                if(!IntentHelper.openAppLink(Custompage540599.this, uri)) {
                    Toast.makeText(Custompage540599.this.getApplicationContext(), Custompage540599.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                Uri phoneUri = UriUtils.getDialUri(uri);
                // tel links open the dialer with a number pre-filled rather than placing the call.
                this.launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(phoneUri, 5432), R.string.dialer_not_available);
                return true;
            } else if (!Custompage540599.this.handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri intentUri = IntentFactory.buildUri(uri, 5432);
                this.startUriIntent(intentUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5418);
                this.launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5418);
                this.launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5432);
                this.launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri intentUri = IntentFactory.buildUri(uri, 5383);
                this.launchIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (!Custompage540599.this.handleUnknownSchemes) {
                // This asset URL is allowed to load in the WebView and does not touch lastUrl.
                if("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                } else if ("about:blank".equalsIgnoreCase(urlString)) {
                    Uri fallbackUri = Uri.parse(this.lastUrl);
                    boolean isCustomUrl = false;
                    if (fallbackUri != null) {
                        String prevScheme = fallbackUri.getScheme();
                        isCustomUrl = "mivorio".equals(prevScheme) || "tel".equals(prevScheme) ||
                                "mailto".equals(prevScheme) || "geo".equals(prevScheme) ||
                                "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) ||
                                "sms".equals(prevScheme) || "smsto".equals(prevScheme);
                    }
                    if (isCustomUrl) {
                        // Hack to support custom handled urls
                        handleUrl(webView, fallbackUri);
                        return true;
                    } else {
                        webView.loadUrl(this.lastUrl);
                        return true;
                    }
                } else {
                    // ordinary webview content
                    this.lastUrl = urlString;
                    // Any other URL is recorded and loaded by the WebView itself.
                    return false;
                }
            } else {
                // Reached when handleUnknownSchemes is true. resolveResult stays false only if an
                // exception is thrown before the hand-off completes.
                boolean resolveResult = false;
                Uri fallbackUri = null;
                String mappedUrl = null;
                try {
                    // Web URLs return false here, so the WebView loads them itself.
                    if(UriUtils.isWebUri(uri)) {
                        // web content is loaded by the web view itself
                        this.lastUrl = urlString;
                        return resolveResult;
                    }

                    // An exception from the mapping or from toString is caught below, leaving
                    // fallbackUri possibly null and resolveResult false.
                    fallbackUri = IntentFactory.toExternalUri(uri);
                    mappedUrl = fallbackUri.toString();
                    // hand the mapped url over to another app
                    try {
                        IntentHelper.openUrl(webView.getContext(), mappedUrl);
                    } catch (android.content.ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    // Set even when no app was found, because that case already showed its own
                    // toast.
                    resolveResult = true;
                    this.lastUrl = mappedUrl;
                } catch (Exception ex) {
                }

                // Picks the URL for the failure toast: the formatted web URL, else the mapped URI
                // if mapping succeeded, else the original. It then sets the result to true, so
                // only web URLs return false from this branch.
                if (!resolveResult) {
                    // nothing could open the url, tell the user
                    if(UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = urlString;
                    } else {
                        if(fallbackUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
                            this.lastUrl = mappedUrl;
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                            this.lastUrl = urlString;
                        }

                    }
                    resolveResult = true;
                }
                return resolveResult;
            }
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            // Stops the loading state and the refresh animation started in onPageStarted.
            pageLoading = false;

            /*
             * Stop refresh button animation
             */
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Flushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();

            // Clearing history after the blank error page empties the whole back stack, so
            // canGoBack is false afterwards.
            if(url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is loaded by handleLoadError, so it is not remembered as the current url
            if(!url.equals("about:blank")) {
                // Skipping about:blank keeps currentUrl pointing at the page that failed, which
                // retry and refresh rely on.
                currentUrl = url;
            }

            // Set before the animation starts so a menu inflated later can pick the loading state
            // up.
            pageLoading = true;
            startRefreshAnimation();
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

			// No interception; every request loads normally.
			return super.shouldInterceptRequest(view, url);
		}

        @TargetApi(24)
        @Override
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // The request URL is compared with currentUrl in handleLoadError, so only a failure of
            // the main page triggers the blank page and dialog.
            String uri = request.getUrl().toString();
            this.handleLoadError(view, uri);
        }

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// The default handling cancels the load on any certificate error
			super.onReceivedSslError(view, handler, error);
		}

        /**
         * Starts an intent built for the given uri and scheme.
         */
        private boolean startUriIntent(Uri uri, String scheme) {
            // lastUrl is recorded before the attempt, so an about:blank replay later targets this
            // URL even if no app could open it.
            this.lastUrl = uri.toString();
            try {
                // Any exception, including a missing target activity, becomes a toast and a false
                // result; the caller in handleUrl ignores the result.
                Intent intent = IntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Passing 0 as the message id suppresses the failure toast.
         */
        private boolean launchIntent(String action, Uri uri, int id) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if(id != 0) {
                    Toast.makeText(getApplicationContext(), id, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
	}

	/**
	 * instance of MivorioWebChromeClient
	 * 
	 */
	private final class CustomWebChromeClient extends WebChromeClient {
		CustomWebChromeClient() {
		}

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if(Custompage540599.this.geolocationEnabled) {
                // When both permissions are already held, the page is allowed at once without
                // storing the callback.
                if(ContextCompat.checkSelfPermission(Custompage540599.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage540599.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Good to  go!
                    callback.invoke(origin, true, false);
                } else {
                    // Save these as we will need to invoke the callback once permission is granted
                    Custompage540599.this.locationCallback = callback;
                    Custompage540599.this.locationOrigin = origin;

                    // The rationale dialog appears only when the system reports that the user
                    // declined before; otherwise the request goes straight out.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540599.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage540599.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Present confirmation dialog
                        String msg = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                switch(which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request code 1 must match the check in
                                        // onRequestPermissionsResult, which then invokes the
                                        // stored callback.
                                        ActivityCompat.requestPermissions(Custompage540599.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Declining in the dialog denies the page without making a
                                        // system request.
                                        locationCallback.invoke(locationOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        new AlertDialog.Builder(Custompage540599.this)
                                .setMessage(msg)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Dismissing the dialog without a button, for example with
                                        // Back, also denies the page.
                                        locationCallback.invoke(locationOrigin, false, false);
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(Custompage540599.this, locationPermissions, 1);
                    }

                }
            } else {
                // With geolocation disabled, every prompt is refused and the refusal is not
                // remembered.
                callback.invoke(origin, false, false);
            }
        }

	}
}
