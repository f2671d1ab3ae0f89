/*
 * An activity that hosts one WebView and shows one of three things: a bundled asset page named by
 * an intent extra, restored WebView state, or a start URL from resources. CustomWebViewClient
 * decides for each navigation whether the WebView loads the URL itself or hands it to another app
 * through an intent. It records lastUrl so that a blank page can replay it, and it updates the
 * shared loading and currentUrl fields that drive the refresh indicator and the retry dialog.
 * CustomWebChromeClient answers geolocation prompts, parking the callback in pendingGeoCallback
 * and pendingGeoOrigin until onRequestPermissionsResult completes it. Lifecycle methods forward
 * pause and resume to the WebView and cookie syncing, and they keep resumed current so error
 * dialogs appear only while the activity is in front.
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

public class Custompage540587 extends MivorioActivity {

    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches to find
     * the pending geolocation prompt.
     */
    private static final String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

	WebView webView;
	private boolean resumed;
	/**
	 * -1 means no theme has been resolved yet; onCreate replaces it once from ThemeResolver.
	 */
	int themeId = -1;
	
	private int savedIndex = -1;
	/**
	 * When true, the fallback branch of handleUrlLoading lets web URIs load and sends every other
	 * scheme out through IntentFactory. When false, sms and smsto get their own branch, and other
	 * URLs load in the WebView.
	 */
	private boolean handleUnknownSchemes = true;

	/**
	 * Stays null until onCreateOptionsMenu runs, so every use checks for null first.
	 */
	MenuItem refreshItem;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a
	 * load can still start the indicator.
	 */
	private boolean loading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and every geolocation prompt is denied
	 * at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * The last non-blank URL a page load started with, used by refresh, by retry and to match
	 * main-frame errors.
	 */
	private String currentUrl;

    /**
     * Both fields are set while a permission request or rationale dialog is open, and cleared only
     * after the result is delivered.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it. A
	 * missing method, access failure or exception thrown inside it is swallowed so the lifecycle
	 * callback carries on. Nothing happens before webView is assigned.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
			}
		}
	}

	private static boolean isInsideAssetFolder(String assetUrl) {
		String path = Uri.parse(assetUrl).getPath();
		if (path == null) {
			return false;
		}
		for (String segment : path.split("[/\\\\]")) {
			if ("..".equals(segment)) {
				return false;
			}
		}
		return true;
	}

	private final class CustomWebViewClient extends WebViewClient {
		String lastUrl = "";

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed by returning true, so the WebView loads nothing;
			// lastUrl takes that value.
			if (url != null && !url.equals("")) {
				return handleUrlLoading(view, Uri.parse(url));
			} else {
				lastUrl = url;
				return true;
			}
		}

		/**
		 * This overload passes the request's Uri straight to handleUrlLoading and skips the empty
		 * check of the string overload.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		    return handleUrlLoading(view, request.getUrl());
		}

	    @Override
	    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
	        return super.shouldInterceptRequest(view, url);
	    }

        /**
         * Returning true means the navigation was handled here and the WebView stays put; false
         * lets the WebView load the URI. Branches are tried in order: app links, then fixed
         * schemes, then the fallback chosen by handleUnknownSchemes.
         */
        private boolean handleUrlLoading(WebView view, Uri uri) {

			String scheme = uri.getScheme();
			String url = uri.toString();

            if (UriUtils.isAppLink(uri)) {
                if(!IntentHelper.openAppLink(Custompage540587.this, uri)) {
                	Toast.makeText(
                		getApplicationContext(),
                		getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
						Toast.LENGTH_SHORT
					).show();
                }
                // Recorded even when opening fails, so a later about:blank replay can retry the
                // link.
                lastUrl = uri.toString();
                return true;

            } else
			if("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;

			} else if(!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				// Reached only when handleUnknownSchemes is false; otherwise sms links fall
				// through to the generic external handling below.
				launchExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;

			} else if ("mailto".equals(scheme)){
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;

			} else if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;

			} else if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;

			} else if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;

			} else {
				if (handleUnknownSchemes) {
                    Uri browsableUri = null;
                    try {
                    	// Web URIs return false so the WebView loads them itself.
                    	if(UriUtils.isWebUri(uri)) {
                    		lastUrl = url;
                            return false;
                        }

                        // Any other scheme is converted to an external URI and opened. A missing
                        // handler only shows a toast, and the navigation still counts as handled.
                        browsableUri = IntentFactory.toExternalUri(uri);
                        String intentUri = browsableUri.toString();

                        try {
                            IntentHelper.openUrl(view.getContext(), intentUri);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(
                                getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT
                            ).show();
                        }

                        lastUrl = intentUri;
                        return true;

                    } catch (Exception e) {
                        // Picks the toast text by case. Only when a converted URI exists does
                        // lastUrl point at it instead of the original URL.
                        if(UriUtils.isWebUri(uri)) {
                            Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT
                            ).show();

                        } else if(browsableUri != null) {
                        	Toast.makeText(
                        		getApplicationContext(),
                        		getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(browsableUri)),
								Toast.LENGTH_SHORT
							).show();
                            lastUrl = browsableUri.toString();
                            return true;

                        } else {
                            Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT
                            ).show();
                        }

                        lastUrl = url;
                        return true;
                    }
				} else {
					// Let the WebView load its own asset directory.
					if ("file:///android_asset/webkit/".equals(url)) {
						return false;
					}

					// On a blank page, replay the last URL: external schemes are
					// handled again, anything else is reloaded in the WebView.
					if("about:blank".equalsIgnoreCase(url)) {
						// This branch returns before lastUrl is updated, so a blank page never
						// replaces the URL being replayed.
						Uri lastUri = Uri.parse(lastUrl);
						if(lastUri != null) {
							String lastScheme = lastUri.getScheme();
							if("mivorio".equals(lastScheme)
                                    || "tel".equals(lastScheme)
                                    || "mailto".equals(lastScheme)
                                    || "geo".equals(lastScheme)
                                    || "market".equals(lastScheme)
                                    || "vnd.youtube".equals(lastScheme)
                                    || "sms".equals(lastScheme)
                                    || "smsto".equals(lastScheme)) {
								handleUrlLoading(view, lastUri);
								return true;
							}
						}
						view.loadUrl(lastUrl);
						return true;
					}
					// Recorded before returning false so a later blank page can reload this URL.
					lastUrl = url;
				}
				return false;
			}
		}

		/**
		 * Sets lastUrl before launching so even a failed launch can be replayed. Any exception
		 * from startActivity is caught, and the toast appears only when noAppAlert is non-zero.
		 * Callers in handleUrlLoading ignore the returned value.
		 */
		private boolean launchIntent(String action, Uri uri, int noAppAlert) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;

			} catch (Exception ex) {
				if (noAppAlert != 0) {
					Toast.makeText(
							getApplicationContext(),
							noAppAlert,
							Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Builds the intent through IntentHelper, using the scheme as its name, and always shows
		 * the generic toast on failure.
		 */
		private boolean launchExternalIntent(Uri uri, String intentName) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, intentName);
				startActivity(intent);
				return true;

			} catch (Exception ex) {
				Toast.makeText(
						getApplicationContext(),
						R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies from memory to storage once each page finishes.
			CookieSyncManager.getInstance().sync();

			if(url.equals("about:blank")) {
				// Emptying history on the blank page makes canGoBack false, so the back key then
				// leaves the activity instead of returning to the failed page.
				view.clearHistory();
			}
		}
		
		@Override
	    public void onLoadResource(WebView view, String url) {
		}
		
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	// Remember the last real URL for reloads and retries.
	    	if(!url.equals("about:blank")) {
				currentUrl = url;
			}
	    	loading = true;
	    	// Expands the refresh item when the menu exists; otherwise onCreateOptionsMenu expands
	    	// it later using the loading flag.
	    	startRefreshIndicator();
	    }
	    
	    @SuppressWarnings("deprecation")
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	// Both error overloads funnel into showConnectionError with the failing URL.
	    	showConnectionError(view, failingUrl);
	    }
	    
		@TargetApi(Build.VERSION_CODES.N)
		@Override
	    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
	    	showConnectionError(view, request.getUrl().toString());
		}
	    
	    @Override
	    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	        // Certificate errors are left to the default handling, which cancels the load.
	        super.onReceivedSslError(view, handler, error);
	    }
	    
	    /**
	     * Acts only when the failing URL equals currentUrl, so errors from other URLs are ignored.
	     * Loading about:blank clears the page and its history. The dialog is shown only while the
	     * activity is resumed and not finishing. Retry reloads currentUrl, which still holds the
	     * failed page because onPageStarted never stores about:blank.
	     */
	    private void showConnectionError(final WebView view, String url) {
	    	if(currentUrl != null && currentUrl.equals(url)) {
	    		view.loadUrl("about:blank");
	    		if(resumed && !isFinishing()) {
	            	AlertDialog.Builder builder =
                            new AlertDialog.Builder(Custompage540587.this);
	            	builder.setTitle("No Internet connection");
	            	builder.setMessage("Please check your connection and try again.");
	            	builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
	            	    public void onClick(DialogInterface dialog, int which) {
	            	        if(currentUrl != null) {
	            	        	view.loadUrl(currentUrl);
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

	private final class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, an estimate of 5 MB raises the quota
			// to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            if (geolocationEnabled) {

                // With both permissions already held, the origin is allowed at once and the grant
                // is not retained.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Custompage540587.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Custompage540587.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored so the permission result or the dialog buttons can answer the WebView
                    // later.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // When no rationale is needed for either permission, the system request is
                    // made directly; otherwise an explanation dialog asks first.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540587.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540587.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage540587.this, locationPermissions, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage540587.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Declining or cancelling the dialog denies the origin
                                        // without asking the system.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Custompage540587.this).setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
                    }
                }

            } else {
                callback.invoke(origin, false, false);
            }
        }
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a result for code 1 with a pending prompt is handled here; anything else goes to
        // the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null){

            // Granted only when every requested permission was granted.
            boolean permissionGranted = false;
            // An empty result array, which arrives when the request is interrupted, counts as
            // denied. For example, [GRANTED, DENIED] also gives false.
            if (grantResults.length > 0){
                permissionGranted = true;
                for(int result : grantResults){
                    if(result != PackageManager.PERMISSION_GRANTED){
                        permissionGranted = false;
                        break;
                    }
                }
            }

            pendingGeoCallback.invoke(pendingGeoOrigin, permissionGranted, false);
            // Cleared so a later result for the same code cannot invoke a stale callback.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected final void startRefreshIndicator() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Clients and settings are applied before any URL is loaded so the first navigation
		// already goes through them.
		super.onCreate(savedInstanceState);

		// Initially get the theme from the ThemeResolver
		if(themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		
		setToolbarTitle(R.string.Custompage540587_activity_title);

		// Creates the sync manager before onResume and onPageFinished call getInstance on it.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);

		webView.setWebChromeClient(new CustomWebChromeClient());
		
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Places WebView databases under the app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets an HTTPS page load some HTTP content, and third-party
			// cookies are accepted for this WebView.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads first try a VIEW intent typed with the MIME type. They then fall back to
		// IntentHelper with only the URL, and finally to a toast.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
		            try {
		            	IntentHelper.openUrl(webView.getContext(), url);
		            } catch (ActivityNotFoundException e2) {
		            	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		            }
				}
			}
		});
		
        String url = "";
        Intent intent = getIntent();
        if(intent != null) {
        	url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        if(url != null && !url.equals("")
        		&& isInsideAssetFolder("file:///android_asset/Custompage540587" + url)) {
        	url = "file:///android_asset/Custompage540587" + url;
        	webView.loadUrl(url);
        } else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage540587_webview_content));
		}
		
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
				AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Grabbed here because the indicator methods need the item, and it does not exist before
		// menu inflation.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			startRefreshIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
                // Reloads currentUrl instead of calling reload, so after an error has replaced the
                // page with about:blank, refresh returns to the failed page.
                if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static, so one checker is shared by all instances of this activity.
	 */
	private static ParentChecker sharedHelper = new ParentChecker();

	@Override
	protected boolean isParentReachable() {
		return sharedHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
		invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
		// Cleared so showConnectionError shows no dialog while the activity is paused.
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
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history first and only leaves the activity when there is nothing to
		// go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stores WebView history in the bundle; onCreate restores it only when no asset page extra
		// is given.
		webView.saveState(savedInstanceState);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Loads the content ad again into the same layout used by onCreate.
		AdLoader.loadAd(this,
				findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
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
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
	    return getString(R.string.Custompage540587_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
	    return "Custom Page";
	}

}
