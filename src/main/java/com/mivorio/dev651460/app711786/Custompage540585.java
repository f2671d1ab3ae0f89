/*
 * Shows one page in a WebView inside a toolbar activity. The page comes from a bundled asset named
 * by an intent extra, from saved state, or from a default URL resource. A chrome client answers
 * database quota and location prompts, and runs the runtime permission flow that
 * onRequestPermissionsResult completes through the shared geoCallback and geoOrigin fields. A page
 * client sends each navigation through handleUrl, which hands special schemes and non-web links to
 * other apps and lets web links load in place. Page start and finish events update currentUrl and
 * loading, which drive the refresh menu's animation and the retry after a failed load.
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

public class Custompage540585 extends MivorioActivity
{
	/**
	 * Static, so every instance of this activity shares one checker; isParentReachable queries it
	 * with the key "material".
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * Both permissions are requested together under request code 1, and the result handler treats
	 * a denial of either as a denial of the whole prompt.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	WebView webView;
	MenuItem refreshItem;
	private String currentUrl;
	/**
	 * -1 means the color is not yet resolved; onCreate fills it from ThemeResolver the first time.
	 */
	int windowColor = -1;
	/**
	 * True between onResume and onPause; showConnectionError shows its dialog only while this is
	 * true.
	 */
	private boolean resumed;
	private int pendingIndex = -1;
	/**
	 * When true, sms links and non-web links go through the intent branch of handleUrl, and the
	 * final webkit-asset and about:blank branches there are not reached.
	 */
	private boolean inAppLinks = true;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu built mid-load can still start
	 * the refresh animation in onCreateOptionsMenu.
	 */
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting in onCreate and the prompt handling in
	 * ChromeClient; while false, every location prompt is answered with a denial.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Together with geoOrigin, holds a pending location prompt across the permission request; both
	 * are cleared once the result is delivered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/**
	 * Looks up a public no-argument WebView method by name through reflection and calls it; any
	 * lookup or invocation failure is swallowed, so the call quietly does nothing when the method
	 * cannot be found or called.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored)
			{
			}
		}
	}

	/**
	 * Expanding the refresh item's action view shows the loading indicator, and onPageFinished
	 * collapses it; before the menu exists this does nothing.
	 */
	protected final void startRefreshAnimation()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Custompage540585_activity_title);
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
		if (this.windowColor == -1)
		{
			this.windowColor = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage540585_activity_title);

		WebSettings settings;
		Intent intent;
		String urlToLoad;

		// The CookieSyncManager instance must exist before the getInstance() calls in onPause,
		// onResume and onPageFinished.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (this.geolocationEnabled)
		{
			settings = webView.getSettings();
			settings.setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, for example "/data/data/" + package +
		// "/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Mixed-content mode and third-party cookies are set only on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			CookieManager cookieManager = CookieManager.getInstance();
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// One flag drives every zoom setting, while the on-screen zoom buttons stay hidden either
		// way, so zoom is by gesture only.
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		// A download is offered to any app that handles its URL and MIME type; if none is found,
		// IntentHelper.openUrl is tried with the URL alone, and a toast is shown if that fails
		// too.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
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
		// Load priority is the navigation extra, then saved state, then the default resource.
		// getStringExtra can return null, hence the null check below.
		String navigationPage = "";
		intent = getIntent();
		if (intent != null)
		{
			navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals(""))
		{
			urlToLoad = "file:///android_asset/Custompage540585" + navigationPage;
			webView.loadUrl(urlToLoad);
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage540585_webview_content));
		}
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so startRefreshAnimation and onPageFinished can expand and collapse this item
		// later.
		refreshItem = menu.findItem(R.id.refresh);
		if (this.loading)
		{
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
		// The WebView is destroyed before the superclass tears the activity down.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key first steps back through WebView history, and leaves the activity only when
		// there is none.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack())
		{
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		// Refresh loads currentUrl instead of calling reload(), because after an error the view
		// shows about:blank while currentUrl still holds the page that failed. reload() is used
		// only when no page has started yet.
		if (menuItem.getItemId() != R.id.refresh)
		{
			return super.onOptionsItemSelected(menuItem);
		}
		if (this.webView != null)
		{
			if (this.currentUrl != null)
			{
				this.webView.loadUrl(this.currentUrl);
			}
			else
			{
				this.webView.reload();
			}
		}
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Pauses the WebView and cookie syncing, and clears resumed so no error dialog opens while
		// the activity is paused.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		this.resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Code 1 matches the request made by ChromeClient; any other result, or a code-1 result
		// with no pending prompt, goes to the superclass.
		if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null)
		{
			boolean all_granted = true;

			// An empty result array counts as a denial. For [GRANTED, DENIED], the loop stops at
			// the second entry and all_granted becomes false.
			if (grantResults.length > 0)
			{
				for (int resultCode : grantResults)
				{
					if (resultCode != PackageManager.PERMISSION_GRANTED)
					{
						all_granted = false;
						break;
					}
				}
			}
			else
			{
				all_granted = false;
			}

			// The last argument, false, asks the WebView not to remember the decision. Clearing
			// both fields afterwards means a later code-1 result with no pending prompt falls
			// through to super.
			this.geoCallback.invoke(this.geoOrigin, all_granted, false);
			this.geoCallback = null;
			this.geoOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Writes the WebView's back/forward state into the bundle that onCreate restores from when
		// there is no navigation extra.
		this.webView.saveState(outState);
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

	private final class ChromeClient extends WebChromeClient
	{
		private ChromeClient()
		{
		}

		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimated size, so an estimate of 5 MB yields a quota of 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if (Custompage540585.this.geolocationEnabled)
			{
				boolean hasLocationPermission;
				// The check passes only when both fine and coarse location are already granted;
				// otherwise the runtime flow below runs.
				if (ContextCompat.checkSelfPermission(Custompage540585.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Custompage540585.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					hasLocationPermission = true;
				}
				else
				{
					hasLocationPermission = false;
				}
				if (hasLocationPermission)
				{
					callback.invoke(origin, true, false);
					return;
				}
				// Stored before any dialog or request, so the dialog buttons or
				// onRequestPermissionsResult can answer this prompt later.
				Custompage540585.this.geoCallback = callback;
				Custompage540585.this.geoOrigin = origin;
				// A rationale dialog is shown first when the system advises it for either
				// permission; otherwise the permissions are requested straight away.
				if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540585.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540585.this, Manifest.permission.ACCESS_COARSE_LOCATION))
				{
					String message = Custompage540585.this.getString(R.string.location_permission_request);
					final DialogInterface.OnClickListener onClickHandler = new DialogInterface.OnClickListener()
					{
						@Override
						public final void onClick(DialogInterface dialog, int which)
						{
							// -1 is DialogInterface.BUTTON_POSITIVE, which starts the permission
							// request; -2 is BUTTON_NEGATIVE, which denies the prompt.
							switch (which)
							{
								case -1:
									ActivityCompat.requestPermissions(Custompage540585.this, Custompage540585.locationPermissions, 1);
									break;
								case -2:
									Custompage540585.this.geoCallback.invoke(Custompage540585.this.geoOrigin, false, false);
									break;
							}
						}
					};
					// Dismissing the dialog with back or an outside tap also denies the prompt.
					DialogInterface.OnCancelListener onCancelHandler = new DialogInterface.OnCancelListener()
					{
						@Override
						public final void onCancel(DialogInterface dialog)
						{
							Custompage540585.this.geoCallback.invoke(Custompage540585.this.geoOrigin, false, false);
						}
					};
					new AlertDialog.Builder(Custompage540585.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickHandler).setNegativeButton(android.R.string.cancel, onClickHandler).setOnCancelListener(onCancelHandler).create().show();
				}
				else
				{
					ActivityCompat.requestPermissions(Custompage540585.this, Custompage540585.locationPermissions, 1);
				}
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}
	}

	private final class PageClient extends WebViewClient
	{
		/**
		 * The last URL that handleUrl or the intent helpers dealt with; the about:blank branch of
		 * handleUrl replays it.
		 */
		String lastUrl = "";

		/**
		 * Reacts only when the failing URL is the main page in currentUrl, so failed subresources
		 * are ignored. The view then loads about:blank, which onPageStarted does not record, so
		 * currentUrl stays available for Retry.
		 */
		private void showConnectionError(final WebView view, String failingUrl)
		{
			if (Custompage540585.this.currentUrl != null && Custompage540585.this.currentUrl.equals(failingUrl))
			{
				view.loadUrl("about:blank");
				if (Custompage540585.this.resumed && !Custompage540585.this.isFinishing())
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(Custompage540585.this);
					alert.setTitle("No Internet connection");
					alert.setMessage("Please check your connection and try again.");
					alert.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public final void onClick(DialogInterface dialog, int arg1)
						{
							// Retry reloads the page that failed, read from currentUrl when
							// tapped, so a newer page started since then is used instead.
							if (Custompage540585.this.currentUrl != null)
							{
								view.loadUrl(Custompage540585.this.currentUrl);
							}
						}
					});
					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						@Override
						public final void onClick(DialogInterface arg0, int arg1)
						{
							arg0.dismiss();
						}
					});
					alert.create().show();
				}
			}
		}

		/**
		 * Records lastUrl before trying. Any exception from building or starting the intent shows
		 * a toast and returns false.
		 */
		private boolean openUriWithAction(Uri uri, String action)
		{
			this.lastUrl = uri.toString();
			try
			{
				Intent intent = IntentHelper.createIntent(uri, action);
				Custompage540585.this.startActivity(intent);
			}
			catch (Exception e)
			{
				Toast.makeText(Custompage540585.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}

		/**
		 * Returns true when the app dealt with the URL itself and the WebView must not load it, or
		 * false to let the WebView load it. App links are checked first, then tel, sms (only when
		 * inAppLinks is false), mailto, geo, market and vnd.youtube, each ending in true whatever
		 * the launch result.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();
			if (UriUtils.isAppLink(uri))
			{
				if (!IntentHelper.openAppLink(Custompage540585.this, uri))
				{
					Toast.makeText(Custompage540585.this.getApplicationContext(), Custompage540585.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme))
			{
				// tel links open the dialer with ACTION_DIAL, so the number is shown but not
				// called.
				startIntentOrToast(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			// When inAppLinks is true, sms links skip this and reach the intent branch below; here
			// the scheme string itself becomes the intent action.
			if (!Custompage540585.this.inAppLinks && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				openUriWithAction(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			if ("mailto".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme))
			{
				startIntentOrToast(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			// Web URIs return false and load in place. Any other URI is converted by
			// IntentFactory.toExternalUri and opened outside the WebView.
			if (Custompage540585.this.inAppLinks)
			{
				// Open Android intent
				Uri intentUri = null;
				try
				{
					// Records lastUrl and returns false, so the WebView loads this link in place.
					if (UriUtils.isWebUri(uri))
					{
						this.lastUrl = url;
						return false;
					}
					// From here on url holds the converted external URI, which is what lastUrl
					// records.
					intentUri = IntentFactory.toExternalUri(uri);
					url = intentUri.toString();
					try
					{
						IntentHelper.openUrl(view.getContext(), url);
					}
					catch (ActivityNotFoundException e)
					{
						Toast.makeText(Custompage540585.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					this.lastUrl = url;
					return true;
				}
				catch (Exception exc)
				{
					// Failed to parse or open the intent URI
					if (UriUtils.isWebUri(uri))
					{
						// If the web-URI check itself passed when the exception came, the toast
						// shows the formatted display URL and the code falls through to the common
						// return below.
						Toast.makeText(Custompage540585.this.getApplicationContext(), Custompage540585.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					}
					else if (intentUri != null)
					{
						// Once conversion has succeeded, the toast names the converted URI rather
						// than the original. Every path in this catch returns true, so the WebView
						// never loads the failed link.
						Toast.makeText(Custompage540585.this.getApplicationContext(), Custompage540585.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
						this.lastUrl = url;
						return true;
					}
					else
					{
						Toast.makeText(Custompage540585.this.getApplicationContext(), Custompage540585.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					}
					this.lastUrl = url;
					return true;
				}
			}
			else if ("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url))
			{
				// about:blank replays lastUrl: special schemes run through handleUrl again, and
				// anything else is loaded. A lastUrl of "tel:123" opens the dialer again.
				uri = Uri.parse(this.lastUrl);
				if (uri != null)
				{
					String newSchemeGet = uri.getScheme();
					boolean isMivorioScheme = "mivorio".equals(newSchemeGet) || "tel".equals(newSchemeGet) || "mailto".equals(newSchemeGet) || "geo".equals(newSchemeGet) || "market".equals(newSchemeGet) || "vnd.youtube".equals(newSchemeGet) || "sms".equals(newSchemeGet) || "smsto".equals(newSchemeGet);
					if (isMivorioScheme)
					{
						handleUrl(view, uri);
						return true;
					}
					else
					{
						view.loadUrl(this.lastUrl);
						return true;
					}
				}
				else
				{
					view.loadUrl(this.lastUrl);
					return true;
				}
			}
			else
			{
				// Any other URL is recorded and left to the WebView.
				this.lastUrl = url;
				return false;
			}
		}

		/**
		 * Like openUriWithAction but with an explicit action; a resource id of 0 suppresses the
		 * failure toast.
		 */
		private boolean startIntentOrToast(String action, Uri uri, int messageResourceId)
		{
			this.lastUrl = uri.toString();
			try
			{
				Intent intent = new Intent(action, uri);
				Custompage540585.this.startActivity(intent);
			}
			catch (Exception e)
			{
				if (messageResourceId != 0)
				{
					Toast.makeText(Custompage540585.this.getApplicationContext(), messageResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
			return true;
		}

		@SuppressWarnings("deprecation")
		public final void onLoadResource(WebView view, String url)
		{
		}

		public final void onPageFinished(WebView view, String url)
		{
			// Stops the loading indicator and flushes cookies each time a page finishes.
			Custompage540585.this.loading = false;
			if (Custompage540585.this.refreshItem != null)
			{
				MenuItemCompat.collapseActionView(Custompage540585.this.refreshItem);
			}
			CookieSyncManager.getInstance().sync();
			// Loading about:blank wipes the back/forward list, so onKeyDown finds no history to
			// step back through after an error.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}

		public final void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is not stored, so currentUrl keeps the real page for refresh and retry.
			if (!url.equals("about:blank"))
			{
				Custompage540585.this.currentUrl = url;
			}
			Custompage540585.this.loading = true;
			Custompage540585.this.startRefreshAnimation();
		}

		@SuppressWarnings("deprecation")
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// The older error callback passes the failing URL directly; showConnectionError
			// filters it against currentUrl.
			showConnectionError(view, failingUrl);
		}

		@TargetApi(24)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}

		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Certificate errors are never bypassed
			super.onReceivedSslError(view, handler, error);
		}

		public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(24)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// The URL object from the request goes straight to handleUrl.
			return handleUrl(view, request.getUrl());
		}

		@SuppressWarnings("deprecation")
		public final boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed without loading anything, and lastUrl takes that
			// same value.
			if (url == null || url.equals(""))
			{
				this.lastUrl = url;
				return true;
			}
			else
			{
				return handleUrl(view, Uri.parse(url));
			}
		}
	}
}
