/*
 * Hosts one in-app web page in a WebView with a toolbar, a refresh menu item, an ad slot and
 * back-key navigation through the page history. onCreate sets up the view and picks the first page
 * from an intent extra, then from saved state, then from a string resource. WebClient routes each
 * navigation: web addresses load in place, while phone, mail, map, store, video and other schemes
 * go to other apps through intents, with a toast on failure. Page start and finish set the shared
 * loading flag and expand or collapse the refresh item. ChromeClient and
 * onRequestPermissionsResult share geoCallback and geoOrigin to answer a site's location prompt
 * once the runtime permission request with code 1 completes.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Custompage540558 
	extends 
		MivorioActivity
{
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so every use checks it first; page events can arrive
	 * before the menu exists.
	 */
	MenuItem refreshItem;
	private static ParentChecker checker = new ParentChecker();
	/**
	 * Address of the last main page that started loading, except about:blank. Refresh and the
	 * error dialog's Retry load this instead of reloading whatever the view currently shows.
	 */
	private String currentUrl;
	/**
	 * True only between onResume and onPause; showConnectionError uses it to skip the dialog while
	 * the activity is not in the foreground.
	 */
	private boolean resumed;
	
	@SuppressWarnings("deprecation")
	private void invokeWebViewMethod(String name)
	{
		if (webView != null)
			try
			{
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			catch (NoSuchMethodException ex)
			{
			}
			catch (IllegalAccessException ex)
			{
			}
			catch (InvocationTargetException ex)
			{
			}
	}
	
	/**
	 * Expands the refresh item's action view while a page loads; onPageFinished collapses it
	 * again.
	 */
	protected final void startRefreshing()
	{
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
	}

	@Override
	protected String getActivityTitleForAnalytics() 
	{
		return getString(R.string.Custompage540558_activity_title);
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
		return checker.isReachable(this, "material");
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

	int themeId = -1;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// themeId starts at -1, so the theme is resolved only on the first pass through onCreate.
		if (themeId == -1)
			themeId = ThemeResolver.resolve(this);
		setToolbarTitle(R.string.Custompage540558_activity_title);
		// The sync manager must exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// One flag drives zoom, overview mode and wide viewport together, while the on-screen zoom
		// buttons stay hidden even when pinch zoom is on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered first to an app that views the URL with its MIME type, then to
		// IntentHelper.openUrl, and only if both throw ActivityNotFoundException does a toast
		// appear.
		webView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex)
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

		// Priority for the first page: a non-empty NAVIGATION_PAGE extra, appended to the asset
		// path prefix; else the state saved in onSaveInstanceState; else the default address
		// string. An extra of "" is treated like no extra.
		String userCode = "";
		Intent intent = getIntent();
		if (intent != null)
			userCode = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
		if (userCode != null && !userCode.equals(""))
		{
			webView.loadUrl("file:///android_asset/Custompage540558" + userCode);
		}
		else if (savedInstanceState != null)
			webView.restoreState(savedInstanceState);
		else
			webView.loadUrl(getString(R.string.Custompage540558_webview_content));
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// A page may have started loading before the menu was built; this brings the refresh
		// indicator up to date.
		if (loading)
			startRefreshing();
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
		// The WebView is destroyed before the superclass teardown runs.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back first steps back through the WebView history and leaves the activity only when
		// there is no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
		{
			webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if (item.getItemId() == R.id.refresh)
		{
			if (webView != null)
			{
				// Loading currentUrl instead of calling reload matters after an error: the view
				// then shows about:blank, which reload would just reload. reload is used only when
				// no page has started yet.
				String temp = currentUrl;
				if (temp != null)
					webView.loadUrl(temp);
				else
					webView.reload();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Pauses the WebView and cookie syncing together; onResume undoes both in the same order.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
	private final class ChromeClient
		extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the size the page asked for; an estimate of 5 MB, for example, sets the
			// quota to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2L);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback fragment)
		{
			// With geolocationEnabled false, every site request is refused at once and is not
			// remembered.
			if (!geolocationEnabled)
			{
				fragment.invoke(origin, false, false);
			}
			else
			{
				// Both fine and coarse location must already be granted for an immediate yes.
				boolean granted = 
					(ContextCompat.checkSelfPermission(
					Custompage540558.this, Manifest.permission.ACCESS_FINE_LOCATION) 
					== PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(
					Custompage540558.this, Manifest.permission.ACCESS_COARSE_LOCATION) 
					== PackageManager.PERMISSION_GRANTED);

				if (granted)
				{
					fragment.invoke(origin, true, false);
				}
				else
				{
					// The callback and origin are kept so onRequestPermissionsResult or the dialog
					// buttons can answer the site later.
					geoCallback = fragment;
					geoOrigin = origin;
					boolean shouldShowRationale =
							ActivityCompat.shouldShowRequestPermissionRationale(
							Custompage540558.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
							ActivityCompat.shouldShowRequestPermissionRationale(
							Custompage540558.this, Manifest.permission.ACCESS_COARSE_LOCATION);

					// Without a rationale to show, the system permission request goes out
					// directly; otherwise the app explains first, and Cancel or dismissing the
					// dialog refuses the site.
					if (!shouldShowRationale)
					{
						ActivityCompat.requestPermissions(Custompage540558.this, locationPermissions, 1);
					}
					else
					{
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								switch (which)
								{
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage540558.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};
						AlertDialog dlg = new AlertDialog.Builder(Custompage540558.this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, listener)
							.setOnCancelListener(new DialogInterface.OnCancelListener() 
							{
								@Override
								public void onCancel(DialogInterface dialog) 
								{
									geoCallback.invoke(geoOrigin, false, false);
								}
							})
							.create();
						dlg.show();
					}
				}				
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Handles only request code 1 while a location prompt is pending; anything else goes to
		// the superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null)
		{
			boolean granted = false;
			// An empty result array, as when the request is interrupted, counts as refused.
			// Otherwise every entry must be granted: [GRANTED, DENIED] gives false.
			if (grantResults.length > 0)
			{
				granted = true;
				for (int result : grantResults)
				{
					if (result != PackageManager.PERMISSION_GRANTED)
					{
						granted = false;
						break;
					}
				}
			}
			geoCallback.invoke(geoOrigin, granted, false);
			// Cleared so a later permission result is not sent to an answered prompt.
			geoCallback = null;
			geoOrigin = null;
		}
		else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	private static String[] locationPermissions = 
		new String[] 
		{
			Manifest.permission.ACCESS_FINE_LOCATION, 
			Manifest.permission.ACCESS_COARSE_LOCATION
		};
	
	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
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
	
	/**
	 * Only declared and initialised in this code.
	 */
	private int lastKnownState = -1;

	/**
	 * While true, the sms/smsto branch is skipped and unknown schemes take the external branch, so
	 * the asset and about:blank branches are only reached when this is false.
	 */
	private boolean externalSchemesEnabled = true;

	private boolean loading = false;

	private boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	private GeolocationPermissions.Callback geoCallback = null;

	private String geoOrigin = null;
	
	private final class WebClient
		extends WebViewClient 
	{
		/**
		 * Last address this client routed, in or out of the app; the about:blank branch uses it to
		 * decide what to redo.
		 */
		String lastUrl = "";
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			// A null or empty address is stored and swallowed, so nothing loads.
			if ((url == null) || url.equals(""))
			{
				lastUrl = url;
				return true;
			}

			return handleUrl(view, Uri.parse(url));
		}
		
		/**
		 * Newer platforms call this overload; both overloads end in handleUrl.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			return handleUrl(view, request.getUrl());
		}
		
		/**
		 * Returns true only if startActivity succeeded; any exception shows the generic no-app
		 * toast and returns false.
		 */
		private boolean openUriWithIntent(Uri uri, String scheme)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = IntentHelper.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception ex)
			{
				Toast.makeText(
					getApplicationContext(),
					R.string.no_app_found_to_open_url,
					Toast.LENGTH_SHORT
					).show();
				return false;
			}
		}
		
		/**
		 * A failMessageId of 0 means fail silently; the result is false whenever startActivity
		 * throws.
		 */
		private boolean openIntentAction(String intentAction, Uri uri, int failMessageId)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception ex)
			{
				if (failMessageId != 0)
				{
					Toast.makeText(
						getApplicationContext(),
						failMessageId,
						Toast.LENGTH_SHORT
						).show();
				}
			}
			return false;
		}
		
		/**
		 * Returns true when the address was handled outside the WebView and false to let the
		 * WebView load it. Branches are tried in order, so app links win over every scheme check.
		 */
		private boolean handleUrl(WebView view, Uri asUri)
		{
			String scheme = asUri.getScheme();
			String url = asUri.toString();
			
			if (UriUtils.isAppLink(asUri))
			{
				if (!IntentHelper.openAppLink(Custompage540558.this, asUri))
				{
					Toast.makeText(
						getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(asUri)),
						Toast.LENGTH_SHORT
						).show();
				}
				lastUrl = asUri.toString();
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// Each of these scheme branches returns true whether or not an app was found, so
				// the WebView never tries to load the address itself.
				openIntentAction(Intent.ACTION_DIAL, 
					IntentFactory.buildUri(UriUtils.getDialUri(asUri), 5432), 
					R.string.dialer_not_available);
				return true;
			}
			else if (!externalSchemesEnabled && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				openUriWithIntent(IntentFactory.buildUri(asUri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				openIntentAction(Intent.ACTION_VIEW,
					IntentFactory.buildUri(asUri, 5418),
					R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				openIntentAction(Intent.ACTION_VIEW,
					IntentFactory.buildUri(asUri, 5418),
					R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				openIntentAction(Intent.ACTION_VIEW,
					IntentFactory.buildUri(asUri, 5432),
					R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				openIntentAction(Intent.ACTION_VIEW,
					IntentFactory.buildUri(asUri, 5383),
					R.string.no_app_found_to_open_url);
				return true;
			}
			else if (externalSchemesEnabled)
			{
				// Declared outside the try so the error handling below can tell whether conversion
				// to an external URI got as far as producing one.
				Uri actionUri = null;
				String actionUrl = null;
				try
				{
					// Web addresses stay in the WebView; everything else is converted and handed
					// to another app.
					if (UriUtils.isWebUri(asUri))
					{
						lastUrl = url;
						return false;
					}
					actionUri = IntentFactory.toExternalUri(asUri);
					actionUrl = actionUri.toString();
					try
					{
						IntentHelper.openUrl(view.getContext(), actionUrl);
					}
					catch (ActivityNotFoundException ex)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = actionUrl;
					return true;
				}
				catch (Exception ex)
				{
				}
				// Reached only when something in the try threw. A web address gets a formatted
				// display name; a converted URI is reported by its own display form and counts as
				// handled.
				if(UriUtils.isWebUri(asUri))
				{
					Toast.makeText(
						getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(asUri))),
						Toast.LENGTH_SHORT
						).show();
				}
				else if (actionUri != null)
				{
					Toast.makeText(
						getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(actionUri)),
						Toast.LENGTH_SHORT
						).show();
					lastUrl = actionUrl;
					return true;
				}
				else
				{
					Toast.makeText(
						getApplicationContext(),
						getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(asUri)),
						Toast.LENGTH_SHORT
						).show();
				}
				lastUrl = url;
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(url))
				return false;
			else if ("about:blank".equalsIgnoreCase(url))
			{
				// If the previous address used one of the listed schemes, it is routed again
				// through handleUrl; otherwise the previous address is loaded in place of the
				// blank page.
				Uri last = Uri.parse(lastUrl);
				boolean handle = false;
				if (last != null)
				{
					String temp = last.getScheme();
					handle = 
						"mivorio".equals(temp) ||
						"tel".equals(temp) ||
						"mailto".equals(temp) ||
						"geo".equals(temp) ||
						"market".equals(temp) ||
						"vnd.youtube".equals(temp) ||
						"sms".equals(temp) ||
						"smsto".equals(temp);
				}
					
				if (handle)
				{
					handleUrl(view, last);
					return true;
				}
				view.loadUrl(lastUrl);
				return true;
			}
			else
			{
				lastUrl = url;
				return false;
			}
		}	

		@Override
		public final void onLoadResource(WebView view, String url) 
		{
		}

		@Override
		public final void onPageFinished(WebView view, String url) 
		{
			loading = false;
			if (refreshItem != null)
				MenuItemCompat.collapseActionView(refreshItem);

			CookieSyncManager.getInstance().sync();

			// Clearing history on the blank page keeps Back from returning to it.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			// about:blank is not recorded, so after an error currentUrl still names the page that
			// failed.
			if (!url.equals("about:blank"))
				currentUrl = url;
			loading = true;
			startRefreshing();
		} 

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
		{
			showConnectionError(view, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			// The error code is read but not used; both overloads go to showConnectionError.
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}
		
		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			super.onReceivedSslError(view, handler, error);
		}
		
		private void showConnectionError(final WebView view, String url)
		{
			// Errors are acted on only when they belong to the current main page, so a failed
			// image or script on a working page is ignored.
			if ((currentUrl == null) || !currentUrl.equals(url))
				return;
			// Blanking the view hides the platform's error page; onPageFinished then clears
			// history.
			view.loadUrl("about:blank");

			if (resumed && !isFinishing())
			{
				AlertDialog.Builder bld = new AlertDialog.Builder(Custompage540558.this);
				bld.setTitle("No Internet connection");
				bld.setMessage("Please check your connection and try again.");
				bld.setPositiveButton("Retry", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// Reads currentUrl when Retry is tapped, so the latest main page is
						// reloaded.
						String temp = currentUrl;
						if (temp != null)
							view.loadUrl(temp);
					}
				});
				bld.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						dialog.dismiss();
					}
				});
				AlertDialog dlg = bld.create();
				dlg.show();
			}
		}
		
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

	}

}
