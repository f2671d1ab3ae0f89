/*
 * Hosts a single WebView page inside a toolbar activity. onCreate configures the view, attaches a
 * chrome client and a view client, and loads one of three things: an asset page named by an intent
 * extra, the saved WebView state, or a default URL from resources. The view client routes each
 * navigation by scheme: special schemes go to other apps through intents, web URLs load in place,
 * and about:blank serves as an error placeholder that is steered back to the last URL. Both
 * clients share activity fields. currentUrl and pageLoading drive the refresh item and retry,
 * resumed gates the error dialog, and locationCallback with locationOrigin carries a pending
 * geolocation prompt until the permission answer arrives.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage540570 extends MivorioActivity {

	WebView webView;
	MenuItem refreshItem;
	
	/**
	 * -1 means the theme is not yet resolved; onCreate replaces it with the resolver's result only
	 * while it is still -1.
	 */
	int themeStyle = -1;
	
	/**
	 * The last non-blank URL whose load started; refresh and the error dialog's Retry reload it,
	 * and it stays null until the first page starts.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this is set.
	 */
	private boolean resumed;

	private int navigationIndex = -1;
	/**
	 * When true, schemes not matched earlier are converted and handed to other apps, and sms/smsto
	 * take that path too; when false, sms/smsto use startIntentForUri and other URLs load in the
	 * view.
	 */
	private boolean useExternalHandling = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built in the middle of a load
	 * can still show the loading state.
	 */
	private boolean pageLoading = false;
	/**
	 * With this false as initialised, onCreate leaves the WebView geolocation setting off and
	 * every page prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives five zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = 
    					new String[] {Manifest.permission.ACCESS_FINE_LOCATION, 
    								Manifest.permission.ACCESS_COARSE_LOCATION};
	
	/**
	 * Pending geolocation answer: set when a prompt needs a runtime request, and cleared once the
	 * permission result has been passed back to the page.
	 */
	private GeolocationPermissions.Callback locationCallback = null;
	private String locationOrigin = null;
	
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
    protected boolean isDetailActivity() {
        return false;
    }

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it on the
	 * view; it does nothing when no WebView exists yet.
	 */
	private void invokeWebViewMethod(String name) {
		if(webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			// ignore any failures -- this is best effort
			catch (NoSuchMethodException e) {
			}
			catch (IllegalAccessException e) {
			}
			catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Expanding the refresh item's action view shows the loading state and onPageFinished
	 * collapses it; before the menu exists this does nothing.
	 */
	protected final void startRefreshAnimation() {
		if(refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	/**
	 * Shared by every instance and used only by isParentReachable.
	 */
	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

	/**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		if(themeStyle == -1) {
			themeStyle = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage540570_activity_title);

		// The sync manager must exist before onResume, onPause and onPageFinished call getInstance
		// on it.
		CookieSyncManager.createInstance(this);
		
        webView = this.findViewById(R.id.webView1);
		
		CustomWebChromeClient webChromeClient = new CustomWebChromeClient();

        webView.setWebChromeClient(webChromeClient);
		
		if(geolocationEnabled) {
	        WebSettings webSettings = webView.getSettings();
			webSettings.setGeolocationEnabled(true);
		}
        webView.setWebViewClient(new CustomWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");        
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookie acceptance are Lollipop APIs, so older devices
        // skip both.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
		
		// The zoom flag turns on pinch zoom, overview loading and the wide viewport together,
		// while the on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
		
        // Downloads are not saved here; the URL is handed to a viewer app for its MIME type, then
        // IntentHelper.openUrl is tried, and a toast appears only if both attempts find no app.
        webView.setDownloadListener(new DownloadListener() {
	        public void onDownloadStart(String url, String userAgent,
	                String contentDisposition, String mimetype,
	                long contentLength) {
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
        
		String page = "";
		Intent intent = getIntent();
		if(intent != null) {
	        page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
        
		// getStringExtra returns null when the extra is absent, so both null and empty mean no
		// page was named.
		if(page == null || page.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} 
			else {
				webView.loadUrl(getString(R.string.Custompage540570_webview_content));
			}
		}
		else {
			String pageUrl = "file:///android_asset/Custompage540570" + page;
			webView.loadUrl(pageUrl);
		}
		
        // The content ad is requested here and again from onDelayedAdLoad.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
        					AdConfig.AdUnits.CONTENT);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, 
    								int[] grantResults) {
        // A result is handled here only for request code 1 with a pending callback and origin; any
        // other result goes to the base activity.
        if(requestCode == 1 && locationCallback != null && locationOrigin != null) {
        	boolean granted = false;
        	// Access counts as granted only if there is at least one result and every one is
        	// granted, so an empty results array counts as denied.
        	if(grantResults.length > 0) {
        		granted = true;
				for(int code : grantResults) {
					if(code != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
        	}
        	// The last argument is false, so the WebView does not retain the decision. The pending
        	// pair is then cleared so a later result cannot reuse it.
        	locationCallback.invoke(locationOrigin, granted, false);
        	locationCallback = null;
        	locationOrigin = null;
        }
        else {
        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
        
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    	// The item is kept so the page callbacks can animate it; if a load began before the menu
    	// was built, the animation starts now.
    	refreshItem = menu.findItem(R.id.refresh);
    	if(pageLoading) {
    		startRefreshAnimation();
    	}
    	return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
    
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage540570_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    private final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, 
        									long currentQuota,
        									long estimatedSize, long totalUsedQuota, 
        									WebStorage.QuotaUpdater quotaUpdater) {
             // Grants twice the estimated size; for example, a 5 MB estimate yields a 10 MB quota.
             quotaUpdater.updateQuota(estimatedSize * 2);
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, 
        											GeolocationPermissions.Callback callback) {
        	// The page is denied without prompting, and the denial is not retained.
        	if(!geolocationEnabled) {
        		callback.invoke(origin, false, false);
        	}
        	else if((ContextCompat.checkSelfPermission(Custompage540570.this, 
    		    Manifest.permission.ACCESS_FINE_LOCATION) 
    			== PackageManager.PERMISSION_GRANTED) &&
    			(ContextCompat.checkSelfPermission(Custompage540570.this, 
    		    Manifest.permission.ACCESS_COARSE_LOCATION) 
    			== PackageManager.PERMISSION_GRANTED))
            {
                callback.invoke(origin, true, false);
            }
            else { 
            	// The callback and origin are stored first because the answer arrives later, in
            	// onRequestPermissionsResult or in one of the dialog listeners below.
            	locationCallback = callback;
            	locationOrigin = origin;
            	
            	// Request directly unless a rationale should be shown first
            	if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540570.this, 
	            	Manifest.permission.ACCESS_FINE_LOCATION) &&
	            	!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540570.this, 
	        	    Manifest.permission.ACCESS_COARSE_LOCATION)) 
	            {
	                ActivityCompat.requestPermissions(Custompage540570.this, 
	                		locationPermissions, 1);
	
	            }
	            else {
	                // Rationale path: OK requests the permissions, while Cancel or dismissing the
	                // dialog denies the page directly.
	                final String message = getString(R.string.location_permission_request);
	                
	                DialogInterface.OnClickListener buttonListener = 
	                		new DialogInterface.OnClickListener() {
	                	
	                	public void onClick(DialogInterface dialog, int which) {
	                		switch (which) {
	                			case DialogInterface.BUTTON_NEGATIVE:
	            	        		locationCallback.invoke(locationOrigin, false, false);
	                				break;
	                				
							    case DialogInterface.BUTTON_POSITIVE:
							        ActivityCompat.requestPermissions(Custompage540570.this, 
							        		locationPermissions, 1);
							        break;
	                		}
	                	}
	                };
	
	                DialogInterface.OnCancelListener cancelListener =
	                		new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
	        	    		locationCallback.invoke(locationOrigin, false, false);
	                	}
	                };

	                new AlertDialog.Builder(Custompage540570.this)
	                    .setMessage(message)
	                    .setPositiveButton(android.R.string.ok, buttonListener)
	                    .setNegativeButton(android.R.string.cancel, buttonListener)
	                    .setOnCancelListener(cancelListener)
	                    .create()
	                    .show();
	            }
            }
        }
   
    }
    
    private final class CustomWebViewClient extends WebViewClient {
    	
    	/**
    	 * The last URL loaded in place or sent to another app; when about:blank is requested, the
    	 * view is steered back to this URL.
    	 */
    	String lastUrl = "";
    	
		/**
		 * Launches an intent with the given action. On any exception it shows the toast, unless
		 * toastMessage is 0, and returns false.
		 */
		private boolean startIntentWithToast(String strAction, Uri uri, 
							int toastMessage) {
			lastUrl = uri.toString();
			
	    	try{
	    		Intent i = new Intent(strAction, uri);
	    		Custompage540570.this.startActivity(i);
	    	}
	    	catch(Exception e){
	    		if(toastMessage != 0) {
		    		Toast.makeText(Custompage540570.this.getApplicationContext(), 
		    						toastMessage, 
		    						Toast.LENGTH_SHORT).show();
	    		}
	    		return false;
	    	}
	    	
	    	return true;
		}
		
    	/**
    	 * Builds the intent from the scheme through IntentHelper and shows a fixed toast on any
    	 * launch failure.
    	 */
    	private boolean startIntentForUri(Uri uri, String schemeUsed) {
			lastUrl = uri.toString();
			
	    	try{
	    		Intent i = IntentHelper.createIntent(uri, schemeUsed);
	    		Custompage540570.this.startActivity(i);
	    	}
	    	catch(Exception e){
	    		Toast.makeText(Custompage540570.this.getApplicationContext(), 
	    					R.string.no_app_found_to_open_url, 
	    					Toast.LENGTH_SHORT).show();
	    		return false;
	    	}
	    	
	    	return true;
    	}
    	
    	/**
    	 * Returns true when the WebView must not load the URI itself and false to let it load. App
    	 * links are checked first, then the fixed schemes, then the external or in-place branch.
    	 */
    	private boolean handleUrlLoad(WebView view, Uri uri) {
    		
    		String scheme = uri.getScheme();
    		String url = uri.toString();
    		
            // An app link is consumed even when opening it fails; the user then sees a toast with
            // its display URL.
            if (UriUtils.isAppLink(uri)) {
            	if(!IntentHelper.openAppLink(Custompage540570.this, uri)) {
		    		Toast.makeText(getApplicationContext(),
				    		getString(R.string.failed_to_open_url, 
					    		UriUtils.getDisplayUrl(uri)),
				    		Toast.LENGTH_SHORT).show();
            	}
	    		lastUrl = uri.toString();
                return true;
            }
    		
    		// tel is sent to the dialer whatever useExternalHandling is set to.
    		if("tel".equals(scheme)) {
    			startIntentWithToast(Intent.ACTION_DIAL, 
    				IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
    				R.string.dialer_not_available);
    			return true;
    		}
    		else if(!useExternalHandling && 
        			("sms".equals(scheme) || "smsto".equals(scheme))) {
    			startIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
    			return true;
    		}
    		else if("mailto".equals(scheme)) {
    			startIntentWithToast(Intent.ACTION_VIEW, 
    					IntentFactory.buildUri(uri, 5418),
    					R.string.no_email_clients_configured);
    			return true;
    		}
    		else if("geo".equals(scheme)) {
    			startIntentWithToast(Intent.ACTION_VIEW, 
    					IntentFactory.buildUri(uri, 5418),
    					R.string.no_app_found_to_open_map_location);
    			return true;
    		}
    		else if("market".equals(scheme)) {
    			startIntentWithToast(Intent.ACTION_VIEW, 
    					IntentFactory.buildUri(uri, 5432),
    					R.string.no_app_found_to_open_market_link);
    			return true;
    		}
    		else if("vnd.youtube".equals(scheme)) {
    			startIntentWithToast(Intent.ACTION_VIEW, 
    					IntentFactory.buildUri(uri, 5383),
    					R.string.no_app_found_to_open_url);
    			return true;
    		}
    		else if(useExternalHandling) {
    			Uri intentUri = null;
    			String intentUrl = null;

    			try {
    				if(UriUtils.isWebUri(uri)) {
    					lastUrl = url;
    	    			return false;
    				}
    				intentUri = IntentFactory.toExternalUri(uri);
    				intentUrl = intentUri.toString();
    				
    				try {
    					IntentHelper.openUrl(view.getContext(), intentUrl);
    				}
    	            catch( ActivityNotFoundException e) {
    	            	Toast.makeText(getApplicationContext(),
    	    				R.string.no_app_found_to_open_url,
    	    				Toast.LENGTH_SHORT).show();
    	            }
		    		lastUrl = intentUrl;
    	            return true;
    			}
    			catch (Exception e) {
    			}
    			
        		// A web URI reaches here only if isWebUri itself threw. A non-null intentUri means
        		// the conversion worked and the launch failed, so its display URL is shown.
        		// Otherwise the original URI is shown.
        		if(UriUtils.isWebUri(uri)) {
    	    		Toast.makeText(getApplicationContext(),
    					getString(R.string.failed_to_open_url, 
    						UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
    					Toast.LENGTH_SHORT).show();
        		}
    			else if(intentUri != null) {
		    		Toast.makeText(getApplicationContext(),
				    		getString(R.string.failed_to_open_url, 
				    				UriUtils.getDisplayUrl(intentUri)),
				    		Toast.LENGTH_SHORT).show();
		    		lastUrl = intentUrl;
		    		return true;
    			}
    			else {
		    		Toast.makeText(getApplicationContext(),
			    		getString(R.string.failed_to_open_url, 
			    			UriUtils.getDisplayUrl(uri)),
			    		Toast.LENGTH_SHORT).show();
    			}
	    		// This path reaches the final return, so the load is still consumed.
	    		lastUrl = url;
    		}
    		else {
    			// This is the internal asset directory, which is allowed to load without being
    			// recorded in lastUrl.
    			if("file:///android_asset/webkit/".equals(url)) {
    				// do nothing -- allow the page to load
    				return false;
    			}
    			else if("about:blank".equalsIgnoreCase(url)) {
    				// Restore last URL as the topmost page
    				Uri lastUri = Uri.parse(lastUrl);
    				boolean needsIntent = false;
    				
    				if(lastUri != null) {
    					String lastScheme = lastUri.getScheme();
    					if("mivorio".equals(lastScheme) || 
    							"tel".equals(lastScheme) ||
    							"mailto".equals(lastScheme) ||
    	    					"geo".equals(lastScheme) ||
    	    					"market".equals(lastScheme) ||
    	    					"vnd.youtube".equals(lastScheme) ||
    	    					"sms".equals(lastScheme) ||
    	    					"smsto".equals(lastScheme)) {
    							needsIntent = true;
    						}
    				}
    				
    				if(needsIntent) {
    					handleUrlLoad(view, lastUri);
    				}
    				else {
    					view.loadUrl(lastUrl);
    				}
    				return true;
    			}
    			else {
    				lastUrl = url;
    				return false;
    			}
    		}
    		
    		return true;
    	}
    	
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 24 and up the request's URI goes through the same routing as the string
            // overload.
            return handleUrlLoad(view, request.getUrl());
		}

		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
    		// A null or empty URL is recorded and blocked without being parsed.
    		if(url == null || url.equals("")) {
	    		lastUrl = url;
	    		return true;
			}
    		
    		return handleUrlLoad(view, Uri.parse(url));
	    }
	    
	    @Override
	    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
	        return super.shouldInterceptRequest(view, url);
	    }

		@Override
	    public void onLoadResource(WebView view, String url) {
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
			// Clear the spinning state
			pageLoading = false;
			// Loading has ended, so the refresh item returns to its normal state.
			if(refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
	    	// Cookies are flushed after every finished page.
	    	CookieSyncManager.getInstance().sync();
    		// Once the blank placeholder has loaded, clearing the history stops onKeyDown's Back
    		// from stepping into it or into the pages before it.
    		if (url.equals("about:blank")) {
                view.clearHistory();
    		}
	    }

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    		// about:blank is skipped so currentUrl keeps the real page for refresh and Retry after
    		// an error.
    		if(!url.equals("about:blank")) {
    			currentUrl = url;
    		}
			// Set the spinning state
			pageLoading = true;
			// Does nothing until onCreateOptionsMenu has stored refreshItem; that method checks
			// pageLoading to catch up.
			startRefreshAnimation();
	    }

	    @Override
	    public void onReceivedError(WebView view, int errorCode, 
	    			String description, String failingUrl) {
	        handleLoadError(view, failingUrl);
	    }          

		/**
		 * Only a failure of the page last started (failingUrl equals currentUrl) is handled, so
		 * sub-resource errors are ignored. The view is blanked, and the dialog appears only while
		 * the activity is resumed and not finishing.
		 */
		private void handleLoadError(final WebView view, String failingUrl) {
	        // Handle the error
			if(currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				if(resumed && !isFinishing()) {
					AlertDialog.Builder alertDialogBuilder = 
						new AlertDialog.Builder(Custompage540570.this);
					
					alertDialogBuilder.setTitle("No Internet connection");
					alertDialogBuilder.setMessage("Please check your connection and try again.");
					alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// Retry reloads the remembered page rather than the blank placeholder
							// now showing.
							if(currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});

					alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.dismiss();
						}
					});
	
					alertDialogBuilder.create().show();
				}
			}
	    }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, 
							WebResourceError error) {
	    	int errorCode = error.getErrorCode();
	        // Handle the error
	    	handleLoadError(view, request.getUrl().toString());
		}
	    
	    @Override
	    public void onReceivedSslError(WebView view, SslErrorHandler handler, 
	    									SslError error) {
	        // Let the default handling cancel the load on any certificate error
	        super.onReceivedSslError(view, handler, error);
	    }
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and leaves the activity only when no earlier page
        // exists.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void onStart() {
		super.onStart();
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
		// The WebView is resumed after super, and cookie syncing restarts before resumed allows
		// error dialogs.
		invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }
    
    @Override
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
    	AdLoader.loadAd(this, findViewById(R.id.contentAdLayout),
    			AdConfig.AdUnits.CONTENT);
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Cleared so a load error while paused blanks the page without opening a dialog.
		resumed = false;
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    }
    
    @Override
    protected void onDestroy(){
    	// The WebView is destroyed before super, while the activity still holds it.
    	webView.destroy();
    	super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
    	// Let the superclass take care of the "Back" button
    	super.onBackPressed();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
    	
    	// Refresh reloads currentUrl when known, which is the real page even after an error
    	// blanked the view, and otherwise falls back to reload; the event counts as handled either
    	// way.
    	if(id == R.id.refresh) {
			if(webView != null) {
				if(currentUrl != null) {
					webView.loadUrl(currentUrl);
				}
				else {
					webView.reload();
				}
			}
			
			return true;
    	}
		else {
			return super.onOptionsItemSelected(item);
		}
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history is stored in the same bundle that onCreate restores when no page
        // extra is given.
        webView.saveState(outState);
    }

}
