/*
 * Shows web content in this activity's WebView and sends links it should not load itself, such as
 * phone, mail, map, store, video, app links and other non-web schemes, to other apps through
 * intents. onCreate sets up the WebView and attaches two inner clients. The chrome client grows
 * storage quotas and answers geolocation prompts, keeping a prompt's callback until
 * onRequestPermissionsResult settles it. The web view client tracks currentUrl and the loading
 * flag, drives the refresh menu item, replaces a failed main page with a blank page plus a retry
 * dialog, and routes link clicks. Pause and resume are forwarded to the WebView and switch cookie
 * syncing off and on.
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

public class Custompage540593 extends MivorioActivity {
	/**
	 * Shared by every instance; isParentReachable asks it with the "material" key.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * -1 means not yet resolved, so onCreate resolves the theme only once per instance.
	 */
	int themeId = -1;
	WebView webView = null;
	/**
	 * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it so a menu built
	 * during a load still shows the refresh animation.
	 */
	boolean loading = false;
	/**
	 * Private and never reassigned here, so it stays false: onCreate does not enable geolocation,
	 * and the prompt handler takes its deny branch.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Private and never reassigned, so every zoom setting in onCreate is applied as true.
	 */
	private boolean zoomEnabled = true;
	/**
	 * URL of the last page started, other than about:blank. Refresh and the error handler rely on
	 * it still naming the failed page after the blank page is loaded.
	 */
	private String currentUrl = null;
	MenuItem refreshItem = null;
	/**
	 * Set in onResume, cleared in onPause; the error dialog is shown only while it is true.
	 */
	private boolean resumed;
	/**
	 * Set together with pendingGeoOrigin when a location permission request is in flight, and
	 * cleared once onRequestPermissionsResult answers it.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	private static final int REQ_CODE_LOCATION = 1;
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private int requestCode = -1;
	/**
	 * Private and never reassigned, so it stays true: in handleUrlOverride the sms branch and
	 * every branch after the external-app branch are not reached.
	 */
	private boolean handleExternalSchemes = true;

	public Custompage540593() {
	}

	/**
	 * Calls a no-argument public WebView method looked up by name. It does nothing when webView is
	 * null, and ignores a missing method or a failure inside the call.
	 */
	private void callWebViewMethod(String name) {
		try {
			if (webView != null) {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
		}
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540593_activity_title);
	}

	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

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

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Skips resolution when themeId has already been set.
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage540593_activity_title);

		// CookieSyncManager.getInstance throws IllegalStateException until createInstance has run,
		// so this must come before onResume, onPause and onPageFinished use it.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new CustomWebChromeClient());

		if (geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new CustomWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);

		// Built from the package name; for a package com.example the result is
		// /data/data/com.example/databases/.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		// Mixed-content mode and third-party cookies exist only from Lollipop on, so older devices
		// skip both.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Built-in pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always
		// hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to an app through ACTION_VIEW with the server's MIME type. If no
		// app takes that, IntentHelper.openUrl gets the bare URL, and a toast appears only when
		// that also finds nothing.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
				downloadIntent.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(downloadIntent);
				}
				catch (ActivityNotFoundException e) {
					Context context = webView.getContext();
					try {
						IntentHelper.openUrl(context, url);
					}
					catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// getStringExtra returns null when the extra is absent, so the check below handles both
		// null and the empty default.
		String action = "";

		Intent intent = getIntent();
		if (intent != null) {
			action = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}

		if (action != null && !action.equals("")) {
			String url = "file:///android_asset/" + "Custompage540593" + action;
			webView.loadUrl(url);
		}
		else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Custompage540593_webview_content));
			}
		}

		// onDelayedAdLoad repeats this same call into the same layout.
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);

		// Kept so the page callbacks can expand and collapse the item's action view as the refresh
		// animation.
		refreshItem = menu.findItem(R.id.refresh);

		if (loading) {
			startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy runs.
		webView.destroy();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back steps back through WebView history first and leaves the activity only when there is
		// no history.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch(item.getItemId()) {
			// Loads currentUrl instead of calling reload. After a failure the WebView is on
			// about:blank, which onPageStarted never records, so refresh goes back to the failed
			// page and not to the blank one.
			case R.id.refresh:
				if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					}
					else {
						webView.reload();
					}
				}
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// WebView pause and resume go through reflection by name, so a missing method is skipped
		// without error.
		callWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handles only location requests that still have a pending callback; every other result
		// goes to the superclass.
		if (requestCode == REQ_CODE_LOCATION && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean allowed = false;
			// Access is allowed only if at least one result came back and all of them are granted.
			// An empty array, as from a cancelled request, denies; [GRANTED, DENIED] also denies.
			if (grantResults.length > 0) {
				allowed = true;
				for (int r : grantResults) {
					if (r != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			}
			// The false third argument tells WebView not to remember the decision, so the next
			// request prompts again.
			pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	protected void onResume() {
		super.onResume();

		callWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate, which is used only when no navigation extra is
		// present.
		webView.saveState(outState);
	}

	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * Does nothing before onCreateOptionsMenu has stored refreshItem.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	private final class CustomWebChromeClient extends WebChromeClient {
		private CustomWebChromeClient() {
		}

		public void onExceededDatabaseQuota(String origin, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5,000,000 bytes becomes a
			// 10,000,000-byte quota.
			quotaUpdater.updateQuota(estimatedSize * 2L);
		}

		/**
		 * Grants at once when both location permissions are held. Otherwise it stores the callback
		 * and origin, then either shows a rationale dialog or requests directly.
		 * onRequestPermissionsResult answers the stored callback.
		 */
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Custompage540593.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Custompage540593.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// Permissions granted
					callback.invoke(origin, true, false);
				}
				else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540593.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Custompage540593.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						final String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								// -1 and -2 are the values Android passes for the positive and
								// negative buttons. OK requests with code 1, which matches
								// REQ_CODE_LOCATION, and Cancel denies at once.
								switch (which) {
									default:
										return;
									case -1:
										ActivityCompat.requestPermissions(Custompage540593.this, locationPermissions, 1);
										return;
									case -2:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								// Dismissing the dialog without a button also denies the origin.
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540593.this);
						builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).setOnCancelListener(cancelListener);
						builder.create().show();
					}
					else {
						// no rationale needed, request directly
						ActivityCompat.requestPermissions(Custompage540593.this, locationPermissions, 1);
					}
				}
			}
			else {
				// geolocation disabled, deny and do not retain
				callback.invoke(origin, false, false);
			}
		}
	}

	private final class CustomWebViewClient extends WebViewClient {
		/**
		 * Last URL routed through the override logic. When about:blank is intercepted, it is
		 * replayed either through the scheme handlers or by loading it.
		 */
		String lastUrl = "";

		private CustomWebViewClient() {
		}

		/**
		 * Acts only when the failing URL is the main page in currentUrl, so failed subresources
		 * are ignored. The error page is replaced with about:blank, and the retry dialog appears
		 * only while resumed and not finishing.
		 */
		private void handleLoadError(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				// clear the error page and prompt to retry
				view.loadUrl("about:blank");

				boolean canDialog = resumed && !Custompage540593.this.isFinishing();

				if (canDialog) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540593.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");

					DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								// currentUrl still holds the failed URL, because the about:blank
								// load does not overwrite it.
								view.loadUrl(currentUrl);
							}
						}
					};

					DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					};

					builder.setPositiveButton("Retry", retryListener);
					builder.setNegativeButton("Cancel", cancelListener);
					builder.create().show();
				}
			}
		}

		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * Stops the refresh animation and flushes cookies to storage after each page.
		 */
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();

			// After the blank error page, history is cleared so canGoBack is false and Back in
			// onKeyDown leaves the activity.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * about:blank is not recorded, which keeps refresh and retry pointing at the real page.
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			loading = true;

			startRefreshAnimation();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			handleLoadError(webView, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
			int code = error.getErrorCode();
			Uri uri = request.getUrl();

			String url = uri.toString();
			handleLoadError(webView, url);
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// certificate errors are left to the default handling, which cancels the load
			super.onReceivedSslError(view, handler, error);
		}

		/**
		 * Returns the default response, so WebView fetches every request itself.
		 */
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			WebResourceResponse result = super.shouldInterceptRequest(view, url);
			return result;
		}

		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			boolean result = handleUrlOverride(view, uri);

			return result;
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			// A null or empty URL is swallowed by returning true, so nothing loads.
			if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				result = handleUrlOverride(view, uri);
			}
			else {
				lastUrl = url;
				result = true;
			}
			return result;
		}

		/**
		 * Records the URI in lastUrl before launching, so it is kept even if the launch fails. Any
		 * failure shows the toast unless the resource id is 0. Returns whether an activity was
		 * started.
		 */
		private boolean launchActionOrToast(String action, Uri uri, int toastResourceId) {
			lastUrl = uri.toString();
			boolean success = false;
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				success = true;
			}
			catch (Exception e) {
				if (toastResourceId != 0) {
					Context applicationContext = getApplicationContext();
					Toast toast = Toast.makeText(applicationContext, toastResourceId, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			return success;
		}

		/**
		 * Records the URI, then starts the intent IntentHelper builds for the scheme; any failure
		 * shows a toast and returns false.
		 */
		private boolean openUriWithIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			boolean result = false;
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				result = true;
			}
			catch (Exception e) {
				Context applicationContext = getApplicationContext();
				Toast toast = Toast.makeText(applicationContext, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
				toast.show();
			}
			return result;
		}

		/**
		 * Branches are tested in order: app links, tel, sms when external schemes are off, mailto,
		 * geo, market, vnd.youtube, the external-app branch, the bundled webkit asset URL,
		 * about:blank, then anything else. Returning false lets the WebView load the URL itself.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri) {
			boolean result = false;
			String scheme = uri.getScheme();
			String url = uri.toString();
			if (UriUtils.isAppLink(uri)) {
				// open mivorio link
				if (!IntentHelper.openAppLink(Custompage540593.this, uri)) {
					Context applicationContext = getApplicationContext();
					String host = UriUtils.getDisplayUrl(uri);
					String message = getString(R.string.failed_to_open_url, host);
					Toast toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
					toast.show();
				}
				lastUrl = uri.toString();
				result = true;
			}
			else if ("tel".equals(scheme)) {
				// open dialer with the phone number
				Uri number = UriUtils.getDialUri(uri);
				// The dial URI is derived from the number UriUtils extracts, then opened with
				// ACTION_DIAL, so the dialer opens without placing a call.
				Uri dialUri = IntentFactory.buildUri(number, 5432);
				result = launchActionOrToast("android.intent.action.DIAL", dialUri, R.string.dialer_not_available);
			}
			else if ((!handleExternalSchemes) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = IntentFactory.buildUri(uri, 5432);
				result = openUriWithIntent(smsUri, scheme);
			}
			else if ("mailto".equals(scheme)) {
				// open mailto link
				Uri mailUri = IntentFactory.buildUri(uri, 5418);
				result = launchActionOrToast("android.intent.action.VIEW", mailUri, R.string.no_email_clients_configured);
			}
			else if ("geo".equals(scheme)) {
				// open map location
				Uri geoUri = IntentFactory.buildUri(uri, 5418);
				result = launchActionOrToast("android.intent.action.VIEW", geoUri, R.string.no_app_found_to_open_map_location);
			}
			else if ("market".equals(scheme)) {
				// open google marketplace reference
				Uri marketUri = IntentFactory.buildUri(uri, 5432);
				result = launchActionOrToast("android.intent.action.VIEW", marketUri, R.string.no_app_found_to_open_market_link);
			}
			else if ("vnd.youtube".equals(scheme)) {
				Uri youtubeUri = IntentFactory.buildUri(uri, 5383);
				result = launchActionOrToast("android.intent.action.VIEW", youtubeUri, R.string.no_app_found_to_open_url);
			}
			else if (handleExternalSchemes) {
				// open in external app
				Uri externalUri = null;
				String externalUrl = null;
				try {
					// Web URIs return false so the page loads inside the WebView. Any other scheme
					// is converted and opened outside, and still counts as handled if no app is
					// found.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = url;
						result = false;
					}
					else {
						externalUri = IntentFactory.toExternalUri(uri);
						externalUrl = externalUri.toString();
						try {
							Context context = view.getContext();
							IntentHelper.openUrl(context, externalUrl);
						}
						catch (ActivityNotFoundException afe) {
							Context applicationContext = getApplicationContext();
							Toast toast = Toast.makeText(applicationContext, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
							toast.show();
						}
						lastUrl = externalUrl;
						result = true;
					}
				}
				catch (Exception e) {
					boolean deepLink = false;
					if (UriUtils.isWebUri(uri)) {
						deepLink = true;
					}
					if (deepLink) {
						Context applicationContext = getApplicationContext();
						String encoded = UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri));
						String errorStr = getString(R.string.failed_to_open_url, encoded);
						Toast toast = Toast.makeText(applicationContext, errorStr, Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = url;
						result = true;
					}
					else {
						if (externalUri != null) {
							Context applicationContext = getApplicationContext();
							String encoded = UriUtils.getDisplayUrl(externalUri);
							String errorStr = getString(R.string.failed_to_open_url, encoded);
							Toast toast = Toast.makeText(applicationContext, errorStr, Toast.LENGTH_SHORT);
							toast.show();
							lastUrl = externalUrl;
							result = true;
						}
						else {
							Context applicationContext = getApplicationContext();
							String host = UriUtils.getDisplayUrl(uri);
							String errorStr = getString(R.string.failed_to_open_url, host);
							Toast toast = Toast.makeText(applicationContext, errorStr, Toast.LENGTH_SHORT);
							toast.show();
							lastUrl = url;
							result = true;
						}
					}
				}
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				result = false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastUri = Uri.parse(lastUrl);

				boolean launchLastUuri = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					launchLastUuri = "mivorio".equals(lastScheme)
							|| "tel".equals(lastScheme)
							|| "mailto".equals(lastUri.getScheme())
							|| "geo".equals(lastUri.getScheme())
							|| "market".equals(lastUri.getScheme())
							|| "vnd.youtube".equals(lastUri.getScheme())
							|| "sms".equals(lastUri.getScheme())
							|| "smsto".equals(lastUri.getScheme())
					;
				}
				if (launchLastUuri) {
					handleUrlOverride(view, lastUri);
					result = true;
				}
				else {
					view.loadUrl(lastUrl);
					result = true;
				}
			}
			else {
				lastUrl = url;
				result = false;
			}
			return result;
		}
	}
}
