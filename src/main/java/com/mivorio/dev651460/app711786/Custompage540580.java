/*
 * Shows one in-app web page in a WebView and hands links with other schemes to other apps.
 * onCreate configures the WebView and attaches two inner clients. The chrome client answers
 * geolocation prompts and storage-quota requests. The view client decides for each URL whether the
 * WebView loads it or an intent is launched, remembers the last URL it dispatched, and shows a
 * retry dialog when a load fails. The fields currentUrl, pageLoading and resumed are written by
 * the view client and the lifecycle methods, and read by the refresh menu and the error dialog.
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

public class Custompage540580 extends MivorioActivity {

	/**
	 * -1 means the theme is not yet resolved; onCreate fills it in on first creation.
	 */
	int themeId = -1;
	private int itemIndex = -1;
	WebView webView;
	MenuItem refreshMenuItem;

	/**
	 * While true, any URI that no specific scheme check matches goes through the generic external
	 * branch of handleUrlOverride. The sms/smsto branch only runs when this is false.
	 */
	private boolean externalHandling = true;
	
	/**
	 * Set true in onPageStarted and false in onPageFinished, so a menu built mid-load can show the
	 * loading state straight away.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, geolocation stays off in the settings and every page prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Holds the last non-blank URL that started loading. Refresh and Retry reload it, and
	 * showRetryDialog compares failing URLs against it.
	 */
	private String currentUrl;
		/**
		 * True between onResume and onPause; the retry dialog is only shown while it is true.
		 */
		private boolean resumed;
		/**
		 * Holds a geolocation prompt that is waiting for the runtime permission result. Together
		 * with geoOrigin, it is cleared once onRequestPermissionsResult answers it.
		 */
		private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

		private static MivorioActivity.ParentChecker sharedHelper = new MivorioActivity.ParentChecker();

	/**
	 * Looks up a public no-argument WebView method by name and calls it through reflection. Any
	 * lookup or invocation failure is swallowed, so the call does nothing when the method is
	 * absent.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
			WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) { }
		}
	}
	
	/**
	 * Expands the refresh item's action view to show loading; onPageFinished collapses it. Does
	 * nothing before the options menu has been created.
	 */
	protected final void updateRefreshIcon() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}

		protected boolean getHandleCustomWindowColor() {
		    return false;
		}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		
				// Resolved only while still at the -1 sentinel.
				if (themeId == -1) {
					themeId = ThemeResolver.resolve(this);
				}
				setToolbarTitle(R.string.Custompage540580_activity_title);
	
		// Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
		// onPageFinished.
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClientHandler());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebViewClientHandler());
		webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
			// Mixed-content mode and third-party cookies are set only on API 21 and above, where
			// these calls exist.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
			}
			
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives these five settings together. On-screen zoom buttons stay hidden in
		// every case, so pinch zoom works without them.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads first try an ACTION_VIEW intent with the URL and MIME type. If no activity
		// handles it, IntentHelper.openUrl is tried; if that also finds none, a toast is shown.
		webView.setDownloadListener(new DownloadListener() {
		    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		    	Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anf) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
		    }
		});
		
					String loadPage = "";
				Intent intent = getIntent();
				if (intent != null) {
						loadPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
				}
				if (loadPage != null && !loadPage.equals(""))	
				{
					String url = "file:///android_asset/" + "Custompage540580" + loadPage;
					webView.loadUrl(url);
				}
				else 
				{
					if (savedInstanceState != null) {
						webView.restoreState(savedInstanceState);
			}
			else
			{
				webView.loadUrl(getString(R.string.Custompage540580_webview_content));
			}
				}
			
	
		// onDelayedAdLoad repeats this same load into the same layout.
		LinearLayout mainLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, mainLayout, AdConfig.AdUnits.CONTENT);
    }
	
    @Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout mainLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, mainLayout, AdConfig.AdUnits.CONTENT);
	}

    @Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

		protected boolean isParentReachable() {
		return sharedHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
    
	@Override
	protected void setContentView()
	{
		super.setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

			@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540580_activity_title);
	}

		@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
		
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {		
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Keeps the refresh item so page callbacks can expand and collapse it. If a page is
        // already loading when the menu is built, it expands at once.
        this.refreshMenuItem =  menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			updateRefreshIcon();
		}
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// Back walks the WebView history first; the activity handles the key only when there is no
    	// page to go back to.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Reloads currentUrl rather than calling reload(), because after an error the WebView
    	// shows about:blank and reload() would only reload that blank page. Falls back to reload()
    	// before any page has started.
    	if (item.getItemId() == R.id.refresh) {
    		if (webView != null) {
    			if (this.currentUrl != null) {
    				webView.loadUrl(this.currentUrl);
    			} else {
    				webView.reload();
    			}
    		}
    		return true;
    	}
    	
    	return super.onOptionsItemSelected(item);
    }
    
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes into the same bundle that onCreate restores from when no page extra is given.
		webView.saveState(outState);
	}
    
    @Override 
	protected void onDestroy(){
		// Destroys the WebView before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
	
		// Forwards the resume to the WebView and restarts cookie syncing; onPause mirrors both
		// steps.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
			resumed = true;
	}

    @Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
			resumed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

		@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Only request code 1 with a parked prompt is handled here; anything else goes to the
		// superclass.
		if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		
		// Access is allowed only if there is at least one result and every result is granted. An
		// empty array counts as a denial. Example: [GRANTED, DENIED] gives false.
		boolean allowed = false;
		if (grantResults.length > 0) {
			allowed = true;
			for (int grant : grantResults) {
				if (grant != PackageManager.PERMISSION_GRANTED) {
					allowed = false;
					break;
				}
			}
		}
				
		// The last argument is false, so WebView does not remember the decision. Clearing both
		// fields means a later code-1 result falls through to the superclass.
		geoCallback.invoke(this.geoOrigin, allowed, false);
		this.geoCallback = null;
		this.geoOrigin = null;
		return;
	}

    /**
     * Chrome client that answers geolocation prompts from the runtime permission state and raises
     * storage quotas.
     */
    private final class WebChromeClientHandler extends WebChromeClient {

				@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}
			
			// Both location permissions must already be granted to allow the prompt immediately.
			// Otherwise the callback and origin are parked until the permission result arrives.
			if (ContextCompat.checkSelfPermission(Custompage540580.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED 
				|| ContextCompat.checkSelfPermission(Custompage540580.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

				geoCallback = callback;
				geoOrigin = origin;
				
				// If neither permission needs a rationale, the system request is made directly.
				// Otherwise an explanation dialog comes first: OK makes the request, while Cancel
				// or dismissing it denies the prompt.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540580.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540580.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					ActivityCompat.requestPermissions(Custompage540580.this, locationPermissions, 1);
				} else {
					String message = Custompage540580.this.getString(R.string.location_permission_request);
					
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Custompage540580.this, locationPermissions, 1);
								return;
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								return;
							}
						}
					};
					
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540580.this);
					builder.setMessage(message);
					builder.setPositiveButton(android.R.string.ok, listener);
					builder.setNegativeButton(android.R.string.cancel, listener);
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							geoCallback.invoke(geoOrigin, false, false);
						}
					});
					builder.create().show();
	
				}
				
			} else {
				// Both permissions are held, so the prompt is allowed without being remembered.
				callback.invoke(origin, true, false);
			}
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the estimated size. Example: an estimate of 5 MB raises the quota to
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
	      }
    }
    
    /**
     * View client that routes each navigation and reacts to page start, finish and error events.
     */
    private final class WebViewClientHandler extends WebViewClient {
     	/**
     	 * Last URL that was dispatched to an intent or allowed to load. The about:blank case of
     	 * handleUrlOverride uses it to resume.
     	 */
     	String lastLoadedUrl = "";

		/**
		 * Reacts only when the failing URL equals currentUrl, so failures of other URLs are
		 * ignored. The page is replaced with about:blank. The dialog is skipped when the activity
		 * is not resumed or is finishing.
		 */
		private void showRetryDialog(final WebView view, String failingUrl) {
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				
				view.loadUrl("about:blank");
				
				if (!resumed || isFinishing())
					return;
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540580.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (currentUrl != null) {
							// currentUrl still holds the failed URL, because onPageStarted ignores
							// about:blank.
							view.loadUrl(currentUrl);
						}
						return;
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

		/**
		 * Records the URI as lastLoadedUrl before launching, so a later about:blank can
		 * re-dispatch it. Any exception shows the given message unless it is 0, and returns false.
		 * handleUrlOverride returns true either way.
		 */
		private boolean launchActionIntent(String token, Uri uri, int messageResource) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = new Intent(token, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (messageResource != 0) {
					Toast.makeText(getApplicationContext(), messageResource, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Same pattern as launchActionIntent, but the intent comes from IntentHelper.createIntent
		 * and a failure always shows the generic message.
		 */
		private boolean launchUriIntent(Uri uri, String scheme) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
		    }
		}

		
        /**
         * Returns true when the WebView must not load the URI itself, and false to let it load.
         * Checks run in order: app links, then specific schemes, then the generic external branch,
         * then the bundled webkit folder, then about:blank, and finally the default load.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
        	
        	String scheme = uri.getScheme();
        	String originalUrl = uri.toString();
        	
                    if (UriUtils.isAppLink(uri)) {
                if (!IntentHelper.openAppLink(Custompage540580.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }
        	
        			// tel links open the dialer rather than calling directly.
        			if ("tel".equals(scheme)) {
				launchActionIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
				
			// With externalHandling true this branch is skipped, so sms links reach the generic
			// external branch instead.
			if ((!externalHandling) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
				
			if ("mailto".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
				
			if ("geo".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
								if ("market".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
				
				            // While externalHandling is true, this branch returns for every URI,
				            // so the checks after it run only when it is false. Web URIs return
				            // false here and load in the WebView; any other URI is converted and
				            // opened outside.
				            if (externalHandling) {
				
				String newUrl = null;
				Uri shareUrl = null;
				boolean resolved = false;
				try {
					if (UriUtils.isWebUri(uri)) {
						lastLoadedUrl = originalUrl;
						return false;
					}
					
					shareUrl = IntentFactory.toExternalUri(uri);
					
					newUrl = shareUrl.toString();
					resolved = true;
				}
				catch (Exception e) {
				}
				
				// success is also set when no activity was found, because a toast has already been
				// shown. Only other exceptions leave it false and lead to the fallback messages
				// below.
				boolean success = false;
				if (resolved) {
					try {
						IntentHelper.openUrl(view.getContext(), newUrl);
						success = true;
					} catch (ActivityNotFoundException anf) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						success = true;
					} catch (Exception e) {
					}
				}
				
    			if (success) {
    				lastLoadedUrl = newUrl;
    				return true;	    		
    			} 
    			
    			// The fallback toasts name the original URI, the converted URI, or the raw URI,
    			// depending on what is available. Each fallback still returns true, so the WebView
    			// never loads the URI.
    			if (UriUtils.isWebUri(uri)) {
    				Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
    				lastLoadedUrl = originalUrl;
    				return true;
    			} 
    			
    			if (shareUrl != null) {
    				Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(shareUrl)), Toast.LENGTH_SHORT).show();
    				lastLoadedUrl = newUrl;
    				return true;
    			} 

				Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
    			lastLoadedUrl = originalUrl;
				return true;
        	}
        	
        			// The bundled webkit asset folder always loads in the WebView.
        			if (originalUrl.equals("file:///android_asset/webkit/")) {
				return false;
			}
			
			// A blank page after leaving for an external link: re-dispatch that link, otherwise reload the last page
			if (originalUrl.equalsIgnoreCase("about:blank")) {
				// If lastLoadedUrl has one of the listed schemes, it goes back through this method
				// as an intent. Otherwise the WebView loads it again.
				Uri lastUri = Uri.parse(this.lastLoadedUrl);
				boolean handledScheme = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					handledScheme = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}
				if (handledScheme) {
					handleUrlOverride(view, lastUri);
				} else {
					view.loadUrl(lastLoadedUrl);
				}
				return true;
			}
			
			// Any other URL is recorded and left to the WebView.
			lastLoadedUrl = originalUrl;
			return false;
        }

		/**
		 * Request-based variant for newer API levels; it shares the same routing.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlOverride(view, request.getUrl());
		}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {        	

			// A null or empty URL is blocked and recorded as is.
			if (url == null || url.equals("")) {
				lastLoadedUrl = url;
				return true;
			}
			
			return handleUrlOverride(view, Uri.parse(url)); 
        }
        
        
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
        }
        
        public void onLoadResource(WebView view, String url) {
        }

		@Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// about:blank does not overwrite currentUrl, so after an error, refresh and Retry
        	// target the real page.
        	if (!url.equals("about:blank"))
        	{
        		Custompage540580.this.currentUrl = url;
        	}
        	
        	Custompage540580.this.pageLoading = true;
        	Custompage540580.this.updateRefreshIcon();
        }

                
        @Override
        public void onPageFinished(WebView view, String url) {
			// Clears the loading state, collapses the refresh view and flushes cookies to storage.
			Custompage540580.this.pageLoading = false;
			if (Custompage540580.this.refreshMenuItem != null) {
				MenuItemCompat.collapseActionView(Custompage540580.this.refreshMenuItem);
			}
			
        	CookieSyncManager.getInstance().sync();
        	
			// History is cleared on the blank placeholder so Back does not return to it. With no
			// history left, Back then goes to the activity.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
        }


        @Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
        }

			        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// This variant also fires for failures of URLs other than the page. The currentUrl
			// match in showRetryDialog screens those out.
			showRetryDialog(view, request.getUrl().toString());
        }

			        /**
			         * Defers to the base WebViewClient, which cancels the load.
			         */
			        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		  super.onReceivedSslError(view, handler, error);
        }
    }

}
