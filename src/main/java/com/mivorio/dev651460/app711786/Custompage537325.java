/*
 * Hosts a single WebView page in a toolbar activity and decides, scheme by scheme, whether each
 * navigation loads in the view or goes to another app. PageWebViewClient tracks the page being
 * loaded and the last handled URL. When the main page fails, it swaps in about:blank and offers a
 * retry dialog. It also sets the shared loading flag, which drives the refresh menu item.
 * PageChromeClient answers geolocation prompts and parks the callback and origin until
 * onRequestPermissionsResult settles them under request code 1. The lifecycle methods pause and
 * resume the WebView and cookie syncing, and keep the resumed flag that gates dialogs.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage537325 extends MivorioActivity {
	/**
	 * Static, so all instances share it; isParentReachable queries it with the key "material".
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * True between onResume and onPause; handleLoadError only builds its dialog while this is set.
	 */
	private boolean resumed;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport in onCreate, while the
     * on-screen zoom buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

	WebView webView;
	MenuItem refreshItem;
	/**
	 * URL of the last started load other than about:blank; refresh and Retry reload it, and error
	 * handling compares failing URLs against it.
	 */
	private String currentUrl;
	/**
	 * When true, sms and smsto skip launchIntent, and non-web URIs are converted and opened
	 * outside the app.
	 */
	private boolean openExternally = true;
	/**
	 * Gates both the WebView geolocation setting and the prompt handler; while false, every prompt
	 * is denied.
	 */
	private boolean geolocationEnabled = false;

	private final class PageWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			// The blank placeholder loaded after an error must not overwrite the failed URL that
			// Retry and refresh depend on.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			// Stored so onCreateOptionsMenu can expand the refresh item if the menu is created
			// after loading has already begun.
			loading = true;
			updateRefreshItem();
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();

            // Clearing history once the placeholder has loaded stops the back key from stepping
            // back through the failed navigation.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
		}

		@Override
		public void onReceivedSslError(
				final WebView webView,
				final SslErrorHandler handler,
				final SslError error) {
			super.onReceivedSslError(webView, handler, error);
		}

		@Override
		public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		/**
		 * Only reacts when the failing URL equals currentUrl, so a failed subresource such as an
		 * image on the page is ignored while the main document failing triggers the placeholder
		 * and dialog.
		 */
		private void handleLoadError(final WebView view, final String failingUrl) {
			if (currentUrl == null) {
				return;
			}
			if (currentUrl.equals(failingUrl)) {
				// Replaces the WebView's own error page; onPageStarted skips about:blank, so
				// currentUrl still names the failed page.
				view.loadUrl("about:blank");
				// Keeps the dialog from being shown for an activity that is off screen or already
				// closing.
				if (resumed && !isFinishing()) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537325.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		/**
		 * Newer-API variant of the error callback, routed through the same handler using the
		 * request's URL.
		 */
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
			final int errorCode = error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
			return shouldOverride(view, request.getUrl());
		}
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// A null or empty URL cancels the navigation and is stored as lastUrl unchanged.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}

			return shouldOverride(view, Uri.parse(url));
		}

		/**
		 * Checks run in a fixed order and the first match wins; returning true keeps the WebView
		 * from loading the URI, false lets it load. Most branches also record lastUrl so the
		 * about:blank branch can replay it.
		 */
		private boolean shouldOverride(final WebView view, final Uri uri) {
			final String scheme = uri.getScheme();
			final String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				boolean opened = IntentHelper.openAppLink(Custompage537325.this, uri);
				if (!opened) {
					CharSequence text = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
					Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in rather than calling;
				// launchAction shows the given toast if no dialer exists.
				launchAction(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// sms links get this dedicated path only while external opening is off; otherwise they
			// reach the generic conversion below.
			if (!openExternally) {
				if ("sms".equals(scheme) || "smsto".equals(scheme)) {
					launchIntent(IntentFactory.buildUri(uri, 5432), scheme);
					return true;
				}
			}

			if ("mailto".equals(scheme)) {
				launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchAction(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// Web URIs return false and load in place; anything else is converted and handed to
			// openUrl. A missing handler only shows a toast, and the navigation is still
			// cancelled.
			if (openExternally) {
				Uri intentUri = null;
				String converted = null;
				try {
					if (UriUtils.isWebUri(uri)) {
						lastUrl = url;
						return false;
					}

					intentUri = IntentFactory.toExternalUri(uri);
					converted = intentUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), converted);
					}catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = converted;
					return true;
				}catch (Exception e) {
					if (UriUtils.isWebUri(uri)) {
						CharSequence text = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri)));
						Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
						lastUrl = url;
						return true;
					}

					if (intentUri != null) {
						CharSequence text = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri));
						Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
						lastUrl = converted;
						return true;
					}

					CharSequence text = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
					Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
					lastUrl = url;
					return true;
				}
			}

			// Only reached while external opening is off; this asset URL loads in the view.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			// A blank navigation replays lastUrl instead. If its scheme is one of the externally
			// handled ones (for example a mailto link), it goes back through shouldOverride and
			// relaunches the external app. Otherwise it is loaded in the view.
			if ("about:blank".equalsIgnoreCase(url)) {
				// Handle or reload the last stored url instead of the blank page

				Uri lastUri = Uri.parse(lastUrl);
				String lastScheme = null;
				if (lastUri != null) {
					lastScheme = lastUri.getScheme();
				}
				if (
						"mivorio".equals(lastScheme) ||
						"tel".equals(lastScheme) || 
						"mailto".equals(lastScheme) || 
						"geo".equals(lastScheme) || 
						"market".equals(lastScheme) || 
						"vnd.youtube".equals(lastScheme) ||
						"sms".equals(lastScheme) ||
						"smsto".equals(lastScheme)
				) {
					// Handle the URL
					shouldOverride(view, lastUri);
					return true;
				}

				view.loadUrl(lastUrl);
				return true;
			}

			// Ordinary navigations are remembered and left to the WebView.
			lastUrl = url;

			return false;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(final WebView view, final String url) {
		}

		/**
		 * Most recent URL handled by shouldOverride or the launch helpers; only the about:blank
		 * branch reads it.
		 */
		String lastUrl = "";

		/**
		 * Records the URI before launching, so a replay can retry it even when the launch fails.
		 * Any exception returns false, and the toast is skipped when the message id is 0.
		 */
		private boolean launchAction(String action, Uri uri, int onErrorMessage) {
			lastUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}catch (Exception e) {
				if (onErrorMessage != 0) {
					Toast.makeText(getApplicationContext(), onErrorMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * IntentHelper builds the intent with the scheme as prefix; any launch failure shows the
		 * generic no-app toast.
		 */
		private boolean launchIntent(Uri uri, String prefix) {
			lastUrl = uri.toString();

			try {
				Intent intent = IntentHelper.createIntent(uri, prefix);
				startActivity(intent);
				return true;
			}catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
	}

	/**
	 * Expanding the action view marks loading in progress; onPageFinished collapses it again.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	private final class PageChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// The origin is allowed at once, without retaining the decision, only when both
				// fine and coarse location are already granted.
				if (ContextCompat.checkSelfPermission(Custompage537325.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Custompage537325.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				}else{
					// Only one pending prompt is kept; a later prompt before the result arrives
					// overwrites these.
					geoCallback = callback;
					geoOrigin = origin;

					// When the system advises a rationale, a dialog explains first: OK requests
					// the permissions, while Cancel or dismissing denies the origin.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537325.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
						ActivityCompat.shouldShowRequestPermissionRationale(Custompage537325.this, Manifest.permission.ACCESS_COARSE_LOCATION)) { 

						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int btn) {
								switch (btn) {
								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
									break;
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Custompage537325.this, LOCATION_PERMISSIONS, 1);
									break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537325.this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, buttonListener)
							.setNegativeButton(android.R.string.cancel, buttonListener)
							.setOnCancelListener(cancelListener);

						builder.create().show();
					}else{
						ActivityCompat.requestPermissions(Custompage537325.this, LOCATION_PERMISSIONS, 1);
					}
				}
			}else{
				// Geolocation is off, so the origin is denied and the decision is not retained.
				callback.invoke(origin, false, false);
			}
		}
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
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * -1 means unresolved; onCreate resolves it once per instance.
	 */
	int themeColor = -1;

	@Override 
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (themeColor == -1) {
			themeColor = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage537325_activity_title);

		// Must exist before onPageFinished, onResume and onPause call getInstance.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		// Clients are attached before any load, so the first navigation and its errors already
		// pass through them.
		webView.setWebChromeClient(new PageChromeClient());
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
		
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets an https page load some http content; third-party cookies
			// are accepted for this view.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download first opens a view intent carrying its URL and MIME type, then falls back to
		// openUrl with the bare URL, then shows a toast.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
				Intent target = new Intent(Intent.ACTION_VIEW);
				target.setDataAndType(Uri.parse(url),mimetype);
				try {
					startActivity(target);
				} catch (ActivityNotFoundException e) {
					try {
						IntentHelper.openUrl(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		final Intent intent = getIntent();
		String targetUrl = "";
		if (intent != null) {
			targetUrl = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (targetUrl != null && !targetUrl.equals("")) {
			targetUrl = "file:///android_asset/Custompage537325" + targetUrl;
			webView.loadUrl(targetUrl);
		}else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage537325_webview_content));
		}

		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	/**
	 * Reloads the content ad into the same container that onCreate filled.
	 */
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}

	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	private boolean loading = false;

	/**
	 * Requested together under code 1, matching the check in onRequestPermissionsResult.
	 */
	private static String[] LOCATION_PERMISSIONS = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			// Reloads currentUrl rather than calling reload(), because after an error the view is
			// showing about:blank and reload() would reload the placeholder.
			case R.id.refresh: {
				if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					}else{
						webView.reload();
					}
				}
	            return true;
	        }
	
	        default: 
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array counts as denied, and so does any single denial: results [GRANTED,
		// DENIED] give false. The pending callback and origin are cleared afterwards, so later
		// results fall through to super.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean allGranted = true;

			if (grantResults.length > 0) {
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			}else{
				allGranted = false;
			}

			geoCallback.invoke(geoOrigin, allGranted, false);
			geoCallback = null;
			geoOrigin = null;
		}else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * Calls a public no-argument WebView method by name; lookup and invocation failures are
	 * swallowed, making the call a no-op.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}catch (NoSuchMethodException e) {
			}catch (IllegalAccessException e) {
			}catch (InvocationTargetException e) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the WebView before cookie syncing restarts and dialogs are allowed again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This state is only restored in onCreate when no navigation extra was supplied.
		webView.saveState(outState);
	}

	private int savedIndex = -1;

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back first steps through WebView history; only at its start does the activity handle the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();

		resumed = false;
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Captured here because the page may start loading before the menu exists, which is why
        // every user of refreshItem checks for null.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537325_activity_title);
	}
}
