/*
 * Shows one WebView screen that loads a bundled asset page named by an intent extra, a saved
 * WebView state, or a home page from a string resource, in that order of preference. PageClient
 * decides for each navigation whether the WebView loads the URI or an outside activity handles it,
 * and keeps the last handled URL in lastUrl so a later about:blank can replay it. It also tracks
 * currentUrl and the loading flag, which drive the refresh item and the retry dialog. ChromeClient
 * parks a geolocation prompt in geoCallback and geoOrigin until onRequestPermissionsResult answers
 * it.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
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

public class Custompage540559 extends MivorioActivity {

	/**
	 * Shared by all instances; isParentReachable passes it this activity and the "material" key.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	int themeId = -1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	WebView webView;
	MenuItem refreshItem;
	private String currentUrl;
	private boolean resumed;

	private int pendingIndex = -1;
	/**
	 * When true, shouldOverrideUri returns from its external-handling block for every URI not
	 * caught earlier, so the sms branch and the asset and about:blank checks are reached only when
	 * it is false.
	 */
	private boolean openExternally = true;

	/**
	 * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it because the
	 * menu can be built after a page has already started loading.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * geoCallback and geoOrigin hold one pending WebView location prompt between ChromeClient and
	 * onRequestPermissionsResult, which answers the prompt and then resets both to null.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/**
	 * Both permissions are requested together under request code 1, the only code
	 * onRequestPermissionsResult handles itself.
	 */
	private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	/**
	 * refreshItem is null until the options menu exists, so an early call does nothing;
	 * onCreateOptionsMenu makes the call again when loading is still true.
	 */
	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}

		setToolbarTitle(R.string.Custompage540559_activity_title);

		// Creates the sync manager that onPause, onResume and onPageFinished later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);

		webView = findViewById( R.id.webView1 );
		webView.setWebChromeClient(new ChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		WebViewClient webClient = new PageClient();
		webView.setWebViewClient(webClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);

		// Mixed-content mode and third-party cookies are set only on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled switches all five zoom and viewport settings together, while the on-screen
		// zoom buttons stay hidden in every case.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered to any app that views the URL with its MIME type. If none exists,
		// the URL goes to IntentHelper.openUrl, and a toast appears only if that also finds no
		// activity.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		String tempFileName = "";
		String url = "";
		
		Intent intent = getIntent();
		if (intent != null) {
			tempFileName = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}

		if ((tempFileName != null) && (!tempFileName.equals(""))) {
			final String prefix = "file:///android_asset/Custompage540559";
			url = prefix + tempFileName;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// Load specified home page
			url = getString(R.string.Custompage540559_webview_content);
			webView.loadUrl(url);
		}

		// onDelayedAdLoad loads the same ad unit into this container again.
		LinearLayout adContainer = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adContainer, AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			showLoadingIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch(id) {
		// Loading currentUrl instead of calling reload matters after an error: the WebView then
		// shows about:blank, while currentUrl still holds the page that failed.
		case R.id.refresh: {
			if (webView != null) {
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			break;
		}
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		// If it wasn't the Back key or there's no web page history, bubble up to the default system behaviour (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Calls a public no-argument WebView method by name. A missing, throwing or inaccessible
	 * method is ignored, so the pause and resume calls are best effort.
	 */
	private void invokeWebView(String name) {
		if ( webView != null ) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke( webView );
			} catch (NoSuchMethodException e) {
			} catch (InvocationTargetException e) {
			} catch (IllegalAccessException e) {
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		invokeWebView("onPause");
		CookieSyncManager.getInstance().stopSync();
		// showErrorDialog reads this flag and shows its dialog only while the activity is resumed.
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebView("onResume");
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

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout adContainer = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adContainer, AdConfig.AdUnits.CONTENT);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate, which runs only when no navigation-page extra is
		// present.
		webView.saveState(outState);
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
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540559_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	/**
	 * Handles navigation for the WebView. Each navigation goes through shouldOverrideUri, where
	 * returning false lets the WebView load the URI and returning true means it was handled here
	 * or dropped.
	 */
	private final class PageClient extends WebViewClient {

		/**
		 * Last URL handled or let through. It is replayed when the WebView later navigates to
		 * about:blank.
		 */
		String lastUrl = "";
		
		@Override
		@TargetApi(24)
		public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
			// API 24 and above deliver a request object; both overloads meet in shouldOverrideUri.
			return shouldOverrideUri(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// A null or empty URL is consumed, so the WebView loads nothing.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			else {
				return shouldOverrideUri(view, Uri.parse(url));
			}
		}

		private boolean shouldOverrideUri(final WebView view, final Uri uri) {
			final String scheme = uri.getScheme();
			final String urlString = uri.toString();

			// App links are checked before any scheme test and always consumed, whether or not
			// they opened.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage540559.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
				
			}

			if ("tel".equals(scheme)) {
				// tel links are always sent to the dialer, whatever openExternally is set to.
				launchIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchUri(IntentFactory.buildUri(uri, 5432), scheme);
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

			// Web URIs, as UriUtils.isWebUri judges them, stay in the WebView. Every other URI is
			// converted and opened outside. An exception other than ActivityNotFoundException from
			// the conversion or the open falls through to the toasts below, which use the
			// converted URI if it was made.
			if (openExternally) {
				Uri fixed = null;
				try {
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlString;
						return false;
					}

					fixed = IntentFactory.toExternalUri(uri);

					final String fixedUrl = fixed.toString();

					try {
						IntentHelper.openUrl(view.getContext(), fixedUrl);
					} catch (ActivityNotFoundException e1) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						// Don't try to show the error below, Activity is not found still.
					}

					lastUrl = fixedUrl;
					return true;
				} catch (Exception e) {
				}

				if (UriUtils.isWebUri(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = urlString;
					return true;
				}

				if (fixed != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fixed)), Toast.LENGTH_SHORT).show();
					lastUrl = fixed.toString();
					return true;
				}

				Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				lastUrl = urlString;
				return true;
			}

			// This asset address always loads inside the WebView.
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			}

			// On about:blank, go back to the last URL, or handle it again if it used an external scheme
			if ("about:blank".equalsIgnoreCase(urlString)) {
				final Uri lastUri = Uri.parse(lastUrl);
				boolean handled = false;
				if (lastUri != null) {
					final String lastScheme = lastUri.getScheme();
					handled = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || 
							"market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}
				// If the last URL used one of the listed external schemes, it is routed again. For
				// example, after tapping "tel:123" and then reaching about:blank, the dialer opens
				// again. Any other last URL is simply reloaded in the WebView.
				if (handled) {
					shouldOverrideUri(view, lastUri);
					return true;
				}
				
				view.loadUrl(lastUrl);
				return true;
			}

			lastUrl = urlString;
			return false;
		}

		/**
		 * Stores lastUrl before launching so about:blank can replay the link. A failure shows the
		 * message unless the resource id is 0. The result tells whether an activity started,
		 * though the calls here ignore it.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessageResourceId) {
			lastUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessageResourceId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Works like launchIntent, but IntentHelper builds the intent from the scheme and any
		 * failure shows the generic no-app message.
		 */
		private boolean launchUri(Uri uri, String scheme) {
			lastUrl = uri.toString();

			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		/**
		 * Ends the loading state, collapses the indicator and flushes cookies. After about:blank
		 * the history is cleared, so the back key no longer steps through the pages before it.
		 */
		@Override
		public void onPageFinished(final WebView view, final String url ) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		@Override
		@TargetApi(24)
		public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
			error.getErrorCode();
			final Uri uri = request.getUrl();
			showErrorDialog(view, uri.toString());
		}

		/**
		 * Acts only when the failing URL is the page in currentUrl, so errors on other resources
		 * are ignored. Loading about:blank does not replace currentUrl, because onPageStarted
		 * skips blank pages, which lets Retry reload the page that failed.
		 */
		private void showErrorDialog(final WebView view, final String failingUrl) {
			if ((currentUrl != null) && (currentUrl.equals(failingUrl))) {
				view.loadUrl("about:blank");

				if (resumed && !isFinishing()) {
					final AlertDialog.Builder msg = new AlertDialog.Builder(Custompage540559.this);
					msg.setTitle("No Internet connection");
					msg.setMessage("Please check your connection and try again.");
					msg.setPositiveButton("Retry", new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					msg.setNegativeButton("Cancel", new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					msg.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon ) {
			// about:blank is excluded so the refresh item and the retry dialog keep the real page.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			loading = true;
			showLoadingIndicator();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(final WebView view, final String url) {
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
			// Certificate errors are left to the default handling, which cancels the load
			super.onReceivedSslError(view, handler, error);
		}
	}

	/**
	 * Handles database quota and geolocation prompts for the WebView.
	 */
	private final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5 MB becomes a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation off, the prompt is denied at once and the answer is not retained.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// If both permissions are already granted, the origin is allowed without storing the
			// choice (retain is false).
			if ( ContextCompat.checkSelfPermission(Custompage540559.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Custompage540559.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

				callback.invoke(origin, true, false);
				return;
			}

			// Stored before asking, because the answer arrives later in onRequestPermissionsResult
			// or in the dialog listeners.
			geoCallback = callback;
			geoOrigin = origin;

			// One listener serves both buttons and switches on which button was pressed. Cancel
			// and dismissing the dialog both deny the origin, while OK starts the system
			// permission request.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540559.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(Custompage540559.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

				final String msg = getString(R.string.location_permission_request);

				final OnClickListener positiveListener = new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case Dialog.BUTTON_NEGATIVE: {
								geoCallback.invoke(geoOrigin, false, false);
								break;
							}
							case Dialog.BUTTON_POSITIVE: {
								ActivityCompat.requestPermissions(Custompage540559.this, locationPermissions, 1);
								break;
							}
						}
					}
				};

				final OnCancelListener cancelListener = new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						geoCallback.invoke(geoOrigin, false, false);
					}
				};

				new AlertDialog.Builder(Custompage540559.this).setMessage(msg).setPositiveButton(android.R.string.ok, positiveListener).setNegativeButton(android.R.string.cancel, positiveListener).setOnCancelListener(cancelListener).create().show();
			}
			else {
				ActivityCompat.requestPermissions(Custompage540559.this, locationPermissions, 1);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Other request codes, or a result with no pending prompt, go to the base class.
		if ((requestCode != 1) || (geoCallback == null) || (geoOrigin == null)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// An empty grantResults array, as from an interrupted request, counts as denied. Otherwise
		// every entry must be granted.
		boolean allAccepted = false;
		if (grantResults.length > 0) {
			allAccepted = true;
			for (int result: grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					allAccepted = false;
					break;
				}
			}
		}

		// Answers the stored prompt once and clears it, so a later result cannot invoke the same
		// callback again.
		geoCallback.invoke(geoOrigin, allAccepted, false);
		geoCallback = null;
		geoOrigin = null;
	}
}
