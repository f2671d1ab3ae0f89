/*
 * Hosts one WebView screen that loads a bundled asset page named by an intent extra, a restored
 * history, or a start URL from resources, and sends most non-web links to other apps by URI
 * scheme. onCreate configures the WebView and attaches PageWebViewClient, which tracks currentUrl
 * and pageLoading and routes clicks, and WebChromeHandler, which handles storage quota and
 * geolocation prompts. Page start and finish callbacks expand and collapse the refresh menu item.
 * A failed main-page load is blanked and a retry dialog is offered. A geolocation prompt parks its
 * callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers it
 * under request code 1.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class Custompage540594 extends MivorioActivity {
	/**
	 * Assigned in onCreate. onDestroy, onKeyDown and onSaveInstanceState use it without a null
	 * check, so they rely on onCreate having run.
	 */
	WebView webView;
	/**
	 * Captured in onCreateOptionsMenu and null until the menu exists, so every expand and collapse
	 * checks it first.
	 */
	MenuItem refreshMenuItem;
	/**
	 * The last URL whose load started, excluding about:blank. Refresh and retry reload it, and
	 * showRetryDialog compares against it to tell main-page failures from others.
	 */
	private String currentUrl;
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = { 
        Manifest.permission.ACCESS_FINE_LOCATION, 
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    
	/**
	 * True only between onResume and onPause. The retry dialog is shown only while it is set.
	 */
	private boolean resumed;
	
	/**
	 * The value -1 means unresolved, so ThemeResolver runs at most once per activity instance.
	 */
	int launchState = -1;

	private int unusedCode = -1;

	/**
	 * While true, sms and smsto links skip their own branch in handleUrlLoad. Non-web URIs that
	 * match no listed scheme go to another app instead of loading in the WebView.
	 */
	private boolean useExternalHandler = true;
	
	/**
	 * Set by onPageStarted and cleared by onPageFinished. It lets onCreateOptionsMenu show the
	 * loading state when the menu is built in the middle of a load.
	 */
	private boolean pageLoading = false;
	
	/**
	 * While false, the WebView geolocation setting stays off and every page prompt is denied at
	 * once.
	 */
	private boolean geolocationEnabled = false;
	
	/**
	 * One switch that drives the built-in zoom, zoom support, overview mode and wide viewport
	 * settings together.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Holds the WebView's geolocation callback while the system permission request is open.
	 * onRequestPermissionsResult answers it and then clears it.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	
	/**
	 * Origin paired with pendingGeoCallback. Both must be non-null for a permission result to be
	 * routed to the WebView.
	 */
	private String pendingGeoOrigin = null;
	
	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it. A
	 * missing method or a failure inside the call is ignored, and nothing happens while webView is
	 * null.
	 */
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(method);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Ignore
			} catch (IllegalAccessException e) {
				// Ignore
			} catch (InvocationTargetException e) {
				// Ignore
			}
		}
	}
	
	/**
	 * Expanding the action view shows the loading state. onPageFinished collapses it again.
	 */
	protected final void updateRefreshItem() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540594_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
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
    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }	

	/**
	 * Static, so a single checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");	
    }
    
	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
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
		// Resolve the theme state only when it is still -1.
		if(launchState ==-1)
		{
			launchState = ThemeResolver.resolve(this);
		}

		this.setToolbarTitle(R.string.Custompage540594_activity_title);		
		
		// The cookie sync manager must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance(), which throws if createInstance was never called.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeHandler());
		// The WebView's geolocation setting is switched on only when the flag allows it. Prompts
		// are still filtered in WebChromeHandler.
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

        // Mixed content mode and third-party cookie acceptance exist only from Lollipop on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

		// Plugin state is set only on API levels above ECLAIR_MR1.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
 		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom stays available, but the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// A download is handed to a view intent with its MIME type. If no activity accepts it,
		// IntentHelper.openUrl is tried with the bare URL, and only if that also finds nothing is
		// a toast shown.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url,
					String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException ex) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		String startPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			startPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (startPage != null && !startPage.equals("")) {
			String url = "file:///android_asset/Custompage540594" + startPage;
			webView.loadUrl(url);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage540594_webview_content));
			}
		}

	    // The content ad is requested after the page load is started. onDelayedAdLoad repeats the
	    // same request.
	    LinearLayout adLayout = findViewById(R.id.contentAdLayout);
	    AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// Re-captured each time the menu is inflated. If a load is already running, the item is
		// expanded at once, because onPageStarted may have fired before the menu existed.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
    }	
	
	@Override
	protected void onDestroy() {
		// Destroys the WebView before the activity teardown in super.
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the WebView's history first. The activity handles Back only when no earlier
	    // page remains.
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
        		// Reloads currentUrl rather than the WebView's own URL. After a failure has
        		// blanked the view, refresh returns to the failed page instead of reloading
        		// about:blank.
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
			// Pauses the WebView and stops cookie syncing after the activity pause. onResume
			// mirrors both steps.
			invokeWebViewMethod("onPause");
			CookieSyncManager.getInstance().stopSync();
			resumed = false;
	}
	

	@Override
	public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
		// Only a request-code-1 result with a pending geolocation callback is handled here. Every
		// result must be granted, and an empty result array, as on a cancelled request, counts as
		// a denial.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean allow = true;
			if (grantResults.length > 0) {
				for (int i : grantResults) {
					 if (i != PackageManager.PERMISSION_GRANTED) {
						 allow = false;
						 break;
					 }
				}
			} else {
				allow = false;
			}
			// Passing false for retain means the WebView asks again on the next request from this
			// origin. The pending pair is then cleared so a later result cannot answer it twice.
			pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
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
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Stores the WebView history in the bundle. onCreate restores it only when no start-page
		// extra is present.
		webView.saveState(bundle);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}
	
	/**
	 * Decides which clicked URLs stay in the WebView, shows errors, and tracks loading. lastUrl
	 * records the last URL routed, which the about:blank branch uses to resume.
	 */
	private final class PageWebViewClient extends WebViewClient {
		String lastUrl = "";
		
		/**
		 * Acts only when the failing URL is the current main page, so a failed load for a
		 * different URL is ignored. The view is blanked to hide the error page, and the dialog
		 * appears only while the activity is resumed and not finishing. Retry reloads currentUrl,
		 * which onPageStarted never replaces with about:blank.
		 */
		private void showRetryDialog(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540594.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialogInterface, final int i) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialogInterface, final int i) {
							dialogInterface.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
		
		/**
		 * lastUrl is recorded before the attempt, so a failed launch is recorded too. Any
		 * exception from building or starting the intent shows a toast and returns false.
		 */
		private boolean launchUriIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();					
				return false;
			}
			return true;
		}

        /**
         * An errorMessage of 0 suppresses the toast. Callers in handleUrlLoad ignore the boolean
         * result.
         */
        private boolean launchActionIntent(String action, Uri uri, int errorMessage) {
			lastUrl = uri.toString();
            try {
				Intent intent = new Intent(action, uri);
                startActivity(intent);
            } catch (Exception ex) {
            	if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            	}				
                return false;
            }
            return true;
        }
		
		// Returns true when the URL was handled here instead of being loaded by the WebView
		private boolean handleUrlLoad(final WebView view, Uri uri) {
			
			// Checks run in order: app links, then specific schemes, then the fallback controlled
			// by useExternalHandler. A return of true tells the WebView not to load the URL
			// itself.
			String scheme = uri.getScheme();
			String uriString = uri.toString();
			
			// An app link is always consumed, even when it cannot be opened, so the WebView never
			// navigates to it.
			boolean originalEqualsDecoded = UriUtils.isAppLink(uri);
			if (originalEqualsDecoded) {
				if (!IntentHelper.openAppLink(Custompage540594.this, uri)) {
					Context context = getApplicationContext();
					String errorMessage = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
					Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();		
				}
				lastUrl = uri.toString();
				return true;
			}
			
        	// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        	if ("tel".equals(scheme)) {
                Uri dialerUri = IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432);
                launchActionIntent(Intent.ACTION_DIAL, dialerUri, R.string.dialer_not_available);
                return true;
            } else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = IntentFactory.buildUri(uri, 5432);
                launchUriIntent(smsUri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
                Uri emailUri = IntentFactory.buildUri(uri, 5418);
                launchActionIntent(Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured);
                return true;
			} else if ("geo".equals(scheme)) {
				Uri geoUri = IntentFactory.buildUri(uri, 5418);
                launchActionIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
                return true;
			} else if ("market".equals(scheme)) {
                Uri marketUri = IntentFactory.buildUri(uri, 5432);
                launchActionIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
			} else if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = IntentFactory.buildUri(uri, 5383);
                launchActionIntent(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
                return true;
			} else {
				// A web URI stays in the WebView by returning false. Any other URI is converted
				// and opened in an external app, and an app that cannot be found only produces a
				// toast. Any other exception in the try falls through to the error toasts below.
				if (useExternalHandler) {
					String intentUrl = null;
					Uri intentUri = null;
					try {
				    	if (UriUtils.isWebUri(uri)) {
				    		lastUrl = uriString;
				    		return false;
				    	}
						intentUri = IntentFactory.toExternalUri(uri);
				    	intentUrl = intentUri.toString();
						try {
							IntentHelper.openUrl(view.getContext(), intentUrl);
						} catch (ActivityNotFoundException ex) {							
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();					
						}
						
						lastUrl = intentUrl;
						return true;
					} catch (Exception ex) {
						// Fall through to default handler
					}
					
			    	// Reached only when the try block threw. The toast names the converted URI
			    	// when conversion succeeded before the failure, and the original URI
			    	// otherwise.
			    	if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), 
								getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();					
						lastUrl = uriString;	
						return true;
			    	}
			    	
			    	if (intentUri != null) {
						Context context = getApplicationContext();
						String errorMessage = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri));
						Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();		
			    		lastUrl = intentUrl;	
			    	} else {
						Context context = getApplicationContext();
						String errorMessage = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
						Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();		
						lastUrl = uriString;	
			    	}
					return true;
				} else {
					// The bundled webkit asset URL loads normally without updating lastUrl.
					if ("file:///android_asset/webkit/".equals(uriString)) {
						// Ignore
						return false;
					} else if ("about:blank".equalsIgnoreCase(uriString)) {
						// A load of about:blank resumes from lastUrl. If its scheme is one that
						// opens an app, such as a geo link, it is dispatched again through
						// handleUrlLoad; otherwise the WebView reloads lastUrl.
						Uri lastUri = Uri.parse(lastUrl);
						boolean intentScheme = false;
						if (lastUri != null) {
							String lastScheme = lastUri.getScheme();
							if ("mivorio".equals(lastScheme) ||
								"tel".equals(lastScheme) ||
								"mailto".equals(lastScheme) ||
								"geo".equals(lastScheme) ||		
								"market".equals(lastScheme) ||		
								"vnd.youtube".equals(lastScheme) ||		
								"sms".equals(lastScheme) ||		
								"smsto".equals(lastScheme)) {
								intentScheme = true;
							}
						}
						if (intentScheme) {
							handleUrlLoad(view, lastUri);
						} else {
							view.loadUrl(lastUrl);
						}
						return true;
					}
					// Every other URL loads in the WebView and becomes lastUrl.
					lastUrl = uriString;	
					return false;
				}
			}
		}
		
		public void onLoadResource(final WebView view, final String url) {
			
		}

		/**
		 * Collapses the refresh indicator and flushes cookies to storage. On about:blank the
		 * history is cleared, so Back cannot land on the page that showRetryDialog blanked.
		 */
		public void onPageFinished(final WebView view, final String url) {
			pageLoading = false;
			if (refreshMenuItem != null) {
				MenuItemCompat.collapseActionView(refreshMenuItem);
			}
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
			
		}
		
		/**
		 * about:blank never becomes currentUrl, which keeps refresh and retry aimed at the real
		 * page.
		 */
		public void onPageStarted(WebView view, String url, Bitmap bitmap) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			updateRefreshItem();
		}
		
		@SuppressWarnings("deprecation")
        public void onReceivedError(final WebView view, final int errorCode, final String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
			error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Every certificate error, untrusted ones included, is left to the default handling, which cancels the load
			super.onReceivedSslError(view, handler, error);
		}

				
		/**
		 * Passes every request through without interception.
		 */
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
        @Override
		public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrlLoad(view, uri);
		}
		
		@SuppressWarnings("deprecation")
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return handleUrlLoad(view, uri);
			} else {
				lastUrl = url;
				return true;
			}
		}

	}
	
	/**
	 * Grows web database quota on demand and gates page geolocation requests on the flag and the
	 * runtime permissions.
	 */
	private final class WebChromeHandler extends WebChromeClient {
		
		public void onExceededDatabaseQuota(String origin, String name, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater qu) {
			// Grants twice the estimated size, so a 5 MB estimate yields a 10 MB quota.
			qu.updateQuota(estimatedSize * 2);
		}		
		
		@Override 
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if(geolocationEnabled) {
                // When both permissions are already held, the origin is allowed at once without
                // retaining the decision.
                if (ContextCompat.checkSelfPermission(Custompage540594.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED 
                        && ContextCompat.checkSelfPermission(Custompage540594.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                	
                    // Stored before any request is made, so onRequestPermissionsResult or the
                    // dialog listeners can answer this callback later.
                    pendingGeoCallback = callback;
                	pendingGeoOrigin = origin;
                	
                    // With no rationale needed for either permission, the system request is made
                    // directly. Otherwise an explanatory dialog comes first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540594.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540594.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Custompage540594.this, locationPermissions, 1);
                    } else {                       
    				    String message = getString(R.string.location_permission_request);

    				    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
    				      public void onClick(DialogInterface dialog, int id) {
    				        switch (id) {
    				          case DialogInterface.BUTTON_NEGATIVE:
    				            // Cancel, and the cancel listener below, deny the origin without
    				            // retaining the decision. OK issues the system request, whose
    				            // answer arrives in onRequestPermissionsResult.
    				            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
    				            break;
    				          case DialogInterface.BUTTON_POSITIVE:
    				            // request the permission
    				        	  ActivityCompat.requestPermissions(Custompage540594.this, locationPermissions, 1);
    				        	  break;
    				        }
    				      }
    				    };

    				    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
    				        @Override
    				        public void onCancel(DialogInterface dialog) {
    				            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
    				        }
    				    };
    					AlertDialog.Builder builder = new AlertDialog.Builder(
    				            Custompage540594.this
    				        );

    				    builder.setMessage(message)
    				        .setPositiveButton(android.R.string.ok, buttonListener)
    				          .setNegativeButton(android.R.string.cancel, buttonListener)
    				            .setOnCancelListener(cancelListener)
    				              .create()
    				                .show();                  
                    }
                }
            } else {
                // Geolocation is disabled here, so every origin is refused.
                callback.invoke(origin, false, false);
            }
        }
		
	}
	
}
