/*
 * Shows web content in a WebView and sends links that are not for the page to other apps. onCreate
 * picks the start page in this order: a bundled asset page named by an intent extra, then the
 * saved WebView state, then a default URL from resources. WebClient tracks loading state in
 * loading, lastLoadedUrl and lastUrl, routes URL schemes in handleUrl, and on a failed main page
 * shows about:blank with a retry dialog. ChromeClient answers storage quota and geolocation
 * prompts; a geolocation request waiting on Android permissions is held in geoCallback and
 * geoOrigin until onRequestPermissionsResult answers it. Lifecycle methods pause and resume the
 * WebView and cookie syncing, and set resumed, which decides whether error dialogs may be shown.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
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
 * The layout comes from setContentView, which inflates webview_main; the WebView and the content
 * ad container are looked up in it by id.
 */
public class Custompage540596 extends MivorioActivity {
	/**
	 * Delegates to the shared static parentChecker with the key "material".
	 */
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	/**
	 * @see MivorioActivity#getParentClassNamesArray()
	 */
	@Override
	public String[] getParentClassNamesArray() {
		// The parent class names are read from a string array resource rather than from code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * onRequestPermissionsResult compares this code to tell its own location request apart from
	 * others.
	 */
	private static final int PERMISSION_REQUEST_ACCESS_LOCATION = 1;
	/**
	 * Both permissions are always requested together, and the grant counts only if every returned
	 * result is granted.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Static, so a single checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	/**
	 * -1 means no theme has been resolved yet; onCreate resolves it at most once.
	 */
	int appTheme = -1;
	@Override
	protected boolean isToolbarEnabled() {
        return true;
	}
	/**
	 * Assigned in onCreate and used unchecked by onKeyDown, onSaveInstanceState and onDestroy, so
	 * those rely on onCreate having run.
	 */
	WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs, so every use of it checks for null first.
     */
    MenuItem refreshItem;
    /**
     * Holds the last URL whose load started, other than about:blank; refresh, retry and the error
     * check all read it.
     */
    private String lastLoadedUrl;
  	private int requestCode = -1;
	/**
	 * Activity title for use with analytics reporting.
	 */
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540596_activity_title);
	}
	
	/**
	 * Activity type for use with analytics reporting.
	 */
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	/**
	 * When true, handleUrl lets web URIs load in the view and sends other unmatched schemes to
	 * other apps. When false, sms and smsto get their own branch, and other URLs reach the later
	 * about:blank and in-view cases.
	 */
	private boolean handleExternalSchemes = true;
	/**
	 * Set when a page starts loading and cleared when it finishes, so a menu created in the middle
	 * of a load can start the refresh indicator at once.
	 */
	private boolean loading = false;
	/**
	 * Evaluates to false, so ChromeClient denies every geolocation prompt and the WebView's
	 * geolocation setting is never turned on.
	 */
	private boolean geolocationEnabled = ("1".equals("0")) ? true : false;
    /**
     * Evaluates to true; all five zoom settings in onCreate follow this flag.
     */
    private boolean zoomEnabled = ("1".equals("1")) ? true : false;
	/**
	 * True only between onResume and onPause; showConnectionErrorDialog shows its dialog only
	 * while it is true.
	 */
	private boolean resumed;

    /**
     * A pending geolocation answer waiting for the permission dialog, paired with geoOrigin; both
     * are cleared once the result arrives.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			try {
				// WebView.onPause is looked up and called by reflection; any lookup or call
				// failure is ignored, so the pause is simply skipped.
				Method pause = WebView.class.getMethod("onPause");
				pause.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		// Cookie syncing stops while the activity is in the background; onResume starts it again.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			try {
				Method resume = WebView.class.getMethod("onResume");
				resume.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		// Mirrors onPause: the view resumes, cookie syncing restarts, and error dialogs are
		// allowed again.
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	protected boolean isDetailActivity() {
		return false;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The theme is resolved only when no value is set yet.
        if (appTheme == -1) {
            appTheme = ThemeResolver.resolve(this);
        }
		setToolbarTitle(R.string.Custompage540596_activity_title);

        // The sync manager must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are kept in the app's private databases directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// From Lollipop on, mixed content is allowed in compatibility mode and third-party cookies
		// are accepted for this view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // The on-screen zoom buttons stay hidden even when zoomEnabled allows pinch zoom.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Each download goes to another app. An ACTION_VIEW intent with the URL and MIME type is
		// tried first, then IntentHelper.openUrl, and a toast appears if neither finds an app.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent dlIntent = new Intent(Intent.ACTION_VIEW);
				dlIntent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(dlIntent);
				}
				catch (android.content.ActivityNotFoundException noAppException) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					}
					catch (android.content.ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		String path = "";
		Intent intent = getIntent();
		if (intent != null) {
			path = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		// A null or empty extra falls through to the saved state or to the default URL.
		if (path != null && !path.equals("")) {
			path = "file:///android_asset/Custompage540596" + path;
			webView.loadUrl(path);
		}
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Custompage540596_webview_content));
		}
		
		// Loads the content ad into contentAdLayout; onDelayedAdLoad repeats this call.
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
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
        // Kept so the WebClient callbacks can expand and collapse the refresh action view.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }
		return super.onCreateOptionsMenu(menu);
	}

    /**
     * The refresh indicator is the expanded action view of the refresh item; before the menu
     * exists the call does nothing.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.refresh:
            if (webView != null) {
                // lastLoadedUrl is preferred over reload because after an error the view shows
                // about:blank, and reload would only reload the blank page.
                if (lastLoadedUrl != null) {
                    webView.loadUrl(lastLoadedUrl);
                }
                else {
                    webView.reload();
                }
            }
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Hook the back button
	 */
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Handle the navigation back in the webview when the user presses the
	 * backbutton.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; only when it has none does the key go to
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView state goes into the same bundle that onCreate restores from, when no page
		// extra is given.
		webView.saveState(outState);
	}

	/**
	 * Listen for link clicks.
	 */
	final private class WebClient extends WebViewClient {
		/**
		 * Records the last URL that handleUrl routed or let load, including URLs sent to other
		 * apps. The about:blank case continues from it.
		 */
		String lastUrl = "";

        /**
		 * @see android.webkit.WebViewClient#onLoadResource(android.webkit.WebView,
		 *      java.lang.String)
		 */
		@Override
		public void onLoadResource(WebView view, String url) {
			// nothing to do here
		}

		/**
		 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
		 *      java.lang.String)
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
            // The finished page stops the refresh indicator, and cookies are pushed to storage.
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
			CookieSyncManager.getInstance().sync();
			// The blank page shown after an error clears the whole back history, so Back does not
			// land on it; earlier pages are dropped as well.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * When a page load starts, save the URL. If loading about:blank
		 * no need to update "last loaded url"
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so retry and refresh still target the page the user
			// asked for.
			if (!url.equals("about:blank")) {
                lastLoadedUrl = url;
            }
            loading = true;
            startRefreshAnimation();
		}

		/**
		 * Handle standard errors by showing a dialog informing the user
		 * about the problem, if the failing URL is the last loaded one.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Older callback; passes the failing URL string to the shared error handling.
			showConnectionErrorDialog(view, failingUrl);
		}

		/**
		 * Handle resource errors the same way as standard errors.
		 */
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The URL from the request is compared the same way as the older callback's failing
			// URL.
			showConnectionErrorDialog(view, request.getUrl().toString());
		}

		/**
		 * Leave certificate errors to the default handling, which cancels the load.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		/**
		 * Override the URL loading to allow phone numbers to open the dialer (tel:),
		 * and emails to open the email app (mailto:), and if selected in the 
		 * configuration of this web view, other URLs to open outside the WebView.
		 * 
		 * When about:blank is requested, continue from the last URL viewed by the user.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed and nothing loads; lastUrl records it as is.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Unlike the string variant, this skips the empty check and passes the request's Uri
			// directly.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		private void showConnectionErrorDialog(final WebView view, String failingUrl) {
			// Only a failure of the page the user requested takes this path; failures of other
			// URLs, such as subresources, are ignored. The view then switches to about:blank.
			if (lastLoadedUrl != null && lastLoadedUrl.equals(failingUrl)) {
				// If the page the user requested returned an error, take them to about:blank
				view.loadUrl("about:blank");

				// Only show the dialog while the activity is resumed and not finishing.
				if (resumed) {
					if (!isFinishing()) {
						// The dialog is built on the activity, and its buttons act on the same
						// WebView that reported the error.
						AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540596.this);
						builder.setTitle("No Internet connection");
						builder.setMessage("Please check your connection and try again.");
						builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Retry reads lastLoadedUrl when clicked; loading about:blank does
								// not change it, so it still names the failed page.
								if (lastLoadedUrl != null) {
									view.loadUrl(lastLoadedUrl);
								}
							}
						});
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						builder.create().show();
					}
				}
			}
		}

		/**
		 * Returns true when the URL is consumed here and false when the WebView should load it
		 * itself. Checks run in order: app links, tel, sms and smsto, mailto, geo, market,
		 * vnd.youtube, then the handleExternalSchemes block. The asset, about:blank and final
		 * cases are reached only when handleExternalSchemes is false.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String uriString = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540596.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
				// The tel URI is converted by UriUtils.getDialUri before the dial intent is built;
				// ACTION_DIAL opens the dialer without placing the call.
				Uri phoneNumber = UriUtils.getDialUri(uri);
				launchActivityForAction(
					Intent.ACTION_DIAL,
					IntentFactory.buildUri(phoneNumber, 5432),
					R.string.dialer_not_available
				);
				return true;
			}
			else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				// sms and smsto URIs are opened with an intent from IntentHelper.createIntent
				// instead of a fixed action.
				Uri smsUri = IntentFactory.buildUri(uri, 5432);
				openUriWithIntent(smsUri, scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				launchActivityForAction(
					Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, 5418),
					R.string.no_email_clients_configured
				);
				return true;
			}
			else if ("geo".equals(scheme)) {
				launchActivityForAction(
					Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, 5418),
					R.string.no_app_found_to_open_map_location
				);
				return true;
			}
			else if ("market".equals(scheme)) {
				launchActivityForAction(
					Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, 5432),
					R.string.no_app_found_to_open_market_link
				);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				launchActivityForAction(
					Intent.ACTION_VIEW,
					IntentFactory.buildUri(uri, 5383),
					R.string.no_app_found_to_open_url
				);
				return true;
			}
			else if (handleExternalSchemes) {
				Uri modifiedUri = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    modifiedUri = IntentFactory.toExternalUri(uri);
                    uriString = modifiedUri.toString();
    				try {
    					IntentHelper.openUrl(view.getContext(), uriString);
    				}
    				catch (android.content.ActivityNotFoundException noAppException) {
    					Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    				}
    				lastUrl = uriString;
    				return true;
                }
                catch (Exception e) {
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    }
                    else if (modifiedUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(modifiedUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = uriString;
                        return true;
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = uri.toString();
                    return true;
                }
			}
			else if ("file:///android_asset/webkit/".equals(uriString)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(uriString)) {
				// Continue from lastUrl instead: if it has one of the handled
				// schemes, handle it here, otherwise load it in this view.
				Uri lastUri = Uri.parse(lastUrl);
				boolean gotoExternal = false;
				if (lastUri != null) {
					String lastUriScheme = lastUri.getScheme();
					// is the lastUriScheme "known"?
					gotoExternal = "mivorio".equals(lastUriScheme) || 
						"tel".equals(lastUriScheme) || 
						"mailto".equals(lastUriScheme) || 
						"geo".equals(lastUriScheme) || 
						"market".equals(lastUriScheme) || 
						"vnd.youtube".equals(lastUriScheme) ||
						"sms".equals(lastUriScheme) || 
						"smsto".equals(lastUriScheme) ||
						false;
				}
				// The result of the recursive call is ignored; this branch always returns true.
				if (gotoExternal) {
					handleUrl(view, lastUri);
				}
				else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			else {
				// Load the URL in the current WebView
				lastUrl = uriString;
				return false;
			}
		}
	
		/**
		 * lastUrl is set before the launch, so a failed launch is still recorded. Any exception
		 * shows the given message unless its id is 0, and returns false; the callers in this class
		 * ignore the result.
		 */
		private boolean launchActivityForAction(String action, Uri uri, int defaultErrorMessageId) {
			lastUrl = uri.toString();
            try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
            }
            catch (Exception e) {
            	if (defaultErrorMessageId != 0) {
                	Toast.makeText(getApplicationContext(), defaultErrorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
		}

		/**
		 * Records the URI the same way as launchActivityForAction, but any failure shows the
		 * generic no-app message.
		 */
		private boolean openUriWithIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
            try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
            }
            catch (Exception e) {
            	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

		}
	}

	/**
	 * Handles database quota and geolocation requests of the web view.
	 */
	final private class ChromeClient extends WebChromeClient {
	    @Override
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
	            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
	        // Grants twice the estimated size, with no check against totalQuota; for example, an
	        // estimate of 5 MB gives a 10 MB quota.
	        quotaUpdater.updateQuota(estimatedSize * 2);
	    }

	    @Override
	    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	        // While geolocationEnabled is false, every prompt falls through to the denial at the
	        // end.
	        if (geolocationEnabled) {
	        	if (ContextCompat.checkSelfPermission(Custompage540596.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
	        	    ContextCompat.checkSelfPermission(Custompage540596.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
		            // The final false means the answer is not retained, so each page load may ask
		            // again.
		            callback.invoke(origin, true, false);
		            return;
	        	}

                // Stored because the answer arrives later, from the dialog or from
                // onRequestPermissionsResult.
                geoCallback = callback;
                geoOrigin = origin;

	        	// Explain the request first if a rationale should be shown.
	        	if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540596.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
	        		ActivityCompat.shouldShowRequestPermissionRationale(Custompage540596.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
	        		
	        		AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540596.this);
 		           	builder.setMessage(getString(R.string.location_permission_request));
	           		android.content.DialogInterface.OnClickListener builderClickListener = new android.content.DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                switch (which) {
			                    case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(
                                        Custompage540596.this,
                                        locationPermissions, 
                                        PERMISSION_REQUEST_ACCESS_LOCATION
                                    );
			                        break;
			                    case DialogInterface.BUTTON_NEGATIVE:
			                		geoCallback.invoke(geoOrigin, false, false);
			                        break;
			                }
			            }
	           		};

	           		builder.setPositiveButton(android.R.string.ok, builderClickListener);
	           		builder.setNegativeButton(android.R.string.cancel, builderClickListener);
	           		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							geoCallback.invoke(geoOrigin, false, false);
						}
					});

		           	builder.create().show();
                    return;
	        	}

                // Prompt to access the location
                ActivityCompat.requestPermissions(
                    Custompage540596.this,
                    locationPermissions, 
                    PERMISSION_REQUEST_ACCESS_LOCATION
                );
                return;
	        }
            callback.invoke(origin, false, false);
	    }
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this class's own location request with a stored callback is handled here;
        // everything else goes to the superclass.
        if (requestCode != PERMISSION_REQUEST_ACCESS_LOCATION || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

   		// An empty grantResults array, as when the request is interrupted, counts as denied.
   		boolean allPermissionsGranted = false;
        if (grantResults.length > 0) {
        	// Check to see if the permission was approved. We'll default to true
        	// and set to false on the first non-granted permission, if any.
            allPermissionsGranted = true;
            for(int permissionIndex = 0, numPermissions = grantResults.length; permissionIndex < numPermissions; permissionIndex++) {
                if(grantResults[permissionIndex] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            
        }
        // The answer is delivered once, and the pending pair is cleared so a later result cannot
        // reuse it.
        geoCallback.invoke(geoOrigin, allPermissionsGranted, false);
        geoCallback = null;
        geoOrigin = null;
    }

	/**
	 * @see com.mivorio.dev651460.app711786.MivorioActivity#onDelayedAdLoad()
	 */
	@Override
	public void onDelayedAdLoad() {
		// The content ad loads again with the same call that onCreate makes.
		super.onDelayedAdLoad();
		// Load the content Ad
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();

    }

}
