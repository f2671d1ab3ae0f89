/*
 * Shows one page in a WebView inside the activity. onCreate sets up the WebView, then loads one of
 * three things: an asset page named by an intent extra, the saved WebView state, or a URL from a
 * string resource. CustomWebViewClient decides for each navigation whether the WebView loads it or
 * another app handles it, and records lastPageUrl in onPageStarted. When that page fails, it
 * blanks the view and offers a Retry dialog. CustomWebChromeClient answers geolocation prompts,
 * keeping the callback in geoCallback and geoOrigin until onRequestPermissionsResult answers it.
 * The refresh menu item is expanded while pageLoading is true and collapsed in onPageFinished.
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

public class Custompage537339 extends MivorioActivity {

	/**
	 * Static, so every instance of this activity shares one checker; isParentReachable asks it
	 * with the key "material".
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * True between onResume and onPause; showConnectionError reads it so the error dialog is only
	 * built while the activity is in the foreground.
	 */
	private boolean resumed;

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537339_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

	WebView webView;
    MenuItem refreshItem;
	/**
	 * -1 marks "not yet resolved"; onCreate only asks ThemeResolver while it still holds -1, so a
	 * value set earlier is kept.
	 */
	int statusCode = -1;
	private int pendingState = -1;
	/**
	 * While true, any non-web link goes to another app, and the sms/smsto branch in handleUrlLoad
	 * is skipped in favour of that external-link path.
	 */
	private boolean handleExternalLinks = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it because the
	 * menu can be created after a load has already started.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * A pending geolocation prompt waits here between requestPermissions and
	 * onRequestPermissionsResult; both fields are cleared once it is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (statusCode == -1)
			statusCode = ThemeResolver.resolve(this);

        setToolbarTitle(R.string.Custompage537339_activity_title);

		// The instance must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);

		// Both clients are set before any loadUrl call, so the first navigation already passes
		// through their overrides.
		webView.setWebChromeClient(new CustomWebChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, so for the package "com.example" it becomes
		// "/data/data/com.example/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

        // setMixedContentMode and setAcceptThirdPartyCookies only exist from Lollipop on, so older
        // devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives all zoom and viewport settings together; the on-screen zoom buttons
		// stay hidden even when pinch zoom is on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed out, never saved by the WebView. It first tries an ACTION_VIEW
		// intent with the server's MIME type, then falls back to IntentHelper.openUrl, and shows a
		// toast only if that also finds no activity.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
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

		// Check if page name was specified as an intent parameter
		String pageName = "";
		Intent intent = getIntent();
		if (null != intent) {
			pageName = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}

		if (null != pageName && !pageName.equals("")) {
			String indexUrl = "file:///android_asset/Custompage537339" + pageName;
			webView.loadUrl(indexUrl);
		} else if (null != savedInstanceState) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage537339_webview_content));
		}

		LinearLayout linearLayout = findViewById(R.id.contentAdLayout);
		// onDelayedAdLoad repeats this same call into the same layout.
		AdLoader.loadAd(this, linearLayout, AdConfig.AdUnits.CONTENT);
	}


	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so that refreshMenuIcon and onPageFinished can expand or collapse the item later;
        // if a load began before the menu existed, it is expanded here.
        refreshItem = menu.findItem(R.id.refresh);

        if (pageLoading) {
            refreshMenuIcon();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The null check covers onPageStarted firing before onCreateOptionsMenu has created the item.
     */
    protected final void refreshMenuIcon() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		LinearLayout linearLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, linearLayout, AdConfig.AdUnits.CONTENT);
	}



	private String lastPageUrl;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			// lastPageUrl is preferred over reload() because after an error the WebView shows
			// about:blank, and reload() would only reload that blank page.
			if (webView != null) {
				if (lastPageUrl != null)
					webView.loadUrl(lastPageUrl);
				else
					webView.reload();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through WebView history; the activity only handles it once there is
		// nothing left to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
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
		// Resumes or pauses the WebView and cookie syncing together with the activity; resumed is
		// set last.
		invokeWebViewMethod("onResume");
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
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy runs.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with restoreState in onCreate, which is used only when no page name came with the
		// intent.
		webView.saveState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Looks up a public no-argument WebView method by name; if it is missing, inaccessible or
	 * throws, the call silently does nothing.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView == null) {
			return;
		}
		try {
			Method method = WebView.class.getMethod(name);
			method.invoke(webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Only request code 1 with a pending geolocation prompt is handled here; anything else
		// goes to the superclass.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			return;
		}

		// If request is cancelled, the result arrays are empty.
		boolean wasGranted = false;
		// An empty array (a cancelled request) leaves the answer false, and every entry must be
		// granted: [GRANTED, DENIED] gives false.
		if (grantResults.length > 0) {
			wasGranted = true;
			for (int g : grantResults) {
				if (g != PackageManager.PERMISSION_GRANTED) {
					wasGranted = false;
					break;
				}
			}
		}

		// The last argument is GeolocationPermissions' retain flag, so the WebView does not
		// remember this answer and will ask again next time.
		geoCallback.invoke(geoOrigin, wasGranted, false);

		// Clearing both fields means a later result with code 1 falls through to the superclass.
		geoCallback = null;
		geoOrigin = null;
	}

	private final class CustomWebViewClient extends WebViewClient {

		/**
		 * Holds the last URL loaded or sent to another app; the about:blank branch of
		 * handleUrlLoad replays it.
		 */
		String currentUrl = "";

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true stops the WebView from loading it.
			if (null == url || url.equals("")) {
				currentUrl = url;
				return true;
			}
			return handleUrlLoad(view, Uri.parse(url));
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			final Uri requestUrl = request.getUrl();
			return handleUrlLoad(view, requestUrl);
		}

		/**
		 * Checks run in this order: app links, special schemes, the external-link policy, then the
		 * asset and about:blank cases. Returning true means the URL was handled outside the
		 * WebView; false lets the WebView load it.
		 */
		private boolean handleUrlLoad(WebView view, Uri requestUrl) {
			String scheme = requestUrl.getScheme();
			String url = requestUrl.toString();

			// Even when opening the app link fails, true is returned, so the WebView never loads
			// it.
			if (UriUtils.isAppLink(requestUrl)) {
				if (!IntentHelper.openAppLink(Custompage537339.this, requestUrl)) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url,
									UriUtils.getDisplayUrl(requestUrl)),
							Toast.LENGTH_SHORT).show();
				}
				currentUrl = requestUrl.toString();
				return true;
			}

			// Handle various scheme capabilities
			if ("tel".equals(scheme)) {
				Uri phoneNumber = UriUtils.getDialUri(requestUrl);
				startActionIntent(Intent.ACTION_DIAL, IntentFactory.buildUri(phoneNumber, 5432), R.string.dialer_not_available);
				return true;
			} else if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchUriIntent(IntentFactory.buildUri(requestUrl, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(requestUrl, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(requestUrl, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(requestUrl, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startActionIntent(Intent.ACTION_VIEW, IntentFactory.buildUri(requestUrl, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// See if we need to handle link in an external app
			if (handleExternalLinks) {
				Uri mappedUri = null;
				String finalUri = null;
				try {
					if (UriUtils.isWebUri(requestUrl)) {
						currentUrl = url;
						return false;
					}
					mappedUri = IntentFactory.toExternalUri(requestUrl);
					finalUri = mappedUri.toString();
					try {
						IntentHelper.openUrl(view.getContext(), finalUri);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(
								getApplicationContext(),
								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT)
								.show();
					}
					currentUrl = finalUri;
					return true;
				} catch (Exception e) {
					// Silently swallow other errors
				}

				if (UriUtils.isWebUri(requestUrl)) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(requestUrl))),
							Toast.LENGTH_SHORT).show();
					currentUrl = url;
					return true;
				} else {
					// A non-null mappedUri means the mapping worked and a later step threw, so the
					// toast shows the mapped URI instead of the requested one.
					if (null != mappedUri) {
						Toast.makeText(getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(mappedUri)),
								Toast.LENGTH_SHORT).show();
						currentUrl = finalUri;
						return true;
					} else {
						Toast.makeText(getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(requestUrl)),
								Toast.LENGTH_SHORT).show();
						currentUrl = url;
						return true;
					}
				}
			}

			// This asset URL is always loaded by the WebView, even when handleExternalLinks is
			// false.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			// about:blank replays currentUrl: for "tel:123" it calls handleUrlLoad again and the
			// dialer opens, while an https URL is loaded into the WebView instead of the blank
			// page.
			if ("about:blank".equalsIgnoreCase(url)) {

				// Re-dispatch the last special-scheme URL, otherwise reload the last URL
				Uri uri = Uri.parse(currentUrl);
				boolean uriLoaded = false;
				if (null != uri) {
					scheme = uri.getScheme();
					if ("mivorio".equals(scheme)
							|| "tel".equals(scheme)
							|| "mailto".equals(scheme)
							|| "geo".equals(scheme)
							|| "market".equals(scheme)
							|| "vnd.youtube".equals(scheme)
							|| "sms".equals(scheme)
							|| "smsto".equals(scheme)) {
						uriLoaded = true;
					}
				}
				if (uriLoaded) {
					handleUrlLoad(view, uri);
					return true;
				} else {
					view.loadUrl(currentUrl);
					return true;
				}
			} else {
				currentUrl = url;
				return false;
			}
		}

		/**
		 * Launches an Activity intent for the specified action, URI and
		 * optional toast message if an error occurs.
		 *
		 * @param action
		 *            the action to perform
		 * @param uri
		 *            the target URI
		 * @param toastMessageResourceId
		 *            an optional resource ID for the error message to
		 *            be shown (0 if no error message)
		 */
		private boolean startActionIntent(String action, Uri uri,
										  int toastMessageResourceId) {
			// currentUrl is set before launching, so a later about:blank navigation can replay the
			// intent. Any failure returns false and shows a toast unless the resource ID is 0.
			currentUrl = uri.toString();
			try {
				startActivity(new Intent(action, uri));
				return true;
			} catch (Exception e) {
				if (toastMessageResourceId != 0) {
					Toast.makeText(getApplicationContext(),
							toastMessageResourceId, Toast.LENGTH_SHORT)
							.show();
				}
			}
			return false;
		}

		/**
		 * Like startActionIntent, but IntentHelper.createIntent builds the intent from the URI and
		 * scheme, and the toast message is fixed.
		 */
		private boolean launchUriIntent(Uri uri, String scheme) {
			currentUrl = uri.toString();
			try {
				Intent intent = IntentHelper.createIntent(uri, scheme);

				startActivity(intent);
				return true;
			} catch (Exception exception) {
				Toast.makeText(getApplicationContext(),
						R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			String url = request.getUrl().toString();
			int errorCode = error.getErrorCode();
			// Both onReceivedError overloads end up in showConnectionError with the failing URL;
			// the newer one is only called from API 24 on.
			showConnectionError(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
									String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		private void showConnectionError(final WebView view, String failingUrl) {
			// A failing URL other than lastPageUrl, such as a sub-resource, is ignored. Loading
			// about:blank replaces the WebView's error page, and the resumed and isFinishing
			// checks keep the dialog off an activity that is in the background or closing.
			if (lastPageUrl != null && lastPageUrl.equals(failingUrl)) {
				// We show the error message and dialog only if the
				// failed URL is the same as the last page the user
				// asked to navigate to
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537339.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// lastPageUrl still holds the real page here, because onPageStarted
							// does not store about:blank.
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

		@Override
		public void onLoadResource(WebView view, String url) {
		}


		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Cookies are written out after each finished page rather than only when the activity
			// pauses.
			CookieSyncManager.getInstance().sync();

			// Once the blank error page has loaded, clearing history makes canGoBack false, so
			// Back leaves the activity instead of landing on stale pages.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps the page that failed available for Retry and for the
			// refresh item.
			if (!url.equals("about:blank")) {
				lastPageUrl = url;
			}
			pageLoading = true;
			refreshMenuIcon();
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@SuppressWarnings("deprecation")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

	}

	private final class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page asked for: an estimate of 5 MB gives a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Geolocation is refused at once while geolocationEnabled is false, with no permission
			// request.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// Both fine and coarse location must already be granted to allow the prompt at once;
			// otherwise the callback and origin are stored for onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(Custompage537339.this,
					Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Custompage537339.this,
							Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				// App is already permitted to use geolocation - notify invoker and return
				callback.invoke(origin, true, false);
				return;
			} else {
				geoCallback = callback;
				geoOrigin = origin;
			}


			// OK requests the permissions with code 1, which matches the check in
			// onRequestPermissionsResult. Cancel or dismissing the dialog refuses the stored
			// callback directly.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537339.this,
					Manifest.permission.ACCESS_FINE_LOCATION)	||
					ActivityCompat.shouldShowRequestPermissionRationale(Custompage537339.this,
							Manifest.permission.ACCESS_COARSE_LOCATION)) {
				// Show the rationale before requesting the permissions
				String message = getString(R.string.location_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Show system permission request dialog
								ActivityCompat.requestPermissions(Custompage537339.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								// Return result to permission invoker
								geoCallback.invoke(geoOrigin, false, false);
								break;
						}
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537339.this);
				builder.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Return result to permission invoker
								geoCallback.invoke(geoOrigin, false, false);
							}
						}).create().show();
				return;
			}

			// No rationale needed, request the permissions directly
			ActivityCompat.requestPermissions(Custompage537339.this, locationPermissions, 1);
		}
	}

}
