/*
 * Shows a web page inside this activity's WebView and routes link, download, error and geolocation
 * events out of it. onCreate configures JavaScript, storage, zoom, cookies and downloads, then
 * loads a bundled asset named by an intent extra, the saved WebView state, or a URL from a string
 * resource. PageWebViewClient tracks currentUrl and the loading flag that drives the refresh
 * spinner, hands non-web schemes to other apps through intents, and swaps a failed page for
 * about:blank with a retry dialog. PageChromeClient answers geolocation prompts by requesting
 * runtime permissions, and onRequestPermissionsResult completes the stored callback. Lifecycle
 * methods pause and resume the WebView and cookie syncing together.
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

public class Custompage540588 extends MivorioActivity {
	WebView webView;
	MenuItem refreshItem;
	
	/**
	 * -1 means the theme has not been resolved yet, so onCreate resolves it only once.
	 */
	int themeId = -1;
	
	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
	/**
	 * URL of the last page load that started, excluding about:blank; refresh, the error filter and
	 * the retry button all reload it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; showConnectionError only shows its dialog while this is
	 * set.
	 */
	private boolean resumed;
	
	private int savedIndex = -1;
	/**
	 * When true, handleUrlLoading lets web URIs load in the WebView and hands other URIs with no
	 * scheme branch to an external app, and sms/smsto links take that path instead of
	 * launchIntentForUri.
	 */
	private boolean openExternally = true;
	
	/**
	 * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it because the
	 * menu can be built after a load has already started.
	 */
	private boolean loading = false;
	/**
	 * While false, the geolocation setting is not applied and every geolocation prompt is denied
	 * at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches.
	 */
	private static String [] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
	/**
	 * geoCallback and geoOrigin hold a pending WebView prompt while the runtime permission request
	 * is out, and are cleared once it is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isParentReachable() {
		return helper.isReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
		
		setToolbarTitle(R.string.Custompage540588_activity_title);
		
		// The sync manager must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new PageWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// Mixed-content mode and third-party cookies exist only from API 21, hence the version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);	
		}
		
		// zoomEnabled drives all five zoom and viewport settings together; the on-screen zoom
		// buttons stay hidden, so zoom is by gesture only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Downloads are offered to any app that can view the URL with its MIME type; if none
		// exists, IntentHelper.openUrl is tried, and a toast is shown only when that fails too.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
				downloadIntent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(downloadIntent);
				} catch (ActivityNotFoundException e) {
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
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, which the next check treats
			// like an empty string.
			page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		// With no page extra, a re-created activity restores its saved WebView state, and a fresh
		// one loads the resource URL.
		if (page == null || page.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage540588_webview_content));
            }
		} else {
			String assetUrl = "file:///android_asset/Custompage540588" + page;
			webView.loadUrl(assetUrl);
		}
		
		LinearLayout adFrame = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adFrame, AdConfig.AdUnits.CONTENT);
	}
	
	/**
	 * Expanding the refresh item's action view shows the spinner; before the menu exists this does
	 * nothing and onCreateOptionsMenu catches up using the loading flag.
	 */
	protected final void startRefreshSpinner() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			startRefreshSpinner();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		LinearLayout adFrame = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adFrame, AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540588_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the superclass tears down the activity.
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key first walks the WebView's history; only when there is none does the
	    // activity handle it.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	// Calls a no-argument WebView method by reflection, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
 			    method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) { }
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		  case R.id.refresh:
		    if (webView != null) {
				// currentUrl is preferred over reload() because after an error the WebView shows
				// about:blank, and reload() would only reload that blank page.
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
	protected void onPause() {
		super.onPause();
		
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
		
		resumed = false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 and a pending callback identify a geolocation request; any other result
		// goes to the superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			// Granted only when there is at least one result and every result is granted; an empty
			// array, as from an interrupted request, denies.
			boolean granted = grantResults.length > 0;
	        for (int status : grantResults) {
	            if (status != PackageManager.PERMISSION_GRANTED) {
	            	granted = false;
	            	break;
	            }
	        }
	        // The answer is passed without retaining it, and the pending state is cleared so a
	        // later prompt starts fresh.
	        geoCallback.invoke(geoOrigin, granted, false);
	        geoCallback = null;
	        geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		
		resumed = true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with restoreState in onCreate, which runs only when no page extra was given.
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
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	private final class PageChromeClient extends WebChromeClient {
		@Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// If both location permissions are already held the prompt is allowed at once;
			// otherwise the callback is stored and the permissions are requested, after a
			// rationale dialog when the system asks for one.
			if (geolocationEnabled) {
				if ((ContextCompat.checkSelfPermission(Custompage540588.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						&& (ContextCompat.checkSelfPermission(Custompage540588.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					callback.invoke(origin, true, false);
					return;
				}
				
				geoCallback = callback;
				geoOrigin = origin;
				
				if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage540588.this, Manifest.permission.ACCESS_FINE_LOCATION)
						|| android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Custompage540588.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					String payload = getString(R.string.location_permission_request);
					
					DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							// OK starts the permission request; Cancel denies the prompt directly.
							case DialogInterface.BUTTON_POSITIVE:
								android.support.v4.app.ActivityCompat.requestPermissions(Custompage540588.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
							}
						}
					};
					
					new AlertDialog.Builder(Custompage540588.this)
						.setMessage(payload)
						.setPositiveButton(android.R.string.ok, clickListener)
						.setNegativeButton(android.R.string.cancel, clickListener)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without a button press also denies the
								// prompt.
								geoCallback.invoke(geoOrigin, false, false);
							}
						})
						.create()
						.show();
				} else {
					android.support.v4.app.ActivityCompat.requestPermissions(Custompage540588.this, locationPermissions, 1);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}
	
	private final class PageWebViewClient extends WebViewClient {
		@Override
		public void onLoadResource( WebView v, String url ) {
		}

		@Override
		public void onPageFinished( WebView v, String url ) {
			// Clears the loading flag, hides the spinner and flushes cookies to storage.
			loading = false;
			
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
			CookieSyncManager.getInstance().sync();
			
			// The blank page loaded after an error is dropped from history, so back does not
			// return to it.
			if (url.equals("about:blank")) {
				v.clearHistory();
			}
		}
		
		@Override 
		public void onPageStarted( WebView v, String url, Bitmap favicon ) {
			// about:blank is skipped so currentUrl keeps the real page for refresh and retry.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			
			loading = true;
			
			startRefreshSpinner();
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		    // Both error callbacks funnel into showConnectionError with the failing URL.
		    showConnectionError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}
		
		private void showConnectionError(final WebView view, String url) {
			 // Only failures of currentUrl count; errors for any other URL, such as a resource on
			 // the page, are ignored.
			 if (currentUrl == null || !currentUrl.equals(url)) {
				 return;
			 }
			 
			// The failed page is replaced even when no dialog is shown, because the dialog is
			// skipped while the activity is paused or finishing.
			view.loadUrl("about:blank");
			
			if (!resumed || isFinishing()) {
			   return;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540588.this);
	        builder.setTitle("No Internet connection");
	        builder.setMessage("Please check your connection and try again.");
	        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				
	            public void onClick(DialogInterface dialog, int which) {
	            	// Retry reloads currentUrl, which still holds the failed page since
	            	// about:blank never overwrites it.
	            	if (currentUrl != null) {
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
		
		@Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
		
		/**
		 * Last URL handled or handed off to another app; when the WebView later navigates to
		 * about:blank, handleUrlLoading replays it.
		 */
		String lastUrl = "";
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlLoading(view, request.getUrl());
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView wv, String url) {
			// A null or empty URL is consumed so the WebView loads nothing.
			if (url == null || url.equals("")) {
				lastUrl = url;
                return true;
            }

            return handleUrlLoading(wv, Uri.parse(url));
		}
		
		/**
		 * Returns true when the app has dealt with the URI and false to let the WebView load it.
		 * Checks run in order: app links, the fixed scheme table, the external hand-off when
		 * openExternally is set, then the asset and about:blank cases.
		 */
		private boolean handleUrlLoading(WebView wv, Uri uri) {
			String scheme = uri.getScheme();
			String urlString = uri.toString();
			
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540588.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
                return true;
			}
			
			if ("tel".equals(scheme)) {
				// Phone links open the dialer via ACTION_DIAL rather than calling directly.
				startActivityForUrl(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
            } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
            } else if ("mailto".equals(scheme)) {
				startActivityForUrl(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
            } else if ("geo".equals(scheme)) {
				startActivityForUrl(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
            	startActivityForUrl(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
            } else if ("vnd.youtube".equals(scheme)) {
				startActivityForUrl(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
            }
			
			if (openExternally) {
				Uri fallbackUri = null;
				String fallbackUrl = null;
				try {
					// Web URIs load inside the WebView; any other URI is converted and handed to
					// an external app.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlString;
						return false;
					}
					
					fallbackUri = IntentFactory.toExternalUri(uri);
					fallbackUrl = fallbackUri.toString();
					
					try {
						IntentHelper.openUrl(wv.getContext(), fallbackUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					lastUrl = fallbackUrl;
	                return true;
				} catch (Exception e) {
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
						return true;
					} else if (fallbackUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();

						lastUrl = fallbackUrl;
						return true;
					}
					
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					
					lastUrl = urlString;
		            return true;
				}
			}
			
			// This exact asset URL is always loaded by the WebView itself.
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			}
			
			// Re-handle or reload the last URL instead of "about:blank"
			if ("about:blank".equalsIgnoreCase(urlString)) {
				boolean proceedOverride = false;
				// If the last URL used a scheme that is handed off to another app, it is handled
				// again, so e.g. a previous tel: link re-opens the dialer; any other last URL is
				// loaded into the WebView in place of the blank page.
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String previousScheme = lastUri.getScheme();
					if ("mivorio".equals(previousScheme)
						|| "tel".equals(previousScheme)
						|| "mailto".equals(previousScheme)
						|| "geo".equals(previousScheme)
						|| "market".equals(previousScheme)
						|| "vnd.youtube".equals(previousScheme)
						|| "sms".equals(previousScheme)
						|| "smsto".equals(previousScheme)) {
						proceedOverride = true;
					}
				}
				if (proceedOverride) {
	                handleUrlLoading(wv, lastUri);
	                return true;
                } else {
                	wv.loadUrl(lastUrl);
                	return true;
                }
			}
			
			lastUrl = urlString;
            return false;
		}
		
		/**
		 * lastUrl is recorded before starting so that a following about:blank can replay it. A
		 * resourceId of 0 suppresses the toast. Callers return true whatever this returns.
		 */
		private boolean startActivityForUrl(String action, Uri data, int resourceId) {
			lastUrl = data.toString();
	        try {
	           startActivity(new Intent(action, data));
	           return true;
	        } catch (Exception e) {
	        	if (resourceId != 0) {
	        	    Toast.makeText(getApplicationContext(), resourceId, Toast.LENGTH_SHORT).show();
	        	}
	        	return false;
	        }
		}
		
		/**
		 * Records lastUrl like startActivityForUrl, but builds the intent through
		 * IntentHelper.createIntent from the URI and its scheme, and shows a generic toast when no
		 * app can take it.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
	        try {
				Intent launchIntent = IntentHelper.createIntent(uri, scheme);
				startActivity(launchIntent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
	}
}
