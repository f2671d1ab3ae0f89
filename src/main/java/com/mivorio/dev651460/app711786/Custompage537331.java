/*
 * Shows one WebView screen and decides, link by link, whether a URL stays in the WebView or goes
 * to another app. onCreate configures the WebView, attaches PageChromeClient and PageViewClient,
 * and then loads one of three things, in this order: a bundled asset page named by an intent
 * extra, the restored saved state, or a URL string resource. PageViewClient's handleUrlOverride
 * records each handled URL in loadedUrl, so a later about:blank navigation can replay it.
 * PageChromeClient keeps a pending geolocation prompt in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers it under request code 1. The fields lastUrl, loading and
 * resumed are shared between the clients and the activity's refresh menu, error dialog and
 * lifecycle methods.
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

public class Custompage537331 extends MivorioActivity
 {
	/**
	 * Assigned in onCreate; onSaveInstanceState, onKeyDown and onDestroy use it without a null
	 * check, so they depend on onCreate having run first.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, which is why startRefreshing and onPageFinished
	 * check it before use.
	 */
	MenuItem refreshItem;
	/**
	 * The last URL whose load started, other than about:blank. Refresh and Retry reload it, and
	 * showConnectionErrorDialog compares failing URLs against it.
	 */
	private String lastUrl;
	/**
	 * True between onResume and onPause; the connection error dialog is shown only while it is
	 * true.
	 */
	private boolean resumed;
	/**
	 * A value of -1 means not yet resolved; onCreate fills it from ThemeResolver only in that
	 * case.
	 */
	int sessionId = -1;
	private int pendingCode = -1;
	/**
	 * When true, handleUrlOverride's catch-all branch takes every URL not matched earlier, so the
	 * asset-root and about:blank checks after it are reached only when this is false.
	 */
	private boolean externalSchemesEnabled = true;
	/**
	 * Set true in onPageStarted and false in onPageFinished. It lets a menu built during a load
	 * still show the refresh indicator.
	 */
	private boolean loading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and every prompt in PageChromeClient is
	 * denied without asking the user.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives five zoom and viewport settings in onCreate together; the on-screen zoom buttons stay
	 * hidden whatever its value.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Holds the prompt being answered while the permission request or the rationale dialog is
	 * open; a new prompt replaces an older pending one.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
    /**
     * Both location permissions are always requested together, under request code 1.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static final ParentChecker parentChecker = new ParentChecker();

	/**
	 * Invokes the named no-argument method on the WebView instance by
	 * reflection; any failure is ignored.
	 * @param methodName name of the WebView method to call
	 */
	private void invokeWebViewMethod(final String methodName)
	{
		// Calls made before onCreate assigns the view do nothing.
		if (webView != null)
		{
			try
			{
				// getMethod finds only public methods, including inherited ones, and here only the
				// overload that takes no arguments.
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}
	/**
	 * Answers WebView requests for more database storage and for geolocation access on behalf of
	 * the page.
	 */
	private final class PageChromeClient extends WebChromeClient {
      @Override
      public void onExceededDatabaseQuota(String url,
                                          String databaseIdentifier,
                                          long currentQuota,
                                          long estimatedSize,
                                          long totalUsedQuota,
                                          WebStorage.QuotaUpdater quotaUpdater)
      {
          // Increase database quota to twice the required estimated size.
          long newQuota = estimatedSize * 2;
          // currentQuota and totalUsedQuota are ignored. For example, an estimatedSize of
          // 3,000,000 bytes grants a quota of 6,000,000.
          quotaUpdater.updateQuota(newQuota);
      }

      @Override
	  public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	  {
		  if (geolocationEnabled)
		  {
			  // Both permissions must already be granted for the prompt to succeed at once; the
			  // false third argument means WebView does not remember the grant.
			  if (ContextCompat.checkSelfPermission(Custompage537331.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
			  && ContextCompat.checkSelfPermission(Custompage537331.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			  {
				  callback.invoke(origin, true, false);
			  }
			  else
			  {
				  // Provide the callback and origin for use when the request
				  // is handled.
                  geoCallback = callback;
                  geoOrigin = origin;

                  // permission is not granted, should we request it or not?
                  if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537331.this, Manifest.permission.ACCESS_FINE_LOCATION)
                      && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage537331.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                  {
                  	// Request the permission
                  	ActivityCompat.requestPermissions(Custompage537331.this, locationPermissions, 1);
                  }
                  else
                  {
                      // One listener serves both buttons and tells them apart by the button
                      // constant it receives.
                      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                      {
                          @Override
                          public void onClick(DialogInterface dialogInterface, int i)
                          {
                              switch (i)
                              {
                                  case DialogInterface.BUTTON_POSITIVE:
                                      // Request the permission
                                      ActivityCompat.requestPermissions(Custompage537331.this, locationPermissions, 1);
                                      break;
                                  case DialogInterface.BUTTON_NEGATIVE:
                                      // Declining in the rationale dialog answers the page with a
                                      // denial and does not request the permission.
                                      geoCallback.invoke(geoOrigin, false, false);
                                      break;
                              }
                          }
                      };
                      String message = getString(R.string.location_permission_request);
                      new AlertDialog.Builder(Custompage537331.this)
                      	.setMessage(message)
                      	.setPositiveButton(android.R.string.ok, listener)
                      	.setNegativeButton(android.R.string.cancel, listener)
                      	.setOnCancelListener(new DialogInterface.OnCancelListener()
						{
							@Override
							public void onCancel(DialogInterface dialogInterface)
							{
								// Dismissing the dialog by back or outside touch also denies, so
								// the page's request is always answered.
								geoCallback.invoke(geoOrigin, false, false);
							}
						})
                      	.create()
                      	.show();
                  }
			  }
		  }
		  else
		  {
              // With geolocation turned off, every origin is refused at once.
              callback.invoke(origin, false, false);
		  }
	  }
	}
    /**
     * Completes the geolocation prompt that PageChromeClient stored, then clears it so the same
     * prompt is not answered twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsArray, int results[])
    {
        /*
         * if request is cancelled, the result arrays are empty.
         */
		if (requestCode == 1 && geoCallback != null && geoOrigin != null)
		{
			boolean anyDenied = false;
            if (results.length > 0)
            {
                // A single non-granted entry denies the whole request. For example, results
                // {GRANTED, DENIED} set anyDenied to true and answer false.
                for (int result : results)
                {
                    if (result != PackageManager.PERMISSION_GRANTED)
                    {
                        anyDenied = true;
                        break;
                    }
                }
                geoCallback.invoke(geoOrigin, !anyDenied, false);
                geoCallback = null;
                geoOrigin = null;
            }
            else
            {
				// An empty results array means the request was cancelled, and it is answered as a
				// denial.
				geoCallback.invoke(geoOrigin, false, false);
				geoCallback = null;
            	geoOrigin = null;
            }
		}
		else
		{
			// Other request codes, or a result that arrives with no pending prompt, go to the
			// superclass.
			super.onRequestPermissionsResult(requestCode, permissionsArray, results);
		}
    }

	/**
	 * Routes navigations, tracks load progress for the refresh item, and turns load errors for the
	 * current page into a retry dialog.
	 */
	private final class PageViewClient extends WebViewClient
	{
		/**
		 * The last URL handleUrlOverride dealt with, including URLs handed to other apps. It is
		 * replayed when the page navigates to about:blank.
		 */
		String loadedUrl = "";

		/**
		 * Reacts only when the failing URL equals lastUrl, so errors for other requests on the
		 * page are ignored. It replaces the error page with about:blank, which onPageStarted does
		 * not record, so Retry still targets the real URL.
		 */
		private void showConnectionErrorDialog(final WebView webView, final String url)
		{
			if (lastUrl != null && lastUrl.equals(url))
			{
				webView.loadUrl("about:blank");
				// Skipped while the activity is paused or finishing, but the blank page is still
				// loaded.
				if (resumed && !isFinishing())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537331.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (lastUrl != null)
							{
								webView.loadUrl(lastUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		}
		/**
		 * Records the URI before trying to launch it. Any exception from building or starting the
		 * intent shows a toast and returns false; the callers ignore the return value.
		 */
		private boolean launchUriIntent(Uri uri, final String sender)
		{
			loadedUrl = uri.toString();
			try
			{
				Intent intent = IntentHelper.createIntent(uri, sender);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		/**
		 * A notFoundResId of 0 makes a failed launch silent.
		 */
		private boolean launchIntentWithFallback(final String intentName, Uri uri, final int notFoundResId)
		{
			loadedUrl = uri.toString();
			try
			{
				Intent intent = new Intent(intentName, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				if (notFoundResId != 0)
				{
					Toast.makeText(getApplicationContext(), notFoundResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		/**
		 * The checks run in a fixed order: app links first, then specific schemes, then the
		 * externalSchemesEnabled catch-all, then the asset root and about:blank. Reordering them
		 * changes which handler claims a URL.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri)
		{
		    // Returning true causes the current WebView to abort loading the URL,
		    // while returning false causes the WebView to continue loading the URL as usual.
			
			String scheme = uri.getScheme();
			String url = uri.toString();

            // App links are always consumed, even when opening them fails.
            if (UriUtils.isAppLink(uri))
			{
                if (!IntentHelper.openAppLink(Custompage537331.this, uri))
                {
                	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
				loadedUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme))
			{
				// tel links go to the dialer whatever externalSchemesEnabled is set to. sms and
				// smsto links are handled here only when it is false; otherwise the catch-all
				// branch below takes them.
				launchIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if (!externalSchemesEnabled && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				launchUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418),  R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432),  R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				launchIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383),  R.string.no_app_found_to_open_url);
				return true;
			}
			else if (externalSchemesEnabled)
			{
				String fallbackUrl = null;
				Uri fallbackUri = null;
				try
				{
					// Web URIs stay in the WebView. Any other scheme is converted by
					// IntentFactory.toExternalUri and opened outside.
					if (UriUtils.isWebUri(uri))
					{
						loadedUrl = url;
						return false;
					}
					fallbackUri = IntentFactory.toExternalUri(uri);
					fallbackUrl = fallbackUri.toString();
					try
					{
						// A missing handler shows a toast, but the URL is still reported as
						// consumed.
						IntentHelper.openUrl(view.getContext(), fallbackUrl);
					}
					catch (android.content.ActivityNotFoundException e)
					{
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					loadedUrl = fallbackUrl;
					return true;
				}
				catch (Exception forwardEx)
				{
					// fall through and report the URL as not openable
				}
				// Which URL the toast shows depends on how far the try block got: fallbackUri is
				// non-null only if the conversion finished before the exception.
				if (UriUtils.isWebUri(uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					loadedUrl = url;
					return true;
				}
				else if (fallbackUri != null)
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
					loadedUrl = fallbackUrl;
					return true;
				}
				Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				loadedUrl = url;
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url))
			{
				Uri loadedUri = Uri.parse(loadedUrl);
				boolean isInternal;
				if (loadedUri == null)
				{
					isInternal = false;
				}
				else
				{
					String loadedScheme = loadedUri.getScheme();
					isInternal = ("mivorio".equals(loadedScheme)
							|| "tel".equals(loadedScheme)
							|| "mailto".equals(loadedScheme)
							|| "geo".equals(loadedScheme)
							|| "market".equals(loadedScheme)
							|| "vnd.youtube".equals(loadedScheme)
                            || "sms".equals(loadedScheme)
                            || "smsto".equals(loadedScheme));
				}
				if (isInternal)
				{
					handleUrlOverride(view, loadedUri);
					return true;
				}
				else
				{
					view.loadUrl(loadedUrl);
					return true;
				}
			}
			// Any other URL is remembered and then loaded by the WebView as usual.
			loadedUrl = url;
			return false;
		}
		@Override
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null)
			{
				MenuItemCompat.collapseActionView(refreshItem);
			}
		    // Writes cookies to storage after every finished page.
		    CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank"))
			{
				// clear history for this page to prevent this page load from
				// showing up as part of the navigation history
				view.clearHistory();
			}
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap icon)
		{
			// about:blank is not recorded, so refresh and Retry go back to the page that failed
			// rather than the blank page.
			if (!url.equals("about:blank"))
			{
				lastUrl = url;
			}
			loading = true;
			// The expanded refresh action view serves as the loading indicator.
			startRefreshing();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String url)
		{
			// Older callback, with the same handling as the request-based overload below.
			showConnectionErrorDialog(view, url);
		}
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			// The error code is read but not used; every error goes through the same dialog path.
			int errorCode = error.getErrorCode();
			showConnectionErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// The base WebViewClient cancels the load, so pages with certificate errors do not
			// load.
			super.onReceivedSslError(view, handler, error);
		}
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString)
		{
			// A null or empty URL is consumed without loading, and it is still stored in
			// loadedUrl.
			if (urlString == null || urlString.equals(""))
			{
				loadedUrl = urlString;
				return true;
			}
			return handleUrlOverride(view, Uri.parse(urlString));
		}
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// Newer overload; it shares the routing in handleUrlOverride with the string version.
			return handleUrlOverride(view, request.getUrl());
		}
		@Override
		public void onLoadResource(WebView view, String loadingUrl) {
			// do nothing.
		}

		@SuppressWarnings("deprecation")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView webView, String loadingUrl)
		{
			return super.shouldInterceptRequest(webView, loadingUrl);
		}
	}
	
	/**
	 * Expands the refresh item while a page loads; onPageFinished collapses it.
	 */
	protected final void startRefreshing()
	{
		if (refreshItem != null)
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	protected boolean isDetailActivity()
	{
		return false;
	}
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// Covers a load that started before the menu existed.
		if (loading)
		{
			startRefreshing();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem selectedItem)
	{
	    // Handle item selection
		switch (selectedItem.getItemId())
	    {
	        case R.id.refresh:
	        	if (webView != null)
	        	{
	        		// lastUrl is preferred, so a blank error page is replaced by the page that
	        		// failed; reload is used only when nothing has been recorded yet.
	        		if (lastUrl != null)
	        		{
	        			webView.loadUrl(lastUrl);
	        		}
	        		else
	        		{
	        			webView.reload();
	        		}
	        	}
	            return true;
	        default:
	            return super.onOptionsItemSelected(selectedItem);
	    }
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
        // Loads the content ad into the same layout that onCreate fills.
        final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (sessionId == -1)
		{
			sessionId = ThemeResolver.resolve(this);
		}
		setToolbarTitle(R.string.Custompage537331_activity_title);
        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled)
        {
			webView.getSettings().setGeolocationEnabled(true);
        }
        // Both clients are attached before any loadUrl, so the first navigation already goes
        // through them.
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        // Initialize the WebView database
        webView.getSettings().setDatabaseEnabled(true);
        // The storage path is built from the package name under the app's data directory.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
	    webView.getSettings().setDatabasePath(databasePath);
	    webView.getSettings().setDomStorageEnabled(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// On API 21 and later the page may load mixed content, and third-party cookies are
			// accepted for this view.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // A download is first offered to any app that views its MIME type. If none is found it is
        // opened as a URL, and a toast is shown if that fails too.
        webView.setDownloadListener(new DownloadListener()
        {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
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
        
        // The intent extra is checked first, then the saved state, then the string resource.
        String pageUrl = "";
        Intent myIntent = this.getIntent();
        if (myIntent != null)
        {
        	pageUrl = myIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
		if (pageUrl != null && !pageUrl.equals(""))
		{
            String urlPath = "file:///android_asset/" + "Custompage537331" + pageUrl;
            webView.loadUrl(urlPath);
		}
		else if (savedInstanceState != null)
		{
			// The saved state is used only when no page was named in the intent.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage537331_webview_content));
		}
        final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Save the WebView state
		webView.saveState(outState);
	}
	@Override
	protected void onPause()
	{
        super.onPause();
        // Pauses WebView activity through invokeWebViewMethod, alongside stopping cookie sync.
        invokeWebViewMethod("onPause");
		//noinspection deprecation
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
        invokeWebViewMethod("onResume");
		//noinspection deprecation
		CookieSyncManager.getInstance().startSync();
		resumed = true;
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
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back first walks the WebView's history. Blank error pages are not in that history
	    // because onPageFinished clears it when they load.
	    if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
	    {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy()
	{
		// The WebView is destroyed before the superclass tears the activity down.
		webView.destroy();
		super.onDestroy();
    }
	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected boolean isParentReachable()
	{
		// Asks the shared ParentChecker whether the parent screen can be reached, passing the key
		// "material".
		return parentChecker.isReachable(this, "material");
	}
	@Override
	protected void setContentView()
	{
		super.setContentView(R.layout.webview_main);
	}
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Custom Page";
	}
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Custompage537331_activity_title);
	}
}
