/*
 * Hosts one WebView screen that loads a bundled asset page named by an intent extra, restores
 * saved WebView state, or loads a configured start URL. PageWebViewClient decides for each
 * navigation whether the WebView loads the URL itself or hands it to another app through an
 * intent. It also records the last started page and the last routed URL, which error handling,
 * retry and refresh reuse. PageChromeClient answers geolocation prompts and keeps the WebView
 * callback in activity fields until onRequestPermissionsResult or a dialog settles it. Lifecycle
 * methods forward pause and resume to the WebView, start and stop cookie syncing, and track
 * whether a dialog may be shown.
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

public class Custompage537340 extends MivorioActivity {

    /**
     * Both location permissions are requested together with request code 1, which
     * onRequestPermissionsResult checks before it answers the pending geolocation callback.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

	/**
	 * Static, so every instance of the activity shares it; only isParentReachable uses it.
	 */
	private static ParentChecker parentChecker = new ParentChecker();
	
	WebView webView;

	MenuItem refreshItem;
	/**
	 * Last non-blank URL whose load started. Error handling compares a failing URL against it, and
	 * the Retry button and the refresh item reload it.
	 */
	private String lastPageUrl;
	
	/**
	 * True between onResume and onPause, so the connection dialog is only built while the activity
	 * is in the foreground.
	 */
	private boolean resumed;

	/**
	 * -1 marks the color as not yet resolved; onCreate fills it from ThemeResolver only while it
	 * still holds -1.
	 */
	int customWindowColor = -1;
	
	private int lastIndex = -1;
	private boolean handleUnknownSchemes = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu created during a load can
	 * start the refresh animation.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * A geolocation prompt waiting on the runtime permission answer or the rationale dialog;
	 * onRequestPermissionsResult invokes it together with pendingGeoOrigin and then clears both.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	// Calls a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String methodName) {
		if(webView != null)
		{
			try 
			{
		        Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	/**
	 * Routes navigations. handleUrlLoad returns false to let the WebView load a URL and true when
	 * the URL went to another app or was dealt with here. currentUrl remembers the last routed
	 * target so that a later about:blank load can be mapped back to it.
	 */
	private final class PageWebViewClient extends WebViewClient
	{
		String currentUrl = "";
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Starts an activity for the action and URI. On any exception it shows the error string,
		 * unless the id is 0, and returns false. currentUrl is set before the attempt, so it
		 * records the URI even when no app takes it.
		 */
		private boolean openIntentWithFallback(String action, Uri uri, int errorStringId) {
			currentUrl = uri.toString();
			try
			{
				Intent myIntent = new Intent(action, uri);
				startActivity(myIntent);
			}
			catch(Exception e)
			{
				if (errorStringId != 0) {
					Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
			return true;
		}

		/**
		 * Same pattern as openIntentWithFallback, but the intent is built from the URI plus a
		 * type, and the fallback toast is fixed.
		 */
		private boolean openUriWithType(Uri uri, String type) {
			currentUrl = uri.toString();
			try
			{
				Intent myIntent = IntentHelper.createIntent(uri, type);
				startActivity(myIntent);
			}
			catch(Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}

		/**
		 * Acts only when the failing URL is the last started page, so failures of other requests
		 * don't blank the screen. The WebView is switched to about:blank, and the dialog is built
		 * only while the activity is resumed and not finishing.
		 */
		private void showErrorPage(final WebView view, String failingUrl) {
			if(lastPageUrl != null && lastPageUrl.equals(failingUrl))
			{
				view.loadUrl("about:blank");
				if(resumed && !isFinishing())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537340.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// onPageStarted skips about:blank, so lastPageUrl still holds the
							// failed URL when Retry is pressed.
							if (lastPageUrl != null) {
								view.loadUrl(lastPageUrl);
							}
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
		}

		/**
		 * Returns true when the URL is consumed here and false when the WebView should load it.
		 * The checks run in a fixed order: app links, tel, sms/smsto when handleUnknownSchemes is
		 * off, mailto, geo, market, vnd.youtube, then either the generic external handler or the
		 * asset and about:blank rules.
		 */
		private boolean handleUrlLoad(WebView view, Uri data) {
			String scheme = data.getScheme();
			String value = data.toString();
			if (UriUtils.isAppLink(data)) {
				if (!IntentHelper.openAppLink(Custompage537340.this, data)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(data)),
							Toast.LENGTH_SHORT).show();
				}
				currentUrl = data.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				Uri phoneUri = IntentFactory.buildUri(UriUtils.getDialUri(data), 5432);
				openIntentWithFallback(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
				return true;
			}
			// sms and smsto get their own branch only when handleUnknownSchemes is false;
			// otherwise they fall through to the generic handler below.
			if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = IntentFactory.buildUri(data, 5432);
				openUriWithType(smsUri, scheme);
				return true;
			}
			if ("mailto".equals(scheme)) {
				Uri mailUri = IntentFactory.buildUri(data, 5418);
				openIntentWithFallback(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme)) {
				Uri geoUri = IntentFactory.buildUri(data, 5418);
				openIntentWithFallback(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme)) {
				Uri marketUri = IntentFactory.buildUri(data, 5432);
				openIntentWithFallback(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme)) {
				Uri youtubeUri = IntentFactory.buildUri(data, 5383);
				openIntentWithFallback(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				return true;
			}
			// Every path inside this block returns. Web URIs load in the WebView, and any other
			// scheme is converted and sent out, so the asset and about:blank checks below run only
			// when handleUnknownSchemes is false.
			if (handleUnknownSchemes) {
				String fallbackUrlString = null;
				Uri fallbackUri = null;
				try {
					if (UriUtils.isWebUri(data)) {
						currentUrl = value;
						return false;
					}
					fallbackUri = IntentFactory.toExternalUri(data);
					fallbackUrlString = fallbackUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), fallbackUrlString);
					} catch (android.content.ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					currentUrl = fallbackUrlString;
					return true;
				} catch (Exception e) {
					if (UriUtils.isWebUri(data)) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(data))),
								Toast.LENGTH_SHORT).show();
					} else if (fallbackUri != null) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)),
								Toast.LENGTH_SHORT).show();
						currentUrl = fallbackUrlString;
						return true;
					} else {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(data)),
								Toast.LENGTH_SHORT).show();
					}
					currentUrl = value;
					return true;
				}
			}
			if ("file:///android_asset/webkit/".equals(value)) {
				return false;
			}
			// An about:blank navigation is redirected using currentUrl. If the last routed target
			// has one of the listed schemes, it is routed again through handleUrlLoad; otherwise
			// currentUrl is reloaded in the WebView. For example, after a mailto link has set
			// currentUrl, a following about:blank routes that URI again when its scheme is in the
			// list.
			if ("about:blank".equalsIgnoreCase(value)) {
				boolean handledScheme = false;
				Uri current = Uri.parse(currentUrl);
				if (current != null) {
					String currentScheme = current.getScheme();
					handledScheme = "mivorio".equals(currentScheme)
							|| "tel".equals(currentScheme)
							|| "mailto".equals(currentScheme)
							|| "geo".equals(currentScheme)
							|| "market".equals(currentScheme)
							|| "vnd.youtube".equals(currentScheme)
							|| "sms".equals(currentScheme)
							|| "smsto".equals(currentScheme);
				}
				if (handledScheme) {
					handleUrlLoad(view, current);
					return true;
				}
				view.loadUrl(currentUrl);
				return true;
			}
			currentUrl = value;
			return false;
		}

		/**
		 * Called on API 24 and up; the String overload below serves earlier versions. Both
		 * overloads share handleUrlLoad.
		 */
		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri data = request.getUrl();
			return handleUrlLoad(view, data);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true stops the WebView from loading it,
			// and the check comes before Uri.parse.
			if(url == null || url.equals(""))
			{
				currentUrl = url;
				return true;
			}
			Uri data = Uri.parse(url);
			return handleUrlLoad(view, data);
		}
	
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon)
	    {
	    	// about:blank is excluded so that the error page swap doesn't overwrite the URL that
	    	// Retry and refresh need.
	    	if(!url.equals("about:blank"))
	    	{
	    		lastPageUrl = url;
	    	}				
			
			pageLoading = true;
			startRefreshAnimation();
	    }

		@Override
	    public void onPageFinished(WebView view, String url)
	    {
	    	pageLoading = false;
			if(refreshItem != null)
			{
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
			// onCreate creates the CookieSyncManager before any load, so getInstance is available
			// here.
			CookieSyncManager.getInstance().sync();

			// Clearing history on the blank page leaves canGoBack false, so Back leaves the
			// activity instead of stepping into earlier history.
			if(url.equals("about:blank"))
			{
				view.clearHistory();
			}
	    }		
		
		@Override
		public void onLoadResource (WebView view, final String url) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showErrorPage(view, failingUrl);
		}

		@Override
		@TargetApi(24)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showErrorPage(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
	}
	
	private final class PageChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
				long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each quota request is granted at twice the estimated size; for example, a 5 MB
			// estimate gives a 10 MB quota.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		/**
		 * Settles the prompt in one of four ways: deny at once when geolocation is off, grant at
		 * once when both permissions are held, request the permissions directly, or show a
		 * rationale dialog first. The last two keep the callback in the activity fields. The final
		 * false argument tells the WebView not to retain the answer.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			if (ContextCompat.checkSelfPermission(Custompage537340.this, Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Custompage537340.this, Manifest.permission.ACCESS_COARSE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;

			// When the system would show no rationale for either permission, the request goes out
			// without the dialog.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537340.this, Manifest.permission.ACCESS_FINE_LOCATION)
					&& !ActivityCompat.shouldShowRequestPermissionRationale(Custompage537340.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				ActivityCompat.requestPermissions(Custompage537340.this, locationPermissions, 1);
				return;
			}

			String message = getString(R.string.location_permission_request);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Custompage537340.this, locationPermissions, 1);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537340.this);
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.ok, listener);
			builder.setNegativeButton(android.R.string.cancel, listener);
			// Dismissing the dialog without pressing a button counts as a denial, so the page is
			// not left waiting.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
				}
			});
			builder.create().show();
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537340_activity_title);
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
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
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
		if (customWindowColor == -1) {
			customWindowColor = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage537340_activity_title);
		
		// Created before any page loads, so onPageFinished, onPause and onResume can call
		// getInstance.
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
		// The database path is built from the package name, under the app's data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Both calls exist only from Lollipop on, hence the version guard.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// A download is first offered to an app that views the URL with its MIME type. If none is
		// found, the URL is opened generically, and a toast appears only when that also fails.
		webView.setDownloadListener(new DownloadListener() {			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try
				{					
					startActivity(intent);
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
		
		String page = "";
		Intent intent = getIntent();
		if(intent != null)
		{
			page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}

		if (page != null && !page.equals("")) {
			String u = "file:///android_asset/Custompage537340" + page;
			webView.loadUrl(u);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage537340_webview_content));
		}

        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);	
		// Kept so that the page callbacks can expand or collapse its action view as a loading
		// indicator. If a load is already running when the menu is built, the animation starts
		// here.
		refreshItem = menu.findItem(R.id.refresh);
		if(pageLoading)
		{
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and leaves the activity only when there is no
		// history left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
			if (webView != null) {
				// Reloads the last started page, which brings back a page that was replaced by
				// about:blank after an error; reload() would only reload the blank page.
				if (lastPageUrl != null) {
					webView.loadUrl(lastPageUrl);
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

        // The WebView is paused by reflection along with the activity. Cookie sync stops, and
        // resumed goes false so that no connection dialog is shown while paused.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
        resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending callback and origin is handled here; any other result
		// goes to the superclass.
		if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// An empty result array, as when the request is interrupted, counts as denied; otherwise
		// every entry must be granted.
		boolean allGranted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
				break;
			}
		}

		pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
		// Cleared after use so that a later result cannot answer the same prompt again.
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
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
		// Saves the WebView history so that onCreate can restore it when no asset page extra is
		// given.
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
	
	/**
	 * Expanding the refresh item's action view serves as the loading indicator; it does nothing
	 * until the menu has been created.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
}
