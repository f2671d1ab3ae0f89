/*
 * Shows one web page in an Android activity and decides, link by link, whether the embedded
 * WebView loads a URL or another app is launched for it. onCreate sets up the WebView and loads
 * the start page, taken first from an intent extra (as a bundled asset path), then from saved
 * state, then from a string resource. The inner chrome client answers page geolocation requests
 * through the runtime permission flow, keeping the callback and origin in the pendingGeo fields
 * until a dialog button or onRequestPermissionsResult (request code 1) answers it. The inner web
 * client keeps currentUrl and lastLoadedUrl up to date, drives the refresh menu item through the
 * loading flag, and replaces a failed main page with about:blank plus a retry dialog. The
 * lifecycle methods pause and resume the WebView and cookie syncing and set the resumed flag the
 * error dialog checks.
 */
package com.mivorio.dev651460.app711786;

import android.annotation.TargetApi;
import android.app.Dialog;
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

public class Custompage537345 extends MivorioActivity {
  /**
   * -1 marks the theme as not yet resolved; onCreate fills it from ThemeResolver only while it
   * still holds -1.
   */
  int themeId = -1;


  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage537345_activity_title);
  }


  @Override
  protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }


  @Override
  protected boolean isDetailActivity() {
    return false;
  }
  
  
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }


  protected boolean isToolbarEnabled() {
    return true;
  }
  
  
  protected boolean getHandleCustomWindowColor() {
    return false;
  }
  
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }


  /**
   * One static ParentChecker serves every instance; isParentReachable asks it with the "material"
   * key.
   */
  private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();


  @Override
  protected boolean isParentReachable() {
    return helper.isReachable(this, "material");
  }


  /**
   * Both location permissions are requested together under request code 1, the same code
   * onRequestPermissionsResult matches.
   */
  private static String[] locationPermissions = {
      "android.permission.ACCESS_FINE_LOCATION",
      "android.permission.ACCESS_COARSE_LOCATION" };
  
  
	/**
	 * True between onResume and onPause; showConnectionErrorDialog checks it so no dialog is built
	 * while the activity is not in the foreground.
	 */
	private boolean resumed;
	private final class CustomChromeClient extends WebChromeClient {
		public void onExceededDatabaseQuota(
				String origin, 
				String databaseIdentifier, 
				long currentQuota, 
				long estimatedSize, 
				long totalUsedQuota, 
				WebStorage.QuotaUpdater quotaUpdater) {
			// The new quota is twice the page's estimate, whatever the current quota is: an
			// estimate of 5 MB gives a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
	  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	  	// geolocationEnabled is false by default, so every origin is refused without touching
	  	// Android permissions; the final false tells WebView not to remember the answer.
	  	if (!geolocationEnabled) {
	  		callback.invoke(origin, false, false);
	  		return;
	  	}
	  	
	  	if (ContextCompat.checkSelfPermission(Custompage537345.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(Custompage537345.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
        // We already have permission, so handle as normal
	  		callback.invoke(origin, true, false);
	  		return;
      }
	  	
		  // Kept in fields because the answer comes later, from a dialog listener or
		  // onRequestPermissionsResult; a second prompt before then overwrites the first pair.
		  pendingGeoCallback = callback;
		  pendingGeoOrigin = origin;

		  if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537345.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
          || ActivityCompat.shouldShowRequestPermissionRationale(Custompage537345.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
		    // Show an explanation to the user *asynchronously* -- don't block
		    // this thread waiting for the user's response! After the user
		    // sees the explanation, try again to request the permission.
		    String rationale = getString(R.string.location_permission_request);
		    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		      @Override
		      public void onClick(DialogInterface dialog, int which) {
		        // OK asks the system for the permissions, leaving the answer to
		        // onRequestPermissionsResult; Cancel refuses the page at once.
		        switch (which) {
		          case Dialog.BUTTON_POSITIVE:
		            ActivityCompat.requestPermissions(Custompage537345.this,
		              locationPermissions,
		              1);
		            break;
		          case Dialog.BUTTON_NEGATIVE:
		            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
		            break;
		        }
		      }
		    };
		    // Dismissing the rationale with back or an outside tap also refuses, so the page still
		    // gets an answer.
		    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		      @Override
		      public void onCancel(DialogInterface dialog) {
		        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
		      }
		    };
		    new AlertDialog.Builder(Custompage537345.this)
		        .setMessage(rationale)
		        .setPositiveButton(android.R.string.ok, listener)
		        .setNegativeButton(android.R.string.cancel, listener)
		        .setOnCancelListener(cancelListener)
		        .create()
		        .show();
		  } else {
		    // No explanation needed, we can request the permission.
		    ActivityCompat.requestPermissions(Custompage537345.this,
		        locationPermissions,
		        1);
		  }
		}
	}
	
	
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

  
	private final class CustomWebViewClient extends WebViewClient {
		/**
		 * Starts empty; the about:blank branch of handleUrlOverride loads or re-dispatches this
		 * value, so it must hold the last real destination.
		 */
		String lastLoadedUrl = "";
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// Null or empty links are consumed without loading anything
			if (urlString == null || urlString.equals("")) {
				// Returning true stops WebView from loading anything for a null or empty link.
				lastLoadedUrl = urlString;
				return true;
			}
			
			Uri data = Uri.parse(urlString);
			return handleUrlOverride(view, data);
		}
		
		
		/**
		 * WebView calls this overload from API 24 on; both overloads end in handleUrlOverride, so
		 * link handling is the same on old and new devices.
		 */
		@TargetApi(Build.VERSION_CODES.N)
	  @Override
	  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	    Uri data = request.getUrl();
	    return handleUrlOverride(view, data);
	  }
		
		
		/**
		 * Returns true when the app dealt with the URL itself and false when WebView should load
		 * it; branches are tried in order: app links, tel, sms/smsto, mailto, geo, market,
		 * vnd.youtube, then everything else.
		 */
		private boolean handleUrlOverride(WebView view, Uri data) {
			String scheme = data.getScheme();
			String urlString = data.toString();
			
			if (UriUtils.isAppLink(data)) {
				if (!IntentHelper.openAppLink(Custompage537345.this, data)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url,
									UriUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
				}

				// Recorded even when the app link failed to open, so an about:blank revert retries
				// it.
				lastLoadedUrl = data.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in rather than placing the
				// call.
				launchActionIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(data), 0x1538), R.string.dialer_not_available);
				return true;
			} else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchUriIntent(IntentFactory.buildUri(data, 0x1538), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 0x152a), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
          	launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 0x152a), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 0x1538), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 0x1507), R.string.no_app_found_to_open_url);
				return true;
			} else {
				Uri newUri = null;
				// With openExternally true (the default), web URIs still load in the WebView; any
				// other scheme is converted and handed to IntentHelper.openUrl, and a missing
				// handler only produces a toast.
				if (openExternally) {
					try {
						if (UriUtils.isWebUri(data)) {
							lastLoadedUrl = urlString;
							return false;
						}

						newUri = IntentFactory.toExternalUri(data);
						urlString = newUri.toString();

						try {
							IntentHelper.openUrl(view.getContext(), urlString);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}

						lastLoadedUrl = urlString;
						return true;
					} catch (Exception e) {
					}

					// Reached when the try above threw something other than
					// ActivityNotFoundException; the toast shows the original URI for web URIs,
					// the converted one if conversion had succeeded, and the original otherwise.
					if (UriUtils.isWebUri(data)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(data))), Toast.LENGTH_SHORT).show();
						lastLoadedUrl = urlString;
						return true;
					} else if (newUri != null) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url,
										UriUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT)
								.show();
						lastLoadedUrl = urlString;
						return true;
					} else {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url,
										UriUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT)
								.show();
					}

					lastLoadedUrl = urlString;
					return true;
				} else if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlString)) {
					// Have a look at where we were trying to get to
					// and revert to that if it looks valid.
					Uri previousUri = Uri.parse(lastLoadedUrl);

					// about:blank is what showConnectionErrorDialog loads; reaching it here goes
					// back to lastLoadedUrl, relaunching the app for the listed schemes (for
					// "tel:123" the dialer opens again) and loading anything else in the WebView.
					boolean isValidPrevious = false;
					if (previousUri != null) {
						String previousScheme = previousUri.getScheme();
						if ("mivorio".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme) ||
								"geo".equals(previousScheme) || "market".equals(previousScheme) ||
								"vnd.youtube".equals(previousScheme) || "sms".equals(previousScheme) ||
								"smsto".equals(previousScheme)) {
							isValidPrevious = true;
						}
					}
					if (isValidPrevious) {
						handleUrlOverride(view, previousUri);
					} else {
						view.loadUrl(lastLoadedUrl);
					}
					return true;
				} else {
					// Any remaining URL loads in the WebView and becomes the revert target for
					// about:blank.
					lastLoadedUrl = urlString;
					return false;
				}
			}
		}
		
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		
		@Override
		public void onPageFinished(WebView view, String url) {
		  // Clearing loading and collapsing the refresh action view undoes what onPageStarted
		  // started; syncing writes the page's cookies to storage.
		  loading = false;
		  if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }
			CookieSyncManager.getInstance().sync();
			// Clearing history at about:blank keeps the back key from returning to the failed
			// page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		
		/**
		 * The URI is recorded before launching so the about:blank revert can find it; any
		 * exception becomes a toast and a false result, which callers here ignore.
		 */
		private boolean launchUriIntent(Uri data, String scheme) {
			lastLoadedUrl = data.toString();
			
			try {
				Intent intent = IntentHelper.createIntent(data, scheme);
		    startActivity(intent);
		    return true;
	    } catch (Exception e) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      }
			return false;
		}
		
		
		/**
		 * A zero noAppMessage suppresses the toast; every call here passes a real string resource.
		 */
		private boolean launchActionIntent(String action, Uri data, int noAppMessage) {
			lastLoadedUrl = data.toString();

			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
				return true;
	    } catch (Exception e) {
	    	if (noAppMessage != 0)
	    		Toast.makeText(getApplicationContext(), noAppMessage, Toast.LENGTH_SHORT).show();
      }
			return false;
		}
		

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not stored, so after an error the refresh item and the Retry button
			// still target the real page.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
      loading = true;
      startRefreshAnimation();
		}
		
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionErrorDialog(view, failingUrl);
		}


		private void showConnectionErrorDialog(final WebView view, String failingUrl) {
			// Only errors for the page in currentUrl react; errors whose URL differs, such as a
			// failing image, are ignored.
			if (currentUrl == null || !currentUrl.equals(failingUrl)) {
				return;
			}

			// The failed page is replaced even when the activity is paused or finishing and no
			// dialog is shown.
			view.loadUrl("about:blank");
			if (!resumed || isFinishing()) {
				return;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537345.this);
			builder.setTitle("No Internet connection");
			builder.setMessage("Please check your connection and try again.");
			builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// currentUrl is read at click time, so Retry loads whatever page was last
					// started.
					if (currentUrl != null) {
						view.loadUrl(currentUrl);
					}
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}


		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// The code is not used; every error type gets the same dialog.
			error.getErrorCode();
			showConnectionErrorDialog(view, request.getUrl().toString());
		}


		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
	}
	
	
	/**
	 * Null until onCreateOptionsMenu runs; page events can come first, so the loading flag records
	 * the state and onCreateOptionsMenu starts the animation late if needed.
	 */
	MenuItem refreshItem;
	
  protected final void startRefreshAnimation() {
  	if (refreshItem != null)
  		MenuItemCompat.expandActionView(refreshItem);
  }
  
	
	private boolean loading = false;
  
  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// A page that started loading before the menu existed still gets its refresh animation
		// here.
		if (loading)
			startRefreshAnimation();
		return super.onCreateOptionsMenu(menu);
	}
  
  
	private int savedIndex = -1;
	private String currentUrl;
	
  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  int typeId = item.getItemId();
		
		switch (typeId) {
			// Loading currentUrl rather than calling reload means refresh after an error goes back
			// to the real page instead of reloading about:blank.
			case R.id.refresh:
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
	
	
	 
	WebView webView;
	/**
	 * These three flags are fixed here; no code in this class changes them after construction.
	 */
	private boolean openExternally = true;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
  
	
	/**
	 * Calls a public no-argument WebView method by name through reflection; every reflection
	 * failure is swallowed, so a missing method does nothing.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
  
  
  @Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown in super.onDestroy.
		webView.destroy();
		super.onDestroy();
	}

	
	@Override
  protected void onPause() {
  	super.onPause();

		invokeWebViewMethod("onPause");
		// Cookie syncing stops with the WebView here and restarts in onResume, so both follow the
		// activity's foreground state.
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
	protected void onStart() {
		super.onStart();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	

	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}


  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // WebView writes its back/forward list into the same bundle onCreate later passes to
    // restoreState.
    webView.saveState(savedInstanceState);
  }


  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    if (themeId == -1) {
      themeId = ThemeResolver.resolve(this);
    }

    setToolbarTitle(R.string.Custompage537345_activity_title);
    
		// Must run before any page event, since onPageStarted, onPageFinished, onPause and
		// onResume all rely on CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomChromeClient());

		// The WebView setting is only turned on when the chrome client would also allow
		// geolocation.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
	  // Databases go under the app's own data directory, built from the package name.
	  webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		  webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
		}
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		  
		// zoomEnabled drives five settings together; on-screen zoom buttons stay hidden so pinch
		// zoom works without them.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// A download first tries an app that can view the URL with the server's MIME type, then
		// IntentHelper.openUrl with the bare URL, and only shows a toast when both find no
		// activity.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimeType);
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
		
		// The intent extra wins over saved state, so recreating the activity with the extra still
		// set reloads that page instead of restoring history.
		String url = "";
		
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		
		if (url != null && !url.equals("")) {
			url = "file:///android_asset/Custompage537345" + url;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
		  webView.restoreState(savedInstanceState);
		} else {
			url = getString(R.string.Custompage537345_webview_content);
			webView.loadUrl(url);
		}

    // The same ad load runs again from onDelayedAdLoad.
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView's history first; only with no page left to return to does the
		// activity handle the key.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
		  webView.goBack();
		  return true;
		}
		return super.onKeyDown(keyCode, event);
	}


  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();

    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array, as when the request is interrupted, counts as a refusal; any single
    // non-granted entry also refuses. The fields are cleared so a later result cannot answer a
    // stale callback.
    if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
      boolean granted = false;

      if (grantResults.length > 0) {
        granted = true;
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
      }
      pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
      pendingGeoCallback = null;
      pendingGeoOrigin = null;
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
