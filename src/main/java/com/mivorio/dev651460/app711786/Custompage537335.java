/*
 * Shows one web page in a WebView with a toolbar refresh action and a content ad, and sends links
 * that are not ordinary web pages to other apps. onCreate configures the WebView, installs
 * PageClient for navigation, errors and loading state and ChromeClient for storage quota and
 * geolocation prompts, then loads a page chosen from an intent extra, saved state or a string
 * resource. PageClient keeps the main page's URL in currentUrl, and the refresh action, the retry
 * dialog and error matching all reuse it. A geolocation prompt waits in geoCallback and geoOrigin
 * until onRequestPermissionsResult answers it. Pause and resume are forwarded to the WebView and
 * switch cookie syncing and the resumed flag on and off.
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

public class Custompage537335 extends MivorioActivity {
	WebView webView;
	/**
	 * -1 means the theme has not been resolved yet; onCreate resolves it only in that case.
	 */
	int themeId = -1;
	private int pendingState = -1;
	/**
	 * While true, handleUrl loads web URLs in place and hands every scheme not matched earlier to
	 * an external app. While false, the sms branch, the asset check and the about:blank replay in
	 * handleUrl are used instead.
	 */
	private boolean handleExternalSchemes = true;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu created in the middle of a
	 * load can still show the expanded refresh item.
	 */
	private boolean loading = false;
	
	/**
	 * Controls both the WebView geolocation setting in onCreate and the prompt handler; while
	 * false, every geolocation prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Holds a prompt between the permission request and its result; onRequestPermissionsResult
	 * clears both fields after answering it.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	/**
	 * Requested together under request code 1, which onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	
	/**
	 * Decides for each navigation whether the WebView loads it or another app handles it, shows a
	 * retry dialog when the main page fails, and drives the refresh item from page start and
	 * finish.
	 */
	private final class PageClient extends WebViewClient {
		/**
		 * The last URL handed to or loaded by handleUrl; an about:blank navigation replays it.
		 */
		String lastUrl = "";
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// API 24+ callback; both overloads share handleUrl.
			return handleUrl(view, request.getUrl());
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String stringUrl) {
			// A null or empty URL is stored and the navigation is cancelled by returning true.
			if (stringUrl == null || stringUrl.equals("")) {
				lastUrl = stringUrl;
				return true;
			}
			return handleUrl(view, Uri.parse(stringUrl));
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
		
		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
			int errorCode = rerr.getErrorCode();
			// Only a failure whose URL equals currentUrl opens the dialog, so failed images or
			// scripts on a page that otherwise loaded are ignored.
			showConnectionError(view, req.getUrl().toString());
		}
		
		/**
		 * Replaces the failed page with about:blank. onPageStarted skips about:blank, so
		 * currentUrl still holds the failed URL for Retry. The dialog is built only while the
		 * activity is resumed and not finishing.
		 */
		private void showConnectionError(final WebView view, String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537335.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
		
		/**
		 * Returns true when the URL was handled here and the WebView must not load it, false to
		 * let the WebView load it. Checks run in order: app links, then fixed schemes, then the
		 * catch-all chosen by handleExternalSchemes.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String urlStr = uri.toString();
			String cleanUrl;
			String protocol;
			
			// If the app link cannot be opened, a toast shows its display URL; either way the
			// WebView stays on the current page.
			if (UriUtils.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Custompage537335.this, uri)) {
					cleanUrl = UriUtils.getDisplayUrl(uri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, cleanUrl), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
				
			} else if ("tel".equals(scheme)) {
				// Opens the dialer with the number filled in rather than placing the call.
				launchActivityForUri(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
				
			} else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
				
			} else if ("mailto".equals(scheme)) {
				launchActivityForUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
				
			} else if ("geo".equals(scheme)) {
				launchActivityForUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
				
			} else if ("market".equals(scheme)) {
				launchActivityForUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
				
			} else if ("vnd.youtube".equals(scheme)) {
				launchActivityForUri(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
				
			} else if (handleExternalSchemes) {
				String mappedUrl = null;
				Uri mappedUri = null;
				
				try {
					// Web URIs return false here so the WebView loads them itself.
					if (UriUtils.isWebUri(uri)) {
						lastUrl = urlStr;
						return false;
					}
					
					// Other schemes are mapped and opened; a missing handler only shows a toast,
					// and any other exception drops to the messages below.
					mappedUri = IntentFactory.toExternalUri(uri);
					mappedUrl = mappedUri.toString();
					
					try {
						IntentHelper.openUrl(view.getContext(), mappedUrl);
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					lastUrl = mappedUrl;
					return true;
				} catch (Exception ignored) { }
				
				// The failure toast names the mapped URI if mapping succeeded before the
				// exception, otherwise the original URI.
				if (UriUtils.isWebUri(uri)) {
					String url = UriUtils.getDisplayUrl(uri);
					url = UriUtils.formatForDisplay(url);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, url), Toast.LENGTH_SHORT).show();
				} else if (mappedUri != null) {
					String url = UriUtils.getDisplayUrl(mappedUri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, url), Toast.LENGTH_SHORT).show();
					lastUrl = mappedUrl;
					return true;
				} else {
					String url = UriUtils.getDisplayUrl(uri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, url), Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = urlStr;
				return true;
				
			} else if ("file:///android_asset/webkit/".equals(urlStr)) {
				return false;
				
			} else if ("about:blank".equalsIgnoreCase(urlStr)) {
				// Blank page: hand the last special link out again, or reload the last URL.
				uri = Uri.parse(lastUrl);
				
				if (uri == null) {
					view.loadUrl(lastUrl);
				} else {
					// If lastUrl has one of the listed schemes, handleUrl runs again with it so
					// the same external launch repeats; otherwise lastUrl is loaded in the
					// WebView. If lastUrl is itself about:blank, its scheme is not listed, so it
					// is simply loaded.
					protocol = uri.getScheme();
					
					boolean special = ("mivorio".equals(protocol) || "tel".equals(protocol) || "mailto".equals(protocol) ||
							"geo".equals(protocol) || "market".equals(protocol) || "vnd.youtube".equals(protocol) ||
							"sms".equals(protocol) || "smsto".equals(protocol));
					
					if (special) {
						handleUrl(view, uri);
					} else {
						view.loadUrl(lastUrl);
					}
				}
				return true;
			}
			
			// Any URL not matched above is loaded by the WebView.
			lastUrl = urlStr;
			return false;
		}
		
		/**
		 * lastUrl is recorded before the attempt, so an about:blank replay repeats this launch
		 * even if it failed. Returns false on any exception, but callers here ignore the result.
		 */
		private boolean launchIntent(Uri intentUri, String scheme) {
			lastUrl = intentUri.toString();
			try {
				Intent intent = IntentHelper.createIntent(intentUri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Starts an activity for the action and URI; a message id of 0 suppresses the failure
		 * toast.
		 */
		private boolean launchActivityForUri(final String action, Uri targetUri, int noAppMessageResId) {
			lastUrl = targetUri.toString();
			try {
				Intent intent = new Intent(action, targetUri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (noAppMessageResId != 0) {
					Toast.makeText(getApplicationContext(), noAppMessageResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favIcon) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			
			loading = true;
			updateRefreshItem();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Collapses the refresh item, flushes cookies, and clears history on about:blank so
			// Back cannot step to pages before the blank page.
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
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Pre-API 23 error callback; it uses the same currentUrl matching as the newer
			// overload.
			showConnectionError(view, failingUrl);
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			WebResourceResponse response = super.shouldInterceptRequest(view, url);
			return response;
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}
	}
	
	private final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
								 long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the requested size; for example, an estimate of 5 MB gets a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Geolocation is enabled, so check the location permissions
				if (ContextCompat.checkSelfPermission(Custompage537335.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Custompage537335.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						// All good, we can provide location data to the web content
						callback.invoke(origin, true, false);
				} else {
						// Remember for later, and request permission
						geoCallback = callback;
						geoOrigin = origin;
					
						// If no rationale is needed for either permission, the request is made
						// directly; otherwise a dialog explains first.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537335.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
									!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537335.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
								// Fine to ask now
								ActivityCompat.requestPermissions(Custompage537335.this, locationPermissions, 1);
						} else {
								// Explain why we need the permission
								String message = getString(R.string.location_permission_request);
							
								// OK starts the same permission request; Cancel denies through the
								// stored callback.
								DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Custompage537335.this, locationPermissions, 1);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												geoCallback.invoke(geoOrigin, false, false);
												break;
										}
									}
								};
							
								// Dismissing the dialog without a button also denies, so the page
								// always gets an answer.
								DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										geoCallback.invoke(geoOrigin, false, false);
									}
								};
							
								AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537335.this);
								builder.setMessage(message);
								builder.setPositiveButton(android.R.string.ok, buttonListener);
								builder.setNegativeButton(android.R.string.cancel, buttonListener);
								builder.setOnCancelListener(cancelListener);
								builder.create().show();
						}
				}
			} else {
				// Geolocation disabled: deny without remembering the decision.
				callback.invoke(origin, false, false);
			}
		}
	}
	
	/**
	 * Null until onCreateOptionsMenu runs, so every use is guarded.
	 */
	MenuItem refreshItem;
	
	/**
	 * Shared by all instances of this activity.
	 */
	private static ParentChecker helper = new ParentChecker();
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isParentReachable() {
		return helper.isReachable(this, "material");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Captures the refresh item, then expands it at once if a load started before the menu
		// existed.
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading) {
			updateRefreshItem();
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// Loads currentUrl instead of calling reload(), because after a connection
					// error the WebView shows about:blank and reload() would only reload the blank
					// page.
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
					}
				}
				
				return true;
			default:
				break;
		}
		
		return super.onOptionsItemSelected(menuItem);
	}
	
	/**
	 * Expanding the item's action view marks loading; onPageFinished collapses it.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (themeId == -1) {
			themeId = ThemeResolver.resolve(this);
		}
		
		setToolbarTitle(R.string.Custompage537335_activity_title);
	
		// Must run before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
			// Web databases are stored under the app's own data directory.
			webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21+, mixed HTTP content is allowed in compatibility mode and third-party
			// cookies are accepted.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// zoomEnabled drives built-in zoom, zoom support, overview mode and wide viewport
		// together; on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(
			new DownloadListener() {
				public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
						// A download is first offered to an app that views its URL and MIME type,
						// then opened as a plain URL, and only then reported with a toast.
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
		
		String npage = "";
		Intent intent = getIntent();
		if (intent != null) {
			npage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (npage != null && !npage.equals("")) {
			npage = "file:///android_asset/Custompage537335" + npage;
			webView.loadUrl(npage);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Custompage537335_webview_content));
			}
		}
		
		// onDelayedAdLoad loads the same ad unit into the same layout again later.
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}
	
	/**
	 * True between onResume and onPause; showConnectionError reads it before showing a dialog.
	 */
	private boolean resumed;
	/**
	 * URL of the last page started other than about:blank; null until the first page starts.
	 */
	private String currentUrl;
	
	@Override
	protected void onPause() {
		super.onPause();
		// Suspends WebView work and stops the periodic cookie sync while the activity is not in
		// front.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	/**
	 * Calls a no-argument WebView method by name; failures are ignored, and nothing happens before
	 * webView is set.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Using reflection, as older WebView instances won't have methods
				Method pauseMethod = WebView.class.getMethod(methodName);
				pauseMethod.invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView state saved here is restored in onCreate only when no navigation extra is
		// present.
		webView.saveState(outState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and leaves the activity only when there is
		// none.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A result with request code 1 is used only while a prompt is pending. An empty result, as
		// when the request is interrupted, counts as denied, and any non-granted entry denies: for
		// example, [GRANTED, DENIED] gives false. The callback is cleared so a later result cannot
		// answer the same prompt twice.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean allGranted = true;
			
			if (grantResults.length > 0) {
				for (int status : grantResults) {
					if (status != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			} else {
				allGranted = false;
			}
			
			geoCallback.invoke(geoOrigin, allGranted, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage537335_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		// Fixed type label reported to analytics for this screen.
		return "Custom Page";
	}
}
