/*
 * Hosts one WebView screen inside the app's base activity: onCreate sets up the view, attaches
 * PageChromeClient and PageViewClient, and loads an asset page named by the launching intent, a
 * saved state, or a URL from string resources. PageViewClient sends each navigation through
 * handleUrl, which either lets the WebView load it or hands it to another app, and records the
 * routed URL in lastUrl. The client callbacks and the activity lifecycle share currentUrl,
 * pageLoading and resumed: page start and finish drive the refresh menu item, and load errors show
 * a retry dialog only while the activity is resumed. A geolocation prompt parks its callback in
 * locationCallback and locationOrigin until onRequestPermissionsResult answers it.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage540574 extends MivorioActivity {
	
	WebView webView;
	MenuItem refreshItem;
	private String currentUrl;
	/**
	 * onCreate treats WHITE as unset and replaces it with the theme-resolved color, so even a
	 * white starting value goes through ThemeResolver.
	 */
	int windowColor = Color.WHITE;	
	/**
	 * Set true in onResume and false in onPause; showRetryDialog only opens a dialog while this is
	 * true.
	 */
	private boolean resumed;
	
	private int pendingCode = -1;
	
	/**
	 * When true, handleUrl's catch-all branch opens every non-web scheme outside the WebView; sms
	 * and smsto reach their own branch only when this is false.
	 */
	private boolean externalSchemesAllowed = true;
	
	/**
	 * True between onPageStarted and onPageFinished, so onCreateOptionsMenu can start the refresh
	 * animation if the menu is built mid-load.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and the chrome client denies every
	 * prompt at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Hold a prompt that is waiting on a permission request or rationale dialog;
	 * onRequestPermissionsResult answers and clears them.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	private String locationOrigin = null;
	/**
	 * Both permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	// calls the WebView lifecycle method of the given name, if present
	private void invokeWebViewMethod(String method) {
		if(webView != null) {
			Class<WebView> clazz = WebView.class;
	        try
	        {
	            clazz.getMethod(method).invoke(webView);
	        }
	        catch (NoSuchMethodException ignored) {
	        } catch (IllegalAccessException ignored) {
	        } catch (InvocationTargetException ignored)
	        {
	        }
       }
	}
	
	protected final void startRefreshAnimation() {
		// refreshItem is null until onCreateOptionsMenu runs, so early calls do nothing and are
		// replayed there through pageLoading.
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	private final class PageChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size whatever the current quota, e.g. an estimate of 5 MB
			// yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Already granted means the origin is allowed at once; otherwise the callback is
			// stored and the system is asked, with a rationale dialog first when needed. The last
			// argument false means the WebView does not keep the answer.
			if(geolocationEnabled) {
				//check for correct permissions
				if(ContextCompat.checkSelfPermission(Custompage540574.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Custompage540574.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					locationCallback = callback;
					locationOrigin = origin;
					
					// Both rationale checks are false on a first request or after the user chose
					// not to be asked again, so the request goes straight out.
					if(!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540574.this, Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540574.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						//directly request permission
						ActivityCompat.requestPermissions(Custompage540574.this, locationPermissions, 1);
					} else {
						//show dialog to explain reasoning
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// OK leaves the stored callback pending for
								// onRequestPermissionsResult; Cancel and dismissing the dialog
								// deny right away.
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									//request permission
									ActivityCompat.requestPermissions(Custompage540574.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									//explicitly deny permission
									locationCallback.invoke(locationOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {	
							@Override
							public void onCancel(DialogInterface dialog) {
								//cancelled, explicitly deny permission
								locationCallback.invoke(locationOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Custompage540574.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.setOnCancelListener(onCancelListener)
						.create().show();
					}
				}
			} else {
				// Geolocation off: deny without the WebView keeping the decision.
				callback.invoke(origin, false, false);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private final class PageViewClient extends WebViewClient {
		
		/**
		 * Last URL handleUrl routed or let through; the about:blank branch uses it to restore the
		 * page the user came from.
		 */
		String lastUrl = "";
		
		/**
		 * Acts only when the failing URL is currentUrl, so errors for other URLs are ignored. The
		 * view is blanked first so the WebView's error page is not left showing.
		 */
		private void showRetryDialog(final WebView view, String url) {
			if (currentUrl != null
					&& currentUrl.equals(url)) {
				
				view.loadUrl("about:blank");
				
				// No dialog while paused or finishing; the view still stays blank.
				if (resumed && !isFinishing()) {
					
		    		
		    		AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540574.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							if (currentUrl != null) {
								// currentUrl still names the failed page because onPageStarted
								// skips about:blank.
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
					
					AlertDialog dialog = builder.create();
					dialog.show();
					
				}
			}
		}
		
		private boolean startActivityForUri(Uri uri, String scheme) {
			// Recorded before the attempt so the about:blank branch can re-route it even if
			// opening fails.
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch(Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Same pattern as startActivityForUri but with a plain action intent; an errorMessageId of
		 * 0 makes the failure silent.
		 */
		private boolean startIntentOrToast(String action, Uri uri, int errorMessageId) {
			
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				
				return true;
			} catch (Exception e) {
				
				if (errorMessageId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
		
		/**
		 * Returns true when the navigation is consumed and the WebView must not load it, false
		 * when the WebView should load it. Checks run in order, and the externalSchemesAllowed
		 * branch takes every URI left over, so the asset, about:blank and final branches run only
		 * when that flag is false.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			if (com.mivorio.dev651460.app711786.UriUtils.isAppLink(uri)) {
				// Mivorio specific callback URL, handle specially
				if (!IntentHelper.openAppLink(Custompage540574.this, uri)) {
					Toast.makeText(getApplicationContext(), 
									getString(R.string.failed_to_open_url, com.mivorio.dev651460.app711786.UriUtils.getDisplayUrl(uri)), 
									Toast.LENGTH_SHORT).show();
				}
				// Mivorio URIs are always consumed, even when opening fails.
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// Opens the dialer with the number rather than placing the call.
				startIntentOrToast(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
				
				
			} else if (!externalSchemesAllowed 
					&& ("sms".equals(scheme) || "smsto".equals(scheme))) {
				
				Uri smsUri = IntentFactory.buildUri(uri, 5432);
				startActivityForUri(smsUri, scheme);
				return true;
				
			} else if ("mailto".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
				
				
			} else if ("geo".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
				
				
			} else if ("market".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
				
				
			} else if ("vnd.youtube".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
				
			} else if (externalSchemesAllowed) {
				Uri chooseUri = null;
				String chooseUrl = null;
				try {
					// Web URIs go back to the WebView to load in place; any other scheme is
					// converted and opened outside.
					if(com.mivorio.dev651460.app711786.UriUtils.isWebUri(uri)) {
						lastUrl = url;
						return false;
					}
					
					chooseUri = com.mivorio.dev651460.app711786.IntentFactory.toExternalUri(uri);
					chooseUrl = chooseUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), chooseUrl);
					} catch(ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = chooseUrl;
					return true;
				} catch(Exception e) {
					if(UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), 
							getString(R.string.failed_to_open_url, com.mivorio.dev651460.app711786.UriUtils.formatForDisplay(com.mivorio.dev651460.app711786.UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
							
						lastUrl = url;
					} else if(chooseUri != null) {
						Toast.makeText(getApplicationContext(), 
							getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(chooseUri)), Toast.LENGTH_SHORT).show();
							
						lastUrl = chooseUrl;
					} else {
						Toast.makeText(getApplicationContext(), 
								getString(R.string.failed_to_open_url, com.mivorio.dev651460.app711786.UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					}
					return true;
				}
				
			} else  if("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else  if("about:blank".equalsIgnoreCase(url)) {
				// don't leave about blank in history, restore last returned url
				Uri lastLastUri = Uri.parse(lastUrl);
				boolean handled = false;
				if(lastLastUri != null) {
					String lastScheme = lastLastUri.getScheme();
					handled = "mivorio".equals(lastScheme)
						|| "tel".equals(lastScheme)
						|| "mailto".equals(lastScheme)
						|| "geo".equals(lastScheme)
						|| "market".equals(lastScheme)
						|| "vnd.youtube".equals(lastScheme)
						|| "sms".equals(lastScheme)
						|| "smsto".equals(lastScheme);
				}
				
				if(handled) {
					handleUrl(view, lastLastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
				lastUrl = url;
				return false;
			}
		}
		
		@Override
		@TargetApi(24)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// API 24+ overload; both overloads share handleUrl.
			Uri url = request.getUrl();
			return handleUrl(view, url);
		}
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// A null or empty URL is consumed without loading anything.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			} else {
				return handleUrl(view, Uri.parse(url));
			}
		}
		
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view,
		    String url) {
		  return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps the blank page loaded by showRetryDialog from replacing
			// the URL that Retry and refresh reload.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			startRefreshAnimation();
		}
		
		@Override
		public final void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Cookies are written to storage after every page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clearing history once about:blank finishes means Back cannot return to the blank
				// page or the pages before it.
				view.clearHistory();
			}
		}
		
		@Override
		public final void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public final void onReceivedError(final WebView view, int errorCode,
				String description, String failingUrl) {
			// Both error overloads end in showRetryDialog with the failing URL.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public final void onReceivedError(final WebView view,
				WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}
		
		
		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// certificate errors are never overridden
			super.onReceivedSslError(view, handler, error);
		}
	}
	
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back walks the WebView history first and reaches the activity default only when there is
		// nothing to go back to.
		if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
           this.webView.goBack();
           return true;
        }
		
		return super.onKeyDown(keyCode, event);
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
		// The WebView is destroyed before the base class tears the activity down.
		webView.destroy();
		super.onDestroy();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (windowColor == Color.WHITE) {
			windowColor = ThemeResolver.resolve(this);
		}
		
		setToolbarTitle(R.string.Custompage540574_activity_title);
		
		// Must run before the getInstance calls in onPause, onResume and onPageFinished.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		PageChromeClient webChromeClient = new PageChromeClient();
		webView.setWebChromeClient(webChromeClient);
		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		// Database path is built from this app's package name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Mixed content mode and third-party cookies are set only on Lollipop and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Downloads first try a view intent with the URL and its mime type, then fall back to
		// opening the bare URL, then show a toast.
		webView.setDownloadListener(new DownloadListener() {
		    @Override
		    public void onDownloadStart(String url, String userAgent,
		                                String contentDisposition, String mimetype,
		                                long contentLength) {
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try {
		        	startActivity(i);
		        } catch (ActivityNotFoundException e1) {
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
		
		if(url != null && !url.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage540574" + url);
		} else if (savedInstanceState != null){
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(this.getString(R.string.Custompage540574_webview_content));
		}
		
		// onDelayedAdLoad repeats this same call.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Captured here for the page callbacks; a load that started before the menu existed still
		// gets its animation.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh: {
			if (webView != null) {
				// Reloads the last real page when known, which after an error is the failed URL
				// rather than about:blank.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and clears resumed; onResume reverses each
		// step.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState in onCreate when the intent names no page.
        this.webView.saveState(outState);
    }
	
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
		return this.getString(R.string.Custompage540574_activity_title);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
    	AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
    }
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static checker with the key "material".
		return Custompage540574.parentChecker.isReachable(this, "material");
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending prompt is handled here; every other code goes to the
		// base class.
		if(requestCode == 1 && locationCallback != null && locationOrigin != null) {
			boolean invoke = true;
			// The origin is allowed only if the results are non-empty and all granted; an empty
			// result, as when the request is interrupted, denies.
			if(grantResults.length > 0) {
				for(int grantResult : grantResults) {
					if(grantResult != PackageManager.PERMISSION_GRANTED) {
						invoke = false;
						break;
					}
				}
			} else {
				invoke = false;
			}
			locationCallback.invoke(locationOrigin, invoke, false);
			// Cleared after answering so a later result cannot invoke the same callback again.
			locationCallback = null;
			locationOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
