/*
 * An activity that shows web content in a WebView and sends non-web links to other apps. The page
 * it loads is either a bundled asset named by an intent extra, a saved WebView state, or a
 * configured URL. onCreate configures the WebView and installs PageChromeClient, which handles
 * database quota and the geolocation permission flow, and PageWebViewClient, which drives the
 * loading indicator, routes URLs and shows an error dialog. Both share activity state: lastUrl,
 * pageLoading, refreshItem and resumed. A geolocation prompt parks its callback in geoCallback and
 * geoOrigin until onRequestPermissionsResult answers it under request code 1.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage537327 extends MivorioActivity {
	/**
	 * -1 means the theme is not resolved yet; onCreate fills it from ThemeResolver only while it
	 * still holds -1.
	 */
	int theme = -1;
	private int flags = -1;
	/**
	 * URL of the last page start other than about:blank. Refresh and Retry reload it, and the
	 * error dialog reacts only to failures of this URL.
	 */
	private String lastUrl;
	private boolean handleUnknownSchemes = true;

	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu built mid-load can start the
	 * refresh animation at once.
	 */
	private boolean pageLoading = false;
	WebView webView;
	MenuItem refreshItem;

	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Both location permissions are always requested together, under request code 1.
	 */
	private static final String[] LOCATION_PERMISSIONS = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static MivorioActivity.ParentChecker themeChecker = new MivorioActivity.ParentChecker();
	/**
	 * Pending WebView geolocation request, held while the system permission dialog or the
	 * rationale dialog is open. onRequestPermissionsResult answers it and then clears it.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/**
	 * True between onResume and onPause; the no-connection dialog is shown only while it is true.
	 */
	private boolean resumed;

	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Custompage537327_activity_title); }

	@Override
	protected String getActivityTypeForAnalytics() { return "Custom Page"; }

	@Override
	public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

	/**
	 * Calls a public no-argument WebView method by name through reflection. A missing method, an
	 * access failure or a thrown exception is swallowed, so the caller carries on either way.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView == null) return;

		try {
			WebView.class.getMethod(methodName).invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	protected boolean isParentReachable() { return themeChecker.isReachable(this, "material"); }
	protected boolean isDetailActivity() { return false; }
	protected boolean getHandleCustomWindowColor() { return false; }
	protected boolean isToolbarEnabled() { return true; }


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (theme == -1)
			theme = ThemeResolver.resolve(this);

		setToolbarTitle(R.string.Custompage537327_activity_title);

		// Creates the sync manager that onPause, onResume and onPageFinished later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new PageWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Places the WebView databases under this app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Mixed-content mode and third-party cookie acceptance are set only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// zoomEnabled switches pinch zoom, overview mode and wide viewport together, while the
		// on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to other apps. The first try is ACTION_VIEW with the URL and MIME
		// type, then IntentHelper.openUrl, and a toast appears if both find no activity.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (android.content.ActivityNotFoundException e) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null)
			navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");

		// The inner else belongs to the savedInstanceState check; the outer else block handles a
		// non-empty navigation page.
		if (navigationPage == null || navigationPage.equals(""))
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage537327_webview_content));
		else {
			String assetUri = "file:///android_asset/" + "Custompage537327" + navigationPage;
			webView.loadUrl(assetUri);
		}
		AdLoader.loadAd(
			this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Kept so page callbacks can expand and collapse the refresh action view. If a load is
		// already running when the menu is built, the animation starts here.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
			startRefreshAnimation();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(
			this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps through WebView history first; default handling runs only when there
		// is nothing to go back to.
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
				// lastUrl is preferred over reload(). After an error the WebView shows
				// about:blank, and reload() would reload that blank page instead of the failed
				// one.
				if (webView != null) {
					if (lastUrl != null)
						webView.loadUrl(lastUrl);
					else
						webView.reload();
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		// Cookie syncing stops while paused, and clearing resumed keeps error dialogs from opening
		// on a paused activity.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending geolocation request is handled here; anything else
		// goes to the superclass.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Access is allowed only if at least one result came back and every result is granted.
		// [GRANTED, DENIED] gives false, and an empty array also gives false.
		boolean allow = grantResults.length > 0;
		for (int r: grantResults) {
			if (r != PackageManager.PERMISSION_GRANTED) {
				allow = false;
				break;
			}
		}
		// retain=false, so the WebView does not remember this answer. The pending fields are then
		// cleared.
		geoCallback.invoke(geoOrigin, allow, false);
		geoCallback = null;
		geoOrigin = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The saved state is restored in onCreate only when no navigation page extra is given.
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

	protected final void startRefreshAnimation() {
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
	}

	private final class PageChromeClient extends WebChromeClient {
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
		                                    long currentQuota, long estimatedSize,
		                                    long totalUsedQuota,
		                                    WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size: an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		/**
		 * When geolocation is disabled the request is denied, and when both permissions are held
		 * it is allowed at once. Otherwise the request is parked, and the system dialog opens
		 * directly unless a rationale is due. If one is due, a dialog appears first: OK requests
		 * the permissions, while Cancel or dismissing denies.
		 */
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			if (ContextCompat.checkSelfPermission(Custompage537327.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(Custompage537327.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			// Stored before any request so that onRequestPermissionsResult or the dialog listeners
			// can answer the WebView later.
			geoCallback = callback;
			geoOrigin = origin;

			if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537327.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
					!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537327.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				ActivityCompat.requestPermissions(Custompage537327.this, LOCATION_PERMISSIONS, 1);
				return;
			}

			String message = getString(R.string.location_permission_request);
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							geoCallback.invoke(geoOrigin, false, false);
							break;

						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Custompage537327.this, LOCATION_PERMISSIONS, 1);
							break;
					}
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					geoCallback.invoke(geoOrigin, false, false);
				}
			};

			new AlertDialog.Builder(Custompage537327.this)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, clickListener)
					.setNegativeButton(android.R.string.cancel, clickListener)
					.setOnCancelListener(cancelListener)
					.create()
					.show();
		}
	}

	private final class PageWebViewClient extends WebViewClient {
		/**
		 * Last URL routed through the override logic or handed to an external app. When the
		 * WebView later navigates to about:blank, this URL is replayed or reloaded.
		 */
		String lastHandledUrl = "";

		public final void onLoadResource(WebView view, String url) {
		}

		@Override
		public final void onPageFinished(WebView view, String url)
		{
			// Stops the refresh animation, flushes cookies, and clears history once the blank
			// error placeholder has loaded.
			pageLoading = false;
			if (refreshItem != null)
				MenuItemCompat.collapseActionView(refreshItem);

			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is skipped so the error placeholder never overwrites the URL that
			// Refresh and Retry reload.
			if (!url.equals("about:blank"))
				lastUrl = url;
			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Both error overloads feed the same dialog logic with the failing URL.
			showNoConnectionDialog(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showNoConnectionDialog(view, request.getUrl().toString());
		}

		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		    super.onReceivedSslError(view, handler, error);
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
			return super.shouldInterceptRequest(webView, url);
		}

		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both overloads end in handleUrlOverride; returning true stops the WebView from
			// loading the URL itself.
			return handleUrlOverride(view, request.getUrl());
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// A null or empty URL is swallowed: it is recorded and its load is cancelled.
			if (urlString == null || urlString.equals("")) {
				lastHandledUrl = urlString;
				return true;
			}

			return handleUrlOverride(view, Uri.parse(urlString));
		}

		/**
		 * Checks run in order: app links, tel, sms/smsto (only when unknown schemes are not
		 * handled), mailto, geo, market, vnd.youtube. Each of these opens externally and returns
		 * true. Then, if handleUnknownSchemes is set, web URIs load in the WebView and every other
		 * URI is converted and opened externally.
		 */
		private boolean handleUrlOverride(WebView webView, Uri url) {
			String scheme = url.getScheme();
			String urlString = url.toString();
			if (UriUtils.isAppLink(url)) {
				if (!IntentHelper.openAppLink(Custompage537327.this, url)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
				}

				lastHandledUrl = url.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(url), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchExternalIntent(IntentFactory.buildUri(url, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// An exception from detection, conversion or opening falls through to the toasts
			// below. converted is non-null only when toExternalUri succeeded, and that selects the
			// message naming the converted URI.
			if (handleUnknownSchemes) {
				Uri converted = null;
				String convertedString = null;
				try {
					if (UriUtils.isWebUri(url)) {
						lastHandledUrl = urlString;
						return false;
					}

					converted = IntentFactory.toExternalUri(url);
					convertedString = converted.toString();
					try {
						IntentHelper.openUrl(webView.getContext(), convertedString);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastHandledUrl = convertedString;
					return true;
				} catch (Exception e) {}

				// Opening failed: report the URL that could not be opened
				if (UriUtils.isWebUri(url))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT).show();
				else if (converted != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(converted)), Toast.LENGTH_SHORT).show();
					lastHandledUrl = convertedString;
					return true;
				}
				else
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
				lastHandledUrl = urlString;
				return true;
			}

			// Reached only when unknown schemes are not handled.
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			}

			// about:blank replays the last handled URL. An external scheme such as "geo:0,0" is
			// run through this method again, while anything else is loaded in the WebView.
			if ("about:blank".equalsIgnoreCase(urlString)) {
				Uri lastUri = Uri.parse(lastHandledUrl);
				String lastScheme = lastUri != null ? lastUri.getScheme() : null;
				if (lastScheme != null &&
					("mivorio".equals(lastScheme) ||
					"tel".equals(lastScheme) ||
					"mailto".equals(lastScheme) ||
					"geo".equals(lastScheme) ||
					"market".equals(lastScheme) ||
					"vnd.youtube".equals(lastScheme) ||
					"sms".equals(lastScheme) ||
					"smsto".equals(lastScheme))) {
					handleUrlOverride(webView, lastUri);
					return true;
				}
				else {
					webView.loadUrl(lastHandledUrl);
					return true;
				}
			}

			lastHandledUrl = urlString;
			return false;
		}

		/**
		 * The URI is recorded first so a later about:blank can replay it. A failure shows a toast
		 * and returns false.
		 */
		private boolean launchExternalIntent(Uri uri, String scheme) {
			lastHandledUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * The URI is recorded before launching; a toastMessageRes of 0 makes a failure silent.
		 */
		private boolean launchIntent(String action, Uri uri, int toastMessageRes) {
			lastHandledUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (toastMessageRes != 0)
					Toast.makeText(getApplicationContext(), toastMessageRes, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		private void showNoConnectionDialog(final WebView view, final String url) {
			// Only a failure of the URL last started counts, so failing subresources with other
			// URLs are ignored. The page is replaced with about:blank, and the dialog opens only
			// while the activity is resumed and not finishing.
			if (lastUrl != null && lastUrl.equals(url)) {
				view.loadUrl("about:blank");

				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537327.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface d, int v)
						{
							// lastUrl still points at the failed page, because onPageStarted
							// ignored the about:blank load.
							if (lastUrl != null)
								view.loadUrl(lastUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface d, int v)
						{
							d.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
	}
}
