/*
 * Shows one web page inside a WebView as a toolbar activity, loading either a bundled asset named
 * in the launching intent or a default URL from resources. CustomWebViewClient tracks the main
 * page in currentUrl, swaps failed pages for a retry dialog, and sends non-web links to other apps
 * through intents. CustomChromeClient answers geolocation prompts, possibly after a runtime
 * permission request whose result comes back in onRequestPermissionsResult through the saved
 * locationCallback and locationOrigin. The lifecycle methods pause and resume the WebView and
 * cookie syncing, and the refresh menu item doubles as the loading indicator.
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

public class Custompage540584 extends MivorioActivity {

	/**
	 * Created in onCreate, so every later callback that dereferences it without a check assumes
	 * onCreate has run.
	 */
	WebView webView;

	/**
	 * True only between onResume and onPause; showErrorDialog reads it so a dialog is never built
	 * for an activity that is not in the foreground.
	 */
	private boolean isResumed;
	
	/**
	 * Null until onCreateOptionsMenu runs, so every use is guarded.
	 */
	MenuItem refreshItem;
	
	/**
	 * Last non-blank main-page URL; it is kept past the about:blank error page so Retry and
	 * Refresh return to the real page.
	 */
	private String currentUrl;

	int styleId = -1;

	private int pendingState = -1;

	/**
	 * Chooses the branch in handleUrl: while true, SMS links fall to the external branch and only
	 * web URIs stay in the WebView; while false, SMS links use launchIntent and the about:blank
	 * logic is reachable.
	 */
	private boolean useExternalHandler = true;
	
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load can still
	 * show the indicator.
	 */
	private boolean isLoading = false;
	
	private boolean geolocationEnabled = false;
	
	private boolean zoomEnabled = true;
	
	/**
	 * Stored while a runtime permission request is pending and cleared once
	 * onRequestPermissionsResult answers it.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	
	private String locationOrigin = null;
	
	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	/**
	 * Routes page events to the activity: tracks the loading state and current URL, turns
	 * main-page errors into a retry dialog and decides which navigations the WebView handles
	 * itself.
	 */
	private final class CustomWebViewClient extends WebViewClient {

		/**
		 * Last URL that handleUrl dealt with; when the WebView asks to open about:blank, handleUrl
		 * replays this URL.
		 */
		String lastUrl = "";

        private void showErrorDialog(final WebView view, String url) {
			// Errors for any URL other than the current main page, such as a failing image or
			// script, are ignored so that one bad resource does not blank the page.
			if (currentUrl == null || !currentUrl.equals(url)) return;
			// Replaces the built-in error page; onPageStarted skips about:blank, so currentUrl
			// still holds the failed URL for Retry.
			view.loadUrl("about:blank");

			if (Custompage540584.this.isResumed && !Custompage540584.this.isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540584.this);

		        builder.setTitle("No Internet connection");
		        builder.setMessage("Please check your connection and try again.");

		        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialogInterface, int i) {
		            	if (currentUrl != null) view.loadUrl(currentUrl);
		            }
		        });

		        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialogInterface, int i) {
		                dialogInterface.dismiss();
		            }
		        });

		        builder.create().show();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {

		}

		/**
		 * The menu item was expanded by showLoadingIndicator; collapsing it ends the loading
		 * display.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
            isLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();
			// Once the error page has loaded, the whole back history is dropped, so Back cannot
			// land on the blank page or earlier entries.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) currentUrl = url;
            isLoading = true;
			showLoadingIndicator();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			showErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			WebResourceResponse response = super.shouldInterceptRequest(view, url);
			
			return response;
		}

		/**
		 * API 24+ overload; both overloads share handleUrl, so the routing rules live in one
		 * place.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// An empty or null URL is consumed (true) so the WebView does not try to load it.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			
			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		private boolean handleUrl(WebView view, Uri uri) {
			String urlScheme = uri.getScheme();
			String urlString = uri.toString();
			
			if (UriUtils.isAppLink(uri)) {
				boolean opened = IntentHelper.openAppLink(Custompage540584.this, uri);
				
				if (!opened) {
					Toast.makeText(getApplicationContext(), (getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(urlScheme)) {
				Uri targetUri = IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432);
				launchActionWithFallback(Intent.ACTION_DIAL, targetUri, R.string.dialer_not_available);
				return true;
			} else if (!useExternalHandler && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) { 
				Uri targetUri = IntentFactory.buildUri(uri, 5432);
				launchIntent(targetUri, urlScheme);
				return true;
			} else if ("mailto".equals(urlScheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5418);
				launchActionWithFallback(Intent.ACTION_VIEW, targetUri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(urlScheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5418);
				launchActionWithFallback(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(urlScheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5432);
				launchActionWithFallback(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(urlScheme)) {
				Uri targetUri = IntentFactory.buildUri(uri, 5383);
				launchActionWithFallback(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_url);
				return true;
			} else if (useExternalHandler) {
				Uri intentUri = null;
				
				try {
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlString;
						return false;
					}
					
					// If this conversion throws, intentUri stays null and the code below picks the
					// toast from what is known: a web URI, a converted URI, or only the original
					// one.
					intentUri = IntentFactory.toExternalUri(uri);
					urlString = intentUri.toString();
					
					try {
						IntentHelper.openUrl(view.getContext(), urlString);
					} catch (ActivityNotFoundException e) {
				    	Toast.makeText(getApplicationContext(), (R.string.no_app_found_to_open_url), Toast.LENGTH_SHORT).show();
				    }
					lastUrl = urlString; 
					return true;
				} catch (Exception ex) {
					// fall through to the error toasts below
				}

				if (UriUtils.isWebUri(uri)) {
					Toast.makeText(getApplicationContext(), (getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri)))), Toast.LENGTH_SHORT).show();
					
					lastUrl = urlString; 
					return true;
				}

				if (intentUri != null) {
					Toast.makeText(getApplicationContext(), (getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri))), Toast.LENGTH_SHORT).show();
					
					lastUrl = urlString; 
					return true;
				}
				
				Toast.makeText(getApplicationContext(), (getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				
				lastUrl = urlString; 
				return true;
			}

			// Reached only while useExternalHandler is false; the asset page is allowed to load in
			// the WebView.
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(urlString)) {
				Uri refUri = Uri.parse(lastUrl);
				
				if (refUri != null && (isSupportedScheme(refUri.getScheme()))) {
					handleUrl(view, refUri);
				} else {
					view.loadUrl(lastUrl);
				}
			} else {
				lastUrl = urlString;
				return false;
			}
			
			return true;
		}
		
		private boolean isSupportedScheme(String scheme) {
			return "mivorio".equals(scheme) || 
					"tel".equals(scheme) || 
					"mailto".equals(scheme) || 
					"geo".equals(scheme) || 
					"market".equals(scheme) || 
					"vnd.youtube".equals(scheme) || 
					"sms".equals(scheme) || 
					"smsto".equals(scheme);
		}
		
		/**
		 * Records the URI as lastUrl before launching, so a later about:blank request repeats it;
		 * a launch failure shows a toast and returns false.
		 */
		private boolean launchIntent(Uri uri, String urlScheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, urlScheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), (R.string.no_app_found_to_open_url), Toast.LENGTH_SHORT).show();
			}
			
			return false;
		}
		
		/**
		 * Same pattern with a plain action intent; a string id of 0 suppresses the toast when no
		 * app can take the intent.
		 */
		private boolean launchActionWithFallback(String action, Uri uri, int noAppFoundStringId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (noAppFoundStringId != 0) {
					Toast.makeText(getApplicationContext(), (noAppFoundStringId), Toast.LENGTH_SHORT).show();
				}
			}
			
			return false;
		}
		
	}

	/**
	 * Supplies database quota and answers the page's geolocation prompts.
	 */
	@SuppressWarnings("deprecation")
	private final class CustomChromeClient extends WebChromeClient {
	        @Override
	        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
	                       long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	            	// Grant twice the estimated database size
	                quotaUpdater.updateQuota(estimatedSize * 2);
	        }
	        
	        @Override
	        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	        	// With geolocation disabled every origin is refused at once, and nothing is
	        	// remembered (retain is false).
	        	if (!geolocationEnabled) {
	        		callback.invoke(origin, false, false);
	        		return;
	        	}
	        	
	        	// Both fine and coarse location must already be granted to allow the origin
	        	// without asking the user.
	        	if (ContextCompat.checkSelfPermission(Custompage540584.this,
		                    Manifest.permission.ACCESS_FINE_LOCATION)
	        			== PackageManager.PERMISSION_GRANTED &&
	        			ContextCompat.checkSelfPermission(Custompage540584.this,
			                    Manifest.permission.ACCESS_COARSE_LOCATION)
		        			== PackageManager.PERMISSION_GRANTED) {
	        		
	        		callback.invoke(origin, true, false);
	        		return;
	        	}
	        	
            	// Kept on the activity so onRequestPermissionsResult, or the rationale dialog's
            	// cancel paths, can answer this prompt later.
            	locationCallback = callback;
            	locationOrigin = origin;

            if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540584.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ||
            		ActivityCompat.shouldShowRequestPermissionRationale(Custompage540584.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Explain why the location permissions are needed before asking again.
                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // User clicked OK button
                                	ActivityCompat.requestPermissions(Custompage540584.this,
            		                		locationPermissions,
            		                REQUEST_LOCATION_PERMISSIONS);

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    // User cancelled the dialog
                                	locationCallback.invoke(locationOrigin, false, false);

                                    break;
                            }
                        }
                    };

                // Dismissing with Back or an outside tap also counts as a refusal, so the page's
                // prompt is always answered.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						locationCallback.invoke(locationOrigin, false, false);
					}
                	
                };
                
                AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540584.this);
                builder.setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(cancelListener)
                    .create()
                    .show();
            } else {
                // Location permissions have not been granted yet. Request them directly.
            	ActivityCompat.requestPermissions(Custompage540584.this, locationPermissions,
                                REQUEST_LOCATION_PERMISSIONS);
            }
	        }
		}
	 
	 private static final int REQUEST_LOCATION_PERMISSIONS = 1;

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	/**
	 * Calls a no-argument WebView method by name; a missing method or a failure inside it is
	 * silently ignored, so lifecycle forwarding never crashes the activity.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) return;
		
		try {
			Method meth = WebView.class.getMethod(methodName);
			
			meth.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// styleId starts at -1, meaning "not resolved yet"; it is resolved once per instance.
		if (styleId == -1) {
			styleId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage540584_activity_title);

		// Must come before any CookieSyncManager.getInstance() call in the page callbacks and
		// lifecycle methods.
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomChromeClient());
		
		// geolocationEnabled is false as initialised, so this setting stays off unless that field
		// changes.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode and third-party cookies exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
            		WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
          }
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// One flag drives all the zoom and viewport settings; the on-screen zoom buttons stay
		// hidden while pinch zoom stays on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		
		// A download is first offered to any app that views its MIME type, then opened as a plain
		// URL, and a toast is shown only when both fail.
		webView.setDownloadListener(new DownloadListener() {
		    @Override
		    public void onDownloadStart(final String url, String userAgent,
		                                String contentDisposition, String mimetype,
		              long contentLength) {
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
		
		String url = "";

		
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		
		// Without a page extra, saved state takes priority over the default URL so a recreated
		// activity keeps its page and history.
		if (url == null || url.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				url = getString(R.string.Custompage540584_webview_content);
				webView.loadUrl(url);
			}
		} else {
			url = "file:///android_asset/Custompage540584" + url;
			webView.loadUrl(url);
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	

	@Override
	protected void onDestroy() {

		// Destroys the WebView before the activity tears down.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);

        // The page may have started loading before the menu existed, in which case
        // showLoadingIndicator found no item and is repeated here.
        if (isLoading) {
            showLoadingIndicator();
        }
		
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first walks the WebView history and only leaves the activity when there is nothing
	    // to go back to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// Loads currentUrl rather than reload(), because after an error the WebView holds
				// about:blank and reload would show that blank page again.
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

	

	@Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		
		isResumed = false;
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Other request codes, or a result that arrives after the prompt was already answered, go
        // to the superclass.
        if (requestCode != REQUEST_LOCATION_PERMISSIONS || locationCallback == null || locationOrigin == null) {
        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        	return;
        }
        
        boolean granted = false;
        
        // Granted only if the array is non-empty and every entry is granted; for example {GRANTED,
        // DENIED} gives false, and an empty array (an interrupted request) also gives false.
        if (grantResults.length > 0) {
        	for (int i : grantResults) {
            	if (i != PackageManager.PERMISSION_GRANTED) {
            		granted = false;
            		break;
            	}
            	
            	granted = true;
            }
        }
        
        locationCallback.invoke(locationOrigin, granted, false);
        // Cleared so a repeated result cannot answer the same prompt twice.
        locationCallback = null;
        locationOrigin = null;
    }

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		isResumed = true;
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored after super so the WebView's back list survives recreation and onCreate can
		// restore it.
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
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private static ParentChecker parentChecker = new ParentChecker();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected boolean isParentReachable() {

		// This tag is the only input besides the activity that the parent check receives.
		String tag = "material";

		return parentChecker.isReachable(this, tag);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected String getActivityTitleForAnalytics() {

		return getString(R.string.Custompage540584_activity_title);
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
     * The refresh item's expanded action view serves as the loading spinner; onPageFinished
     * collapses it.
     */
    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
}
