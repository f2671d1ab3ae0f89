/*
 * Hosts a single WebView screen that loads a bundled asset page, a restored state or a configured
 * URL, and routes each link either into the WebView or out to another app. onCreate configures the
 * WebView and the activity forwards lifecycle events to it. PageWebViewClient decides per URL
 * whether the WebView loads it, tracks the current and last target URLs, and swaps a failed
 * main-page load for about:blank plus a retry dialog. PageChromeClient answers storage-quota and
 * geolocation prompts, parking a pending geolocation callback that onRequestPermissionsResult
 * completes under request code 1. The pageLoading flag lets load events and menu creation arrive
 * in either order while keeping the refresh animation in step.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage540598 extends MivorioActivity
{
	/**
	 * Last non-blank URL the WebView started loading. It is set in onPageStarted, skipping
	 * about:blank, so after an error swaps in the blank page it still names the failed page for
	 * refresh and retry.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause. The error dialog is shown only while this holds, so no
	 * dialog is built for an activity that is not in the foreground.
	 */
	private boolean resumed;
	WebView webView;
	MenuItem refreshMenuItem;

	/**
	 * -1 marks the theme as not yet resolved; onCreate resolves it only in that case.
	 */
	int themeId = -1;

	private int lastIndex = -1;
	/**
	 * Chooses between the two final branches of shouldOverrideUri. With the default true, web URIs
	 * load in place and every other unmatched scheme, including sms and smsto, is opened outside
	 * the app.
	 */
	private boolean handleUnknownSchemes = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished. If a load begins before the options menu
	 * exists, onCreateOptionsMenu reads this flag to start the animation late.
	 */
	private boolean pageLoading = false;
	/**
	 * When false, onCreate leaves WebView geolocation off and PageChromeClient denies every origin
	 * without asking for permissions.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives all four zoom-related WebView settings in onCreate together.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Requested as one batch with request code 1; onRequestPermissionsResult treats the batch as
	 * granted only if every entry is.
	 */
	private final static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * Static, so one checker instance is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * Pending WebView geolocation answer, held together with geoOrigin while the system permission
	 * request is outstanding.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/* region Reflection Helpers */

	private void invokeWebViewMethod(String methodName)
	{
		// Looks up a public no-argument WebView method by name and calls it; a failed lookup or
		// call is swallowed, so on a WebView without that method this is a no-op.
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException nmfe)
			{
				// Eat error
			}
			catch (IllegalAccessException e)
			{
				// Eat error
			}
			catch (InvocationTargetException e)
			{
				// Eat error
			}
		}
	}

	/* endregion */

	/* region Activity */

	protected final void startRefreshAnimation()
	{
		// The refresh item exists only after onCreateOptionsMenu, so calls made before that do
		// nothing and rely on pageLoading being replayed there.
		if (refreshMenuItem != null)
		{
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Custompage540598_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Custom Page";
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	protected boolean isParentReachable()
	{
		// Delegates to the shared checker with the fixed key "material" and this activity.
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (themeId == -1)
		{
			// Resolved once; a value already set before onCreate is kept.
			themeId = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage540598_activity_title);
		// Must precede the CookieSyncManager.getInstance calls made in onResume, onPause and
		// onPageFinished.
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Places WebView databases under this app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Lets pages on HTTPS load some HTTP subresources, and accepts cookies from other
			// domains for this WebView. Both calls need API 21, hence the version check.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom can stay on while the on-screen zoom buttons stay hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
			{
				// Hand downloads to an app that can view them, or fall back to opening the URL.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The server's MIME type is passed along so the system picks an app by content
				// type as well as by URL.
				intent.setDataAndType(Uri.parse(url), mimeType);
				try
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					try
					{
						// Second attempt without the MIME type; only if this also finds no
						// activity does the user see a toast.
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
		if (intent != null)
		{
			// Page chosen by the caller, as a suffix to the asset path below.
			page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		// Source order is: a non-empty page extra, then saved WebView state, then the default URL
		// string resource. A launch extra wins even when the activity is being recreated.
		if (page != null && !page.equals(""))
		{
			String pageUrl = "file:///android_asset/Custompage540598" + page;
			webView.loadUrl(pageUrl);
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage540598_webview_content));
		}
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (pageLoading)
		{
			// Catches up on a load that started before the menu existed.
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy()
	{
		// Releases the WebView before the activity is torn down.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back walks the WebView history first; only with no earlier entry does it reach the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() != R.id.refresh)
		{
			return super.onOptionsItemSelected(item);
		}
		if (webView != null)
		{
			// After a failed load the WebView shows about:blank, so reload() would only reload the
			// blank page; currentUrl still holds the real page.
			if (currentUrl != null)
			{
				webView.loadUrl(currentUrl);
			}
			else
			{
				webView.reload();
			}
		}
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Pauses the WebView via reflection, so the call is skipped on a WebView without that
		// method.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Code 1 is the one both requestPermissions calls use. Other codes, or results arriving
		// with no pending prompt, go to the superclass.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Location is allowed only if every requested permission was granted.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults)
		{
			if (result != PackageManager.PERMISSION_GRANTED)
			{
				granted = false;
				break;
			}
		}
		// Answers the WebView prompt without retaining the choice, then clears the pending state
		// so a later stray result is passed to the superclass.
		geoCallback.invoke(geoOrigin, granted, false);
		geoCallback = null;
		geoOrigin = null;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		// Resumes cookie syncing stopped in onPause.
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored so onCreate can restoreState when the activity is recreated without a page extra.
		webView.saveState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	/* endregion */

	/* region Web View Client */

	final class PageWebViewClient extends WebViewClient
	{
		/**
		 * Last target URL, whether loaded in place or handed to another app. On about:blank the
		 * non-default branch uses it to replay a special link or reload the page.
		 */
		String lastUrl = "";

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Certificate errors are never bypassed; the default handling cancels the load.
			super.onReceivedSslError(view, handler, error);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// Newer WebViews pass a request object; both entry points share shouldOverrideUri.
			return shouldOverrideUri(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if (url == null || url.equals(""))
			{
				// Ignore null URLs.
				lastUrl = url;
				// Returning true stops the WebView from loading the empty URL.
				return true;
			}

			return shouldOverrideUri(view, Uri.parse(url));
		}

		/**
		 * Implement custom processing for intent URLs and special protocols that the WebView doesn't know how to handle properly.
		 */
		private boolean shouldOverrideUri(WebView view, Uri uri)
		{
			// The checks below run in order and the first match wins. Returning true means the URL
			// was handled here and the WebView must not load it; false lets the WebView load it.
			String scheme = uri.getScheme();
			String url = uri.toString();

			// Deep links are opened by the app itself; a toast reports failure.
			if (UriUtils.isAppLink(uri))
			{
				if (!IntentHelper.openAppLink(Custompage540598.this, uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme))
			{
				// If the target URL is a telephony number launch the dialer.
				launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);

				return true;
			}

			// With the default handleUnknownSchemes this branch never matches, and SMS links reach
			// the external-opening path instead.
			if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				// SMS links go to a messaging app.
				launchUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme))
			{
				// If a mailto link launch default email application.
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);

				return true;
			}

			if ("geo".equals(scheme))
			{
				// If a GEO link launch the desired map application.
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);

				return true;
			}

			if ("market".equals(scheme))
			{
				// If a market link launch the play store.
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);

				return true;
			}

			if ("vnd.youtube".equals(scheme))
			{
				// If a YouTube link launch an app that handles it.
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);

				return true;
			}

			// Web links load in the WebView; anything else is opened outside the app.
			if (handleUnknownSchemes)
			{
				Uri correctedUri = null;
				String correctedUrl = null;

				try
				{
					if (UriUtils.isWebUri(uri))
					{
						// Only web URIs are left for the WebView to load.
						lastUrl = url;
						return false;
					}
					// Non-web URIs are converted and sent to another app. A missing app gives a
					// toast, but the link still counts as handled.
					correctedUri = IntentFactory.toExternalUri(uri);
					correctedUrl = correctedUri.toString();
					try
					{
						IntentHelper.openUrl(view.getContext(), correctedUrl);
					}
					catch (ActivityNotFoundException e)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = correctedUrl;
					return true;
				}
				catch (Exception e)
				{
					// Any other failure still returns true, with a toast naming the URL it could
					// not open: the corrected one if conversion got that far, otherwise the
					// original.
					if (UriUtils.isWebUri(uri))
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
						return true;
					}
					else
					{
						if (correctedUri != null)
						{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(correctedUri)), Toast.LENGTH_SHORT).show();
							lastUrl = correctedUrl;
							return true;
						}
						else
						{
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
							lastUrl = url;
							return true;
						}
					}
				}
			}
			else
			{
				// The WebView's own asset page is left to the WebView.
				if ("file:///android_asset/webkit/".equals(url))
					return false;
				// On about:blank, replay the last special link or reload the last page.
				if ("about:blank".equalsIgnoreCase(url))
				{
					// Uses the last target to decide between replaying it and reloading it.
					Uri lastLoadedUri = Uri.parse(lastUrl);
					boolean launchExternal = false;

					if (lastLoadedUri != null)
					{
						String lastScheme = lastLoadedUri.getScheme();

						// The scheme list matches the schemes special-cased above, plus "mivorio";
						// the replay goes back through shouldOverrideUri.
						launchExternal = ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme));
					}

					if (launchExternal)
					{
						shouldOverrideUri(view, lastLoadedUri);
						return true;
					}
					else
					{
						view.loadUrl(lastUrl);
						return true;
					}
				}

				// Any other URL is loaded in place and remembered.
				lastUrl = url;
				return false;
			}
		}

		/**
		 * Helper to fire an intent, showing a toast if no app can handle it
		 */
		private boolean launchIntentWithFallback(String action, Uri data, int fallbackMessageResId)
		{
			// Remember where we're going in-case user drops back to site
			lastUrl = data.toString();

			try
			{
				// Any exception, not only a missing activity, is caught. A resource id of 0
				// suppresses the toast, and the boolean result tells callers whether the launch
				// started.
				Intent intent = new Intent(action, data);
				startActivity(intent);

				return true;
			}
			catch (Exception e)
			{
				if (fallbackMessageResId != 0)
				{
					Toast.makeText(getApplicationContext(), fallbackMessageResId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Helper to send URI to intent launcher for processing
		 */
		private boolean launchUriIntent(Uri data, String scheme)
		{
			// Remember where we're going in-case user drops back to site
			lastUrl = data.toString();

			try
			{
				// IntentHelper builds the intent from the URI and its scheme; any failure shows
				// the generic no-app toast.
				Intent intent = IntentHelper.createIntent(data, scheme);
				startActivity(intent);

				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon)
		{
			// about:blank is skipped so that swapping in the blank page after an error keeps the
			// failed URL for retry.
			if (url.equals("about:blank") == false)
				currentUrl = url;
			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(android.webkit.WebView webView, String url)
		{
			pageLoading = false;
			if (refreshMenuItem != null)
			{
				MenuItemCompat.collapseActionView(refreshMenuItem);
			}
			// Flushes cookies set by the finished page to storage.
			CookieSyncManager.getInstance().sync();

			// Drop the history when the blank page was loaded.
			if (url.equals("about:blank"))
				webView.clearHistory();
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error)
		{
			// Adapts the newer callback to the legacy one with an empty description. Because the
			// legacy method only acts when the failing URL equals currentUrl, a failed subresource
			// with a different URL leaves the page alone.
			onReceivedError(webView, error.getErrorCode(), "", request.getUrl().toString());
		}

		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl)
		{
			// Replace a failed page with a blank one and offer to retry.
			if (currentUrl != null && currentUrl.equals(failingUrl))
			{
				// The blank page hides the WebView's error page; onPageFinished then clears
				// history, so back leaves the activity rather than returning to the failure.
				view.loadUrl("about:blank");
				// A dialog needs a live, foreground activity, so it is skipped when paused or
				// finishing.
				if (resumed && !isFinishing())
				{
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage540598.this);
					dialogBuilder.setTitle("No Internet connection");
					dialogBuilder.setMessage("Please check your connection and try again.");
					dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// currentUrl still names the failed page, since the blank page never
							// overwrote it.
							if (currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					dialogBuilder.create().show();
				}
			}
		}
	}

	/* endregion */

	/* region Chrome Client */

	final class PageChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the size the page asked for, so a 5 MB estimate yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				// The prompt is allowed at once only when both fine and coarse location are
				// already granted.
				if (ContextCompat.checkSelfPermission(Custompage540598.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Custompage540598.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					// Both location permissions are granted: allow this origin without retaining the decision.
					callback.invoke(origin, true, false);
				}
				else
				{
					// Parked until onRequestPermissionsResult, or the dialog below, gives the
					// answer.
					geoCallback = callback;
					geoOrigin = origin;

					// Ask for the location permissions, explaining first if the system suggests it.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540598.this, Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540598.this, Manifest.permission.ACCESS_COARSE_LOCATION))
					{
						// No rationale needed, so request the permissions directly.
						ActivityCompat.requestPermissions(Custompage540598.this, locationPermissions, 1);
					}
					else
					{
						String geolocationNeededText = Custompage540598.this.getString(R.string.location_permission_request);
						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
										// Request the location permissions.
										ActivityCompat.requestPermissions(Custompage540598.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// User declined; report permission denied.
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};
						final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialog)
							{
								// Dismissing the dialog without a button denies the origin, just
								// as the negative button does.
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						new AlertDialog.Builder(Custompage540598.this)
								.setMessage(geolocationNeededText)
								.setPositiveButton(android.R.string.ok, onClickListener)
								.setNegativeButton(android.R.string.cancel, onClickListener)
								.setOnCancelListener(onCancelListener)
								.create().show();
					}
				}
			}
			else
			{
				// Geolocation is switched off for this screen, so every origin is refused without
				// asking for permissions.
				callback.invoke(origin, false, false);
			}
		}
	}

	/* endregion */

}
