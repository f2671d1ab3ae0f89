/*
 * Hosts one WebView screen that loads either a bundled asset page named by an intent extra, a
 * saved state, or a default URL from resources, and decides where links from that page go. The
 * activity owns the WebView. It forwards pause and resume to it by reflection, and starts and
 * stops cookie sync around them. PageWebViewClient records the current and last handled URLs and
 * drives the refresh action view. It hands schemes such as tel, mailto, geo and market to other
 * apps through intents, and when the current page fails it swaps in about:blank and offers a
 * retry. PageChromeClient answers geolocation prompts, sometimes parking the WebView callback in
 * fields until onRequestPermissionsResult delivers the user's answer under request code 1.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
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

public class Custompage540586 extends MivorioActivity{

	/**
	 * Starts at -1 so onCreate asks ThemeResolver only when no other value was set before it runs.
	 */
	int variant = -1;
	WebView webView;
	/**
	 * Last non-blank URL a page load started with. Refresh reloads it, and showConnectionError
	 * reacts only to failures of exactly this URL.
	 */
	private String currentUrl;
	/**
	 * Assigned in onCreateOptionsMenu and null until the menu exists, which is why every use
	 * checks it first.
	 */
	MenuItem refreshItem;
	private int actionMode = -1;
	/**
	 * True only between onResume and onPause; the connection error dialog is built only while it
	 * is true.
	 */
	private boolean isResumed;
	/**
	 * While true, handleUrlOverride keeps web URIs in the WebView and passes every other unmatched
	 * scheme to an outside app. The sms branch and the asset and about:blank branches after this
	 * one run only when it is false.
	 */
	private boolean useExternalHandler = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so a load
	 * that began before the menu existed still shows the indicator.
	 */
	private boolean isPageLoading = false;
	/**
	 * False here, so WebView geolocation is not switched on and PageChromeClient denies every
	 * prompt at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One switch for built-in zoom, zoom support, overview mode and wide viewport together.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Static, so every instance of this activity shares one checker for isParentReachable.
	 */
	private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();

	//region Location
	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * Together with pendingGeoOrigin, holds the WebView's geolocation request while the runtime
	 * permission request or rationale dialog is open.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	//endregion Location


	//region Overrides
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor(){
		return false;
	}

    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540586_activity_title);
	}

    @Override
    protected void onPause()
    {
        super.onPause();
		// Goes through reflection, so if WebView lacks this method the call is silently skipped.
		callWebViewMethod("onPause");

		// Pairs with startSync in onResume, so cookies sync only while the screen is in the
		// foreground.
		CookieSyncManager.getInstance().stopSync();

		isResumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
		callWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		isResumed = true;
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
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Writes the WebView's history into the same bundle that onCreate passes to restoreState
		// when no navigation page extra is present.
		webView.saveState(savedInstanceState);
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// navigate back within the web view first
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// With no WebView history left, or for any other key, the event goes to the default
		// activity handling.
		return super.onKeyDown(keyCode, event);
	}
    //endregion Overrides


	//region Event Handlers
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A value other than -1 set earlier is kept as is.
		if (variant == -1)
			variant = ThemeResolver.resolve(this);

		setToolbarTitle(R.string.Custompage540586_activity_title);

		// start cookie manager
		CookieSyncManager.createInstance(this);

		// get reference to WebView
		webView = this.findViewById(R.id.webView1);
		
		// create web chrome client
		webView.setWebChromeClient(new PageChromeClient());

		// enable geolocation if necessary
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		// create web view client
		webView.setWebViewClient(new PageWebViewClient());
		
		// configure settings for web view
		webView.getSettings().setJavaScriptEnabled(true);
		// Lets page scripts open windows without a user gesture.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Compatibility mode lets some HTTP subresources load inside HTTPS pages. The setter
        // exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Keeps the WebView databases under this app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// configure zoom
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// hide zoom controls
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);

		// set overview mode if zoom is enabled
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		// A wide viewport and overview mode follow zoomEnabled, so pages are laid out zoomed out
		// only when the user can zoom in.
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// download handler
		webView.setDownloadListener(new DownloadListener() {
			// Downloads are not saved here. The URL and its MIME type go to an ACTION_VIEW intent,
			// then to IntentHelper.openUrl if no app takes it, and a toast appears if both fail.
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimeType,
										long contentLength) {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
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

		// getStringExtra returns null when the extra is absent, so both null and empty lead to the
		// restore or default branch below.
		String navPage = "";
		Intent extras = getIntent();
		if (extras != null)
			navPage = extras.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		
		// do we have a navigation page we should use?
		if ((navPage != null) && !navPage.equals("")){
			String url = "file:///android_asset/" + "Custompage540586" + navPage;
			webView.loadUrl(url);
		}else{
			// restore page if it was saved
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);

			else{
				// Reached only on a fresh start with no navigation page extra.
				webView.loadUrl(getString(R.string.Custompage540586_webview_content));
			}
		}

        // Set up ad loading for this activity
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // Fills contentAdLayout with a content ad; onDelayedAdLoad repeats the same call later.
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    	refreshItem = menu.findItem(R.id.refresh);
    	// Re-expands the indicator when the menu is rebuilt in the middle of a load.
    	if (isPageLoading)
    		startRefreshIndicator();
    	
    	return super.onCreateOptionsMenu(menu);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// process item selection
		int id = item.getItemId();
		if (id == R.id.refresh) {
			if (webView != null){
				// Loading currentUrl rather than calling reload returns to the failed page after
				// an error has replaced it with about:blank. reload is used only when no page has
				// started yet.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();

        // Set up ad loading for this activity
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
	}
	//endregion Event Handlers

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]grantResults) {
		// Only request code 1 with a parked callback and origin is answered here; all other
		// results go to the base class.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// granted only if every requested permission was granted
			boolean permitted = grantResults.length > 0;
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						permitted = false;
						break;
					}
				}
			}
			// The last argument false means the WebView does not remember the answer, so the next
			// prompt asks again.
			pendingGeoCallback.invoke(pendingGeoOrigin, permitted, false);
			// Cleared so a later permission result cannot answer the same request a second time.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	//region Inner Classes
	/*-------------------------------- START: Start Inner Class Definition ---------------------------------*/

	private final class PageChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Always grants twice the estimated size. For example, an estimate of 5 MB yields a 10
			// MB quota, whatever the current quota is.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Custompage540586.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Custompage540586.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				    // Both location permissions already held, so the page is answered at once
				    // without any dialog.
				    callback.invoke(origin, true, false);
				} else {
					// Stored before any request so that onRequestPermissionsResult or the dialog
					// listeners can answer later.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// Asks directly unless the system wants a rationale for either permission; in
					// that case the dialog below comes first.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540586.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
						!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540586.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Custompage540586.this, locationPermissions, 1);
					} else { // Show a rationale and ask for permission
						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which){
									case Dialog.BUTTON_POSITIVE:
										// OK leads to the same permission request, and its result
										// arrives in onRequestPermissionsResult.
										ActivityCompat.requestPermissions(Custompage540586.this, locationPermissions, 1);
										break;
									case Dialog.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(Custompage540586.this);
						alertDialog = alertDialog.setMessage(message)
												 .setPositiveButton(android.R.string.ok, clickListener)
												 .setNegativeButton(android.R.string.cancel, clickListener)
												 .setOnCancelListener(new DialogInterface.OnCancelListener() {
					                                  	@Override
					                                  	public void onCancel(DialogInterface dialog) {
					                                  		pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					                                  	}
					                              	 });
						alertDialog.create().show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		
		}
		
	}

	private final class PageWebViewClient extends WebViewClient {

		/**
		 * URL most recently handled or passed through by handleUrlOverride or its helpers; the
		 * about:blank branch replays it.
		 */
		String lastLoadedUrl = "";

		private void showConnectionError(final WebView view, String url) {
			// Errors for any other URL, such as a subresource, are ignored; only a failure of the
			// page itself triggers this.
			if ((currentUrl != null) && (currentUrl.equals(url))){
				// The blank page replaces the error page. onPageStarted does not record
				// about:blank, so currentUrl still holds the failed URL for Retry.
				view.loadUrl("about:blank");
				// No dialog is built while the activity is paused or finishing; the blank page is
				// loaded either way.
				if (isResumed && ! isFinishing()) {
					final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Custompage540586.this);

					alertDialogBuilder.setTitle("No Internet connection");
					alertDialogBuilder.setMessage("Please check your connection and try again.");

					alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});

					alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

					final AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			}
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
            // Ends the loading state and collapses the refresh action view that onPageStarted
            // expanded.
            isPageLoading = false;
			if (refreshItem != null)
	    		MenuItemCompat.collapseActionView(refreshItem);
			
			// flush cookies
			CookieSyncManager.getInstance().sync();
			
			// After the blank error page loads, the history is cleared, so canGoBack turns false
			// and onKeyDown stops stepping back through failed pages.
			if (url.equals("about:blank"))
				view.clearHistory();

		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, String url)
		{
			return super.shouldInterceptRequest(webView, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is never recorded, so refresh and Retry keep pointing at the real page.
			if (! url.equals("about:blank"))
				currentUrl = url;
            isPageLoading = true;
			startRefreshIndicator();
		}

		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl)
		{
			// Older error callback, which reports only the failing URL.
			showConnectionError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error)
		{
			int errorCode = error.getErrorCode();
			// Newer callback, fired for any resource of the page; showConnectionError filters by
			// URL, so only a main-page failure acts.
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
		
    	/**
    	 * For API < 24
    	 */
		@SuppressWarnings("deprecation") @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// A null or empty URL is consumed with true so the WebView loads nothing, and it is
	    	// still recorded as lastLoadedUrl.
	    	if ((url == null) || url.equals(""))
			{
				lastLoadedUrl = url;

	    		// do nothing, have already handled the URL
	        	return true;
			}

	    	Uri u = Uri.parse(url);

			// Both overloads feed the same handler, so routing is identical on every API level.
			return handleUrlOverride(view, u);
	    }

		/**
		 * For API >= 24
		 */
		@TargetApi(Build.VERSION_CODES.N) @Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			return handleUrlOverride(view, request.getUrl());
		}

		/**
		 * Returns true when the link is consumed here and the WebView must not load it, false when
		 * the WebView should load it. App links are checked first, then fixed schemes, then the
		 * external-handler branch.
		 */
		private boolean handleUrlOverride(WebView view, Uri u)
		{
			Uri videoUri = null;
			String url = u.toString();

			if (UriUtils.isAppLink(u))
			{
				// A failed app link is still consumed; the user sees a toast rather than a page
				// load.
				if (! IntentHelper.openAppLink(Custompage540586.this, u))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(u)), Toast.LENGTH_SHORT).show();

				lastLoadedUrl = u.toString();
				return true;
			}

			String urlScheme = u.getScheme();

			if ("tel".equals(urlScheme)){
				callPhoneNumber(u);
	        	return true;
			}

			else if (! useExternalHandler && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
				// Reached only when useExternalHandler is false; otherwise the branch below
				// handles sms links.
				Uri smsUri = IntentFactory.buildUri(u, 5432);
				lastLoadedUrl = smsUri.toString();
	        	try {
					Intent smsIntent = IntentHelper.createIntent(smsUri, urlScheme);
					startActivity(smsIntent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				}
		        return true;
	        }

			else if ("mailto".equals(urlScheme)){
				sendEmail(u);
	        	return true;
			}

			else if ("geo".equals(urlScheme)){
				openLocationInMaps(u);
	        	return true;
			}

			else if ("market".equals(urlScheme) ){
				openLinkInMarket(u);
	        	return true;
			}

			else if ("vnd.youtube".equals(urlScheme)){
				playVideo(u);
	        	return true;
			}

			else if (useExternalHandler)
			{
				// let us handle the URLs (best effort)
				try{
					// Web URIs stay in the WebView. Returning false lets it load them itself.
					if (UriUtils.isWebUri(u)){
						lastLoadedUrl = url;
						return false;
					}

					// Any other scheme is converted by IntentFactory and opened outside, and the
					// converted form is what gets recorded.
					videoUri = IntentFactory.toExternalUri(u);
					url = videoUri.toString();

					try {
						IntentHelper.openUrl(view.getContext(), url);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastLoadedUrl = url;
					return true;
				}catch (Exception e){
					// The toast shows the most useful form of the link: the formatted web URI, the
					// converted URI if conversion got that far, or else the original.
					if (UriUtils.isWebUri(u))
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(u))), Toast.LENGTH_SHORT).show();

					else if (videoUri != null)
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(videoUri)), Toast.LENGTH_SHORT).show();

					else
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(u)), Toast.LENGTH_SHORT).show();

					lastLoadedUrl = url;
					return true;
				}
			}
			else if ("file:///android_asset/webkit/".equals(url)){
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)){
				// Replays the link handled before the blank page. For example, a last value of
				// "tel:123" dials again through handleUrlOverride, while an http URL is simply
				// reloaded in the WebView.
				Uri lastURL = Uri.parse(lastLoadedUrl);
				boolean lastUrlIsCustomScheme = false;

				if (lastURL != null){
					String urlScheme1 = lastURL.getScheme();
					 if (("mivorio".equals(urlScheme1)) ||
					     ("tel".equals(urlScheme1)) ||
					     ("mailto".equals(urlScheme1)) ||
					     ("geo".equals(urlScheme1)) ||
					     ("market".equals(urlScheme1)) ||
					     ("vnd.youtube".equals(urlScheme1)) ||
						 ("sms".equals(urlScheme1)) ||
						 ("smsto".equals(urlScheme1))) {
					     lastUrlIsCustomScheme = true;
					 }
				}


				if (lastUrlIsCustomScheme) {
					handleUrlOverride(view, lastURL);
					return true;
				}else{
					view.loadUrl(lastLoadedUrl);
					return true;
				}
			}
	        else{
	        	// Every unmatched URL loads in the WebView and becomes the new lastLoadedUrl.
	        	lastLoadedUrl = url;
	        	return false;
	        }
		}

		private boolean sendEmail(Uri uri){
			Uri mailUri = IntentFactory.buildUri(uri, 5418);
			// Recorded before launching, so lastLoadedUrl holds the mail link even when no app can
			// take it.
			lastLoadedUrl = mailUri.toString();
	        try {
				Intent mailIntent = new Intent(Intent.ACTION_VIEW, mailUri);
				startActivity(mailIntent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_email_clients_configured, Toast.LENGTH_SHORT).show();
				return false; 
			}
		}

		private boolean callPhoneNumber(Uri uri) {
			// The tel URI goes through UriUtils.getDialUri before IntentFactory builds it.
			// ACTION_DIAL only opens the dialer and does not place the call.
			Uri phoneUri = IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432);
			lastLoadedUrl = phoneUri.toString();
	        try {
				Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.dialer_not_available, Toast.LENGTH_SHORT).show();
				return false; 
			}
	    }

		private boolean openLocationInMaps(Uri uri) {
			Uri mapUri = IntentFactory.buildUri(uri, 5418);
			lastLoadedUrl = mapUri.toString();
	        try {
	        	Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);

                startActivity(intent);

                return true;
			} catch (Exception e){
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_map_location, Toast.LENGTH_SHORT).show();
				return false; 
			}
	    }

		private boolean openLinkInMarket(Uri uri){
			Uri marketUri = IntentFactory.buildUri(uri, 5432);
			// As with the other helpers, a failure shows a toast and returns false, and the URL
			// stays recorded.
			lastLoadedUrl = marketUri.toString();
	        try {
		    	Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);

				startActivity(intent);
		    	
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_market_link, Toast.LENGTH_SHORT).show();
				return false; 
			}
	        return true;
	    }

		private boolean playVideo(Uri uri){
			Uri youtubeUri = IntentFactory.buildUri(uri, 5383);
			// Opens the video link with a view intent; if no app handles it, a generic no-app
			// toast is shown.
			lastLoadedUrl = youtubeUri.toString();
	        try {
		    	Intent intent = new Intent(Intent.ACTION_VIEW, youtubeUri);

				startActivity(intent);
			} catch (Exception e) {
		        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		        return false;
			}
	        return true;
	    }

	}

	/*-------------------------------- END: Start Inner Class Definition ---------------------------------*/
	//endregion Inner Classes

	//region Helper Methods
	private void callWebViewMethod(String methodName) {
		// Skipped while the WebView is unset.
		if (webView != null) {
			try {
				// Looks up a public method with no parameters. All reflection failures are
				// swallowed, so the lifecycle callback always continues.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * Expands the refresh item's action view as the loading indicator; onPageFinished collapses
	 * it.
	 */
	protected final void startRefreshIndicator() {
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
	}
	//endregion Helper Methods

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

    @Override
	public String[] getParentClassNamesArray(){
		// Names of the parent activity classes come from an array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static checker, passing this activity and a fixed "material"
		// key.
		return reachabilityChecker.isReachable(this, "material");
	}
}
