/*
 * Shows one page in a WebView. The page comes from a bundled asset named by an intent extra, from
 * the WebView's saved state, or from a configured URL string. The view client records the current
 * URL and expands the refresh menu item while a page loads. It also shows a retry dialog when a
 * load fails and hands non-web links to other apps through intents. The chrome client enlarges the
 * storage quota and answers geolocation prompts. A prompt that needs a runtime permission parks
 * its callback and origin in fields until onRequestPermissionsResult answers request code 1.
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

public class Custompage537338 extends MivorioActivity {
	/**
	 * -1 means the style is not resolved yet; onCreate asks ThemeResolver only while the value is
	 * still -1.
	 */
	int appStyleId = -1;//Invalid style id

	WebView webView;

	private int savedPosition = -1;

	/**
	 * While true, handleUrlLoading keeps web URIs in the WebView and sends every other scheme not
	 * matched earlier to an outside app. The sms/smsto branch and the branches after this check
	 * run only when it is false.
	 */
	private boolean interceptExternalLinks = true;

	private MenuItem refreshItem;
	/**
	 * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
	 * menu built during a load still shows the refresh animation.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and the chrome client denies every
	 * location prompt.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * A single switch that drives the five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Holds a geolocation prompt across an asynchronous permission request. It is set together
	 * with pendingGeoOrigin and cleared only after it has been answered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Both permissions are asked for together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions =
			{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	// Decides whether the parent activity can be reached
	private static ParentChecker platformChecker = new ParentChecker();

	/**
	 * The last URL that started loading, never about:blank. Refresh and the error dialog's Retry
	 * use it to return to the real page.
	 */
	private String currentUrl;
	/**
	 * True only between onResume and onPause; it decides whether the connection error dialog may
	 * be shown.
	 */
	private boolean resumed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (appStyleId == -1) {
			appStyleId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage537338_activity_title);
		// The sync manager singleton must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1); 
		webView.setWebChromeClient(new CustomWebChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new CustomWebViewClient());		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name; for example, package com.example gives
		// /data/data/com.example/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// The mixed content mode and third-party cookie calls exist only from Lollipop on.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is first offered to an app for its MIME type. If none matches,
		// IntentHelper.openUrl gets the bare URL. If that also finds no app, only a toast is
		// shown.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
							String contentDisposition, String mimetype,
							long contentLength) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Failed to open the attachment based on provided MIME type
					// Let's just try to open it as a URL
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// Extract input parameter
		String pageName = "";
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, so the check below treats null
			// and empty alike.
			pageName = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		
		
		
		if (pageName != null && !pageName.equals("")) {
			// Load the page
			String url = "file:///android_asset/Custompage537338" + pageName;
			
			webView.loadUrl(url);
		} else {
			// Saved WebView state is restored only when no page name was passed; an explicit page
			// always wins over the saved state.
			if (savedInstanceState != null) {
				// Restore from last state
				webView.restoreState(savedInstanceState);
			} else {
				// Load configured URL
				webView.loadUrl(getString(R.string.Custompage537338_webview_content));
			}			
		}

		
			
			
		// The content ad goes into its own layout; onDelayedAdLoad repeats this same call later.
		LinearLayout contentAdLayout =  findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
			
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so that page callbacks can expand or collapse it. It stays null until the menu is
		// inflated, which is why every use checks it.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// Loads currentUrl instead of calling reload(). After a failed load the WebView
				// shows about:blank, and reload() would only reload that blank page.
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

	/**
	 * Shows loading by expanding the refresh item's action view; it does nothing before the menu
	 * exists.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. A missing method, an
	 * access failure or an exception thrown inside the method is swallowed, so the call simply has
	 * no effect.
	 */
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
				// Do nothing
			} catch (IllegalAccessException ex) {
				// Do nothing
			} catch (InvocationTargetException exx) {
				// Do nothing
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		// Cookie syncing starts here and stops in onPause, so it runs only while the activity is
		// in the foreground.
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate restores the WebView's state only when no page name was passed.
		webView.saveState(outState);
	}

	/** Called when the activity is finishing */
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy; it must not be used after this point.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Back walks the page history first; once canGoBack is false, the key goes to the
			// default handling.
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}


	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	/** Called when leaving the activity */
	@Override
	protected void onStop() {
		super.onStop();

	}

	/** Called when returning to the activity */
	@Override
	protected void onStart() {
		super.onStart();

	}

	private class CustomWebViewClient extends WebViewClient {
		/**
		 * The last URL that was handed off or allowed to load; the about:blank branch of
		 * handleUrlLoading replays it. It starts out empty.
		 */
		String lastUrl = "";

		/**
		 * Builds the intent through IntentHelper.createIntent with the original scheme as a
		 * fallback. Any exception turns into a toast and a false result.
		 */
		private boolean openWithIntent(Uri uri, String fallbackScheme) {
			lastUrl = uri.toString();
			try {
				Intent i = IntentHelper.createIntent(uri, fallbackScheme);
				startActivity(i);
				return true;
			} catch (Exception e1) {

				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Starts an intent for the given action and URI. It returns whether the start succeeded
		 * and shows the toast only when a string id other than 0 was given. Callers in this class
		 * ignore the result.
		 */
		private boolean openIntentWithFallback(String action, Uri uri, int toastMessageStringId) {

			lastUrl = uri.toString();
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
				return true;
			} catch (Exception e1) {
				if (toastMessageStringId != 0) {
					Toast.makeText(getApplicationContext(), toastMessageStringId, Toast.LENGTH_SHORT).show();	
				}				
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Pushes cookies to storage after every finished page.
			CookieSyncManager.getInstance().sync();

			// Clearing the history once the blank page is shown makes canGoBack false. Back then
			// leaves the activity instead of stepping onto about:blank.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so currentUrl keeps pointing at the page that failed.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Empty
		}

		private void showConnectionError(final WebView view, String url) {
			// Only a failure of the current top-level URL replaces the page. A failed resource
			// with a different URL, such as an image, is ignored.
			if (currentUrl != null && currentUrl.equals(url)) {				
				view.loadUrl("about:blank");				

				// The dialog appears only while the activity is in the foreground and not
				// finishing; otherwise the page just stays blank.
				if (resumed && !isFinishing()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(Custompage537338.this);
					alert.setTitle("No Internet connection");
					alert.setMessage("Please check your connection and try again.");

					alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Retry works because currentUrl still holds the failing URL; the
							// about:blank load never overwrites it.
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});

					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});

					alert.create().show();
				}
			}
		}

		/**
		 * A login or navigation failed.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The older callback passes the failing URL as a string.
			showConnectionError(view, failingUrl);		

		}
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The newer callback takes the URL from the request; both overloads end in the same
			// error handling.
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}	

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both overloads funnel into handleUrlLoading, so scheme routing lives in one place.
			Uri uri = request.getUrl();
			return handleUrlLoading(view, uri);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {						

			// A null or empty URL is consumed (true), so the WebView loads nothing.
			if (newUrl == null || newUrl.equals("")) {
				lastUrl = newUrl;
				return true;
			} else {				
				Uri uri = Uri.parse(newUrl);
				return handleUrlLoading(view, uri);
			}
		}

		/**
		 * Returns false to let the WebView load the URI itself and true when the load is consumed.
		 * The checks run in a fixed order: app links, tel, sms/smsto, mailto, geo, market,
		 * vnd.youtube, then the intercept branch.
		 */
		private boolean handleUrlLoading(WebView view, Uri uri) {
			String schemeName = uri.getScheme();
			String urlString = uri.toString();

			// App links go to IntentHelper.openAppLink. A failure only shows a toast with the
			// display URL, and the load is consumed either way.
			if (UriUtils.isAppLink(uri)) {			
				boolean opened = IntentHelper.openAppLink(Custompage537338.this, uri);	

				if (!opened) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;	     
			} else if ("tel".equals(schemeName)) {	
				// The dial URI from UriUtils.getDialUri is passed through IntentFactory.buildUri
				// before ACTION_DIAL; a missing dialer shows a toast.
				openIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!interceptExternalLinks && ("sms".equals(schemeName) || "smsto".equals(schemeName))) {
				openWithIntent(IntentFactory.buildUri(uri, 5432), schemeName);
				return true;
			} else if ("mailto".equals(schemeName)){			
				openIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(schemeName)) {
				openIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(schemeName)) {
				openIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(schemeName)) {	
				openIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (interceptExternalLinks) {
				Uri external = null;
				try {

					// Web URIs return false here, so they load in the WebView before any
					// conversion is tried.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlString;
						return false;
					}

					// Any other scheme is converted by IntentFactory.toExternalUri and opened
					// outside. A missing app gives a toast, but the load is still consumed.
					external = IntentFactory.toExternalUri(uri);						
					urlString = external.toString();

					try {
						IntentHelper.openUrl(view.getContext(), urlString);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,Toast.LENGTH_SHORT).show();
					}

					lastUrl = urlString;
					return true;
				} catch (Exception e) {
					// Malformed or unsupported URL
					if (UriUtils.isWebUri(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
						return true;
					}					
				}

				// When the exception came after the conversion, the toast names the converted URI;
				// if the conversion itself threw, the toast below names the original URI.
				if (external != null) {									
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(external)),Toast.LENGTH_SHORT).show();
					lastUrl = urlString;
					return true;
				}

				Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),Toast.LENGTH_SHORT).show();
				lastUrl = urlString;
				return true;
			} else if ("file:///android_asset/webkit/".equals(urlString)) {			
				return false;				
			} else if ("about:blank".equalsIgnoreCase(urlString)) {

				// about:blank replays lastUrl. If lastUrl uses a handed-off scheme, it is routed
				// again; for example, "mailto:x" reaches the mailto branch. Anything else is
				// loaded back into the WebView.
				Uri lastUrlUri = Uri.parse(lastUrl);
				boolean canOpenLastUrl = false;
				if (lastUrlUri != null){
					String lastSchemeName = lastUrlUri.getScheme();

					canOpenLastUrl = 
							"mivorio".equals(lastSchemeName) || "tel".equals(lastSchemeName) || "mailto".equals(lastSchemeName) ||
							"geo".equals(lastSchemeName) || "market".equals(lastSchemeName) || "vnd.youtube".equals(lastSchemeName) ||
							"sms".equals(lastSchemeName) || "smsto".equals(lastSchemeName);
				}
				
				if (canOpenLastUrl) { 
					handleUrlLoading(view, lastUrlUri);
					return true;
				} else {					
					view.loadUrl(lastUrl);		
					return true;
				}				
			} else {				

				// Any other URI is recorded and loaded normally.
				lastUrl = urlString;
				return false;
			}
		}
	}

	private class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The new quota is twice the estimated size, whatever the current quota: a 3 MB
			// estimate gives 6 MB.
			long newQuota = estimatedSize * 2;

			quotaUpdater.updateQuota(newQuota);
		}	

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If both permissions are already held, the page is allowed at once. The final
				// false asks the WebView not to retain the decision.
				if (ContextCompat.checkSelfPermission(Custompage537338.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Custompage537338.this,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// We have the permission already
					// Allow geolocation in HTML
					callback.invoke(origin, true, false);			
				} else {
					// We should request the permission now. This will show dialog.
					pendingGeoCallback = callback;
					// The callback and origin wait in fields until the dialog or the permission
					// result answers them.
					pendingGeoOrigin = origin;

					// When the system says a rationale is due, a dialog comes first. OK requests
					// the permissions; Cancel or dismissing the dialog denies the page.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537338.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage537338.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {						
						
						String alertText = getString(R.string.location_permission_request);					

						DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which){
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage537338.this,
											locationPermissions,
											1);				
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									// Denies at once without asking the system.
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}					      
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {					
							@Override
							public void onCancel(DialogInterface dialog) {
								// Cancelling the dialog also denies, so the page is never left
								// without an answer.
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						AlertDialog.Builder alertDialog =  new AlertDialog.Builder(Custompage537338.this);;
						alertDialog.setMessage(alertText);
						alertDialog.setPositiveButton(android.R.string.ok, dialogListener);
						alertDialog.setNegativeButton(android.R.string.cancel, dialogListener);
						alertDialog.setOnCancelListener(cancelListener);

						alertDialog.create().show();	
						
					} else {
						// No reason to show alert before requesting runtime permissions
						ActivityCompat.requestPermissions(Custompage537338.this,
								locationPermissions,
								1);		
					}
				}		




			} else {
				// Geolocation should not be used.
				callback.invoke(origin, false, false);				
			}
		}		
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// A fixed label, independent of the page shown.
		return "Custom Page";

	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537338_activity_title);
	}	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Parent activity class names come from a string array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {		
		// Delegates to the shared static checker with the key "material".
		return platformChecker.isReachable(this, "material");
	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {		

		// Only a request code 1 result with a pending prompt is handled here; anything else goes
		// to the base class.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean granted = false;
			// An empty result array, as from an interrupted request, counts as denied. Otherwise
			// every entry must be granted: [GRANTED, DENIED] gives false.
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
			// Clearing both fields stops a later result from answering the same prompt twice.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;

		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void setContentView() {
		// Supplies the layout holding webView1 and contentAdLayout, which onCreate looks up after
		// super.onCreate.
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Repeats the content ad request from onCreate when the base activity triggers a delayed
		// load.
		LinearLayout contentAdLayout =  findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}
}
