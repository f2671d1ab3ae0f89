/*
 * Shows one web page inside the app's toolbar activity. The page comes from a bundled asset path
 * passed as an Intent extra, from saved WebView state, or from a default URL string resource.
 * PageViewClient records the last real URL that started loading and expands or collapses the
 * refresh menu item around each load. It also shows a retry dialog when the current page fails and
 * sends tel, mail, map, store, video, SMS and non-web links to other apps through intents.
 * PageChromeClient answers geolocation prompts, keeping the WebView callback in two fields until
 * onRequestPermissionsResult or a rationale dialog settles it. Lifecycle methods pass pause and
 * resume to the WebView and start or stop cookie syncing.
 */
package com.mivorio.dev651460.app711786;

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

public class Custompage540583 extends MivorioActivity {
	
	WebView webView;
	/**
	 * -1 marks the theme as not yet resolved; onCreate fills it once from ThemeResolver.
	 */
	int themeResId = -1;
	/**
	 * Last URL given to onPageStarted other than about:blank; refresh reloads it, and the offline
	 * dialog uses it both to tell whether a failure is for the shown page and as the Retry target.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause, so the offline dialog is only built while the activity is
	 * in the foreground.
	 */
	private boolean resumed;
	private int pendingIndex = -1;
	/**
	 * When true, handleUrl lets web URIs load in the WebView and opens every other URI through
	 * IntentHelper; when false, SMS links go through launchIntentForUri and remaining URLs reach
	 * the asset and about:blank handling.
	 */
	private boolean handleExternally = true;
	MenuItem refreshItem;
	/**
	 * Set when a page starts and cleared when it finishes, so a menu created during a load can
	 * still show the refresh item expanded.
	 */
	private boolean loading = false;
	
	/**
	 * While false, geolocation stays off in the WebView settings and every geolocation prompt is
	 * denied at once.
	 */
	private boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;
	
	/**
	 * Filled only while a location permission request or rationale dialog is pending;
	 * onRequestPermissionsResult treats request code 1 with both fields non-null as the answer to
	 * this prompt and clears them afterwards.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	private static String[] locationPermissions = new String[] {
			android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION };
	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Resolve the theme only when no value has been set yet.
		if (themeResId == -1) {
			themeResId = ThemeResolver.resolve(this);
		}
		
		setToolbarTitle(R.string.Custompage540583_activity_title);
		// The sync manager must exist before the getInstance calls in onPause, onResume and
		// onPageFinished.
		CookieSyncManager.createInstance(this);
 		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web database files go under the app's own databases directory, built from the package
		// name.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// From Lollipop, compatibility mode lets an https page load some http subresources,
			// and third-party cookies must be enabled per WebView.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		
		// One flag drives built-in zoom, zoom support, overview mode and wide viewport together;
		// the on-screen zoom buttons stay hidden while pinch zoom still works.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		
		// Downloads are not saved by the WebView: the URL and MIME type go to another app via
		// ACTION_VIEW, then IntentHelper.openUrl is tried with the URL alone, and a toast appears
		// only if both find no app.
		webView.setDownloadListener(new DownloadListener() {
		    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try 
		        {
		        	startActivity(i);
		        } 
		        catch (ActivityNotFoundException e) 
		        {
		        	try
		        	{
		        		IntentHelper.openUrl(webView.getContext(), url);
		        	}
		        	catch (ActivityNotFoundException e2)
		        	{
		        		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		        	}
		        }    
		    }
		});
		




		String baseUrl = "";
		Intent intent = getIntent();
		
		if (intent != null)
		{	
			baseUrl = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		
		if (baseUrl != null && ! baseUrl.equals(""))
		{
			String url = "file:///android_asset" + "/" + "Custompage540583" + baseUrl;
			webView.loadUrl(url);									
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage540583_webview_content));
		}
					
		
		// onDelayedAdLoad repeats this same call into the same layout.
		LinearLayout analayout = findViewById(R.id.contentAdLayout); 
		
		AdLoader.loadAd(this, analayout, AdConfig.AdUnits.CONTENT);			
	}
	

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// Kept so setRefreshing and onPageFinished can expand or collapse it; if a page already
		// started before the menu existed, it is expanded now.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading)
			setRefreshing();
		
		return super.onCreateOptionsMenu(menu);
	}

	protected final void setRefreshing()
	{
		// A page can start before the options menu is created, so the item may still be null.
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
	}
					
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540583_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// Fixed category name reported to analytics for this screen.
		return "Custom Page";
	}
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		
		LinearLayout analayout = findViewById(R.id.contentAdLayout); 
		AdLoader.loadAd(this, analayout, AdConfig.AdUnits.CONTENT);
	}
		
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}


	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Back walks the WebView history first; only with no history left does the activity handle
    	// it.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
    	{
    		webView.goBack();
    		return true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }
       
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
        	// Reloading currentUrl rather than calling reload matters after an error, when the
        	// WebView shows about:blank and reload would only reload the blank page; reload is
        	// used when no page has started yet.
        	if (webView != null)
        	{
	        	if (currentUrl != null)
	        		webView.loadUrl(currentUrl);
	        	else
	        		webView.reload();
        	}
        	return true;
        default:
        	return super.onOptionsItemSelected(item);
        }
    }
    
	/**
	 * Calls a public no-argument WebView method by name through reflection; lookup or invocation
	 * failures are swallowed, so a missing method is simply a no-op.
	 */
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				WebView.class.getMethod(method).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
    @Override
    protected void onPause() {
    	super.onPause();
		// The WebView is paused after the activity, then cookie syncing stops and the offline
		// dialog is disabled.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes into the same bundle that onCreate later passes to restoreState.
        webView.saveState(outState);
    }
 
	@Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
		
		// Code 1 matches both requestPermissions calls in PageChromeClient; other results go to
		// the superclass.
		if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		
		// Granted only if there is at least one result and every result is granted; an empty array
		// counts as denied. Example: [GRANTED, DENIED] breaks at the second entry and gives false.
		boolean granted = false;
		
		if (grantResults.length > 0)
        {
			granted = true;
            for (int result : grantResults)
            {
            	if (result != PackageManager.PERMISSION_GRANTED)
            	{
            		granted = false;
            		break;
            	}
            }
        }    
		
		// The last argument is false, so the WebView does not remember the decision for this
		// origin; clearing the fields marks the prompt as answered.
		pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		// Mirrors onPause: resumes the WebView, restarts cookie syncing and allows the offline
		// dialog again.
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
	protected boolean isParentReachable() 
	{
		return helper.isReachable(this, "material");
	}

	public String[] getParentClassNamesArray() {
		// Class names come from a string array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	private class PageViewClient extends WebViewClient 
	{
		/**
		 * Last URI handled by this client or its launch helpers, separate from currentUrl; an
		 * about:blank navigation replays it.
		 */
		String currentUri = "";
		
		/**
		 * Acts only when the failing URL equals the page that started, so failing subresources do
		 * not blank the page. The page is replaced with about:blank, which onPageStarted does not
		 * record, so Retry still has the failed URL.
		 */
		private void showOfflineDialog(final WebView view, final String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540583.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() 
					{
                        public void onClick(DialogInterface dialog, int which) 
                        {
                        	if (currentUrl != null)
                        		view.loadUrl(currentUrl);
                        }
                    });
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
					{
                        public void onClick(DialogInterface dialog, int which) 
                        {
                           dialog.dismiss();
                        }
                    });
					builder.create().show();
				}				
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			
		}
		
		@Override
        public void onPageFinished(WebView view, String url) {
			
			// Stops the refresh indicator and syncs cookies to storage once a page finishes.
			loading = false;
			if (refreshItem != null)
	        	MenuItemCompat.collapseActionView(refreshItem);
			
			
			CookieSyncManager.getInstance().sync();
			// Reaching about:blank clears the whole back history, so Back cannot return to the
			// blank page shown after an error.
			if (url.equals("about:blank"))
				view.clearHistory();
         }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so currentUrl keeps the last real page.
			if (!url.equals("about:blank"))
				currentUrl = url;
				// The loading flag is set for every started page, about:blank included.
				loading = true;
			setRefreshing();
		}
		
		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
				
			super.onReceivedSslError(view, handler, error);
		}
		
		/**
		 * Older error callback; both overloads pass the failing URL to showOfflineDialog.
		 */
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showOfflineDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();

			showOfflineDialog(view, request.getUrl().toString()); 
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				WebResourceRequest request) {
			
			// Both overloads funnel into handleUrl; true keeps the WebView from loading the URL
			// itself.
			return handleUrl(view, request.getUrl());
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
    		
 			// A null or empty URL is consumed without loading anything, though it is still
 			// recorded.
 			if (url != null && !url.equals(""))
   				return handleUrl(view, Uri.parse(url));
   			else   			
   			{
   					currentUri = url;
   					return true;
   			}													
        }

		/**
		 * Checks in order: app links, tel, SMS (only when handleExternally is false), mailto, geo,
		 * market and vnd.youtube, each sent to another app and returning true. After that,
		 * external mode or the internal asset and about:blank rules decide.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540583.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				currentUri = uri.toString(); 
				return true;
			}
			
			if ("tel".equals(scheme)) {
				// Phone links open the dialer with ACTION_DIAL rather than calling directly.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			
			if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			
			if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// External mode: web URIs load in the WebView; any other URI is converted and opened,
			// with a toast if no app answers.
			if (handleExternally) {
				String externalUrl = null;
				Uri intentUri = null;
				try {
					if (UriUtils.isWebUri(uri)) {
						currentUri = url; 
						return false;
					}
					intentUri = IntentFactory.toExternalUri(uri);
					externalUrl = intentUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					currentUri = externalUrl; 
					return true;
				} catch (Exception e) {
				}  
				// Reached only when conversion or opening threw. The toast text depends on the URI
				// kind, and every path returns true so the WebView does not load the failed URI.
				if (UriUtils.isWebUri(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				} else if (intentUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
					currentUri = externalUrl; 
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				currentUri = url; 
				return true;
			}

			// Returns false so the webview will handle itself what needs to be done
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// avoid "about:blank" pages when returning to webview
				Uri uri2 = Uri.parse(currentUri);
				if (uri2 != null) {
					String scheme2 = uri2.getScheme();
					if ("mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2)
							|| "geo".equals(scheme2) || "market".equals(scheme2) || "vnd.youtube".equals(scheme2)
							|| "sms".equals(scheme2) || "smsto".equals(scheme2)) {
						handleUrl(view, uri2);
						return true;
					}
				}
				view.loadUrl(currentUri);
				return true;
			}
				
			// Any other URL loads normally and becomes the URI to replay.
			currentUri = url;
			return false;
		}
		
		/**
		 * The URI is recorded before launching, so even a failed launch can be replayed. Any
		 * exception shows the message unless its id is 0; callers here ignore the returned flag.
		 */
		private boolean launchIntent(String action, Uri uri, int notFoundMessage) {
			currentUri = uri.toString(); 
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (notFoundMessage != 0) {
					Toast.makeText(getApplicationContext(), notFoundMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Same pattern for SMS links, with IntentHelper building the intent from the URI and
		 * scheme.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			currentUri = uri.toString(); 
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
	}
	
	private class PageChromeClient extends WebChromeClient 
	{		    
		   @Override  
		    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
		            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		            // Every quota request is granted at twice the estimated size; for example an
		            // estimate of 5 MB gives 10 MB.
		            quotaUpdater.updateQuota(estimatedSize * 2);
		    }

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				final GeolocationPermissions.Callback callback) {			
			// With geolocation off, each prompt is denied without asking the user.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}
			
			// If either location permission is missing, the callback is parked and the permission
			// flow starts.
			if (ContextCompat.checkSelfPermission(Custompage540583.this,
		                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
		            ||  ContextCompat.checkSelfPermission(Custompage540583.this,
			                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

				pendingGeoCallback = callback;
				pendingGeoOrigin = origin;
				
		        if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540583.this,
		                android.Manifest.permission.ACCESS_FINE_LOCATION)
		        &&  !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540583.this,
		                android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
		            // No explanation needed, we can request the permission.
		            ActivityCompat.requestPermissions(Custompage540583.this,
		                    locationPermissions,
		                    1);
		            return;
		        }
		        
		        // Show an expanation to the user *asynchronously* -- don't block
		        // this thread waiting for the user's response! After the user
		        // sees the explanation, try again to request the permission.
		        String dialogText = getString(R.string.location_permission_request);
		        
		        // OK requests the permissions, and Cancel denies the prompt through the parked
		        // callback.
		        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
		        		@Override
		        		public void onClick(DialogInterface dialog, int which) {
		        			switch (which) {
			        			case DialogInterface.BUTTON_NEGATIVE:
			        				// The user rejected the request to enable the location
			        				pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
			        				return;
			        			case DialogInterface.BUTTON_POSITIVE:
			        				ActivityCompat.requestPermissions(Custompage540583.this,
		    		                    locationPermissions,
		    		                    1);
			        				return;
		        			}
		        		}
		        		
		        };
		        
		        // Dismissing the dialog with Back or by tapping outside it counts as a denial.
		        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
	        			// The user rejected the request to enable the location
        				pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					}
        		};
		        
		        new AlertDialog.Builder(Custompage540583.this)
		        .setMessage(dialogText)
		        .setPositiveButton(android.R.string.ok, clickListener)
		        .setNegativeButton(android.R.string.cancel, clickListener)
		        .setOnCancelListener(cancelListener)
		        .create()
		        .show();
			}
			else {
				// it's safe to enable geolocation
		        callback.invoke(origin, true, false);
			}
		}
		
		
	}	
	

}
