/*
 * Shows a web page in a WebView inside a toolbar activity. Each navigation goes through
 * PageWebViewClient, which sends non-web links to other apps as intents. It records the last
 * handled url so that a navigation arriving as about:blank can be redirected. Load errors swap the
 * page for about:blank and offer a retry dialog. Geolocation prompts from PageChromeClient wait on
 * a runtime permission request, whose answer comes back through onRequestPermissionsResult.
 * onCreate loads an asset page named by an intent extra, or else restores saved state, or else
 * loads the default content.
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
import java.lang.reflect.Method;

public class Custompage540563 extends MivorioActivity {

  /**
   * Requested together under request code 1. onRequestPermissionsResult grants the web origin only
   * if every entry comes back granted.
   */
  private final static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
  
  /**
   * -1 means not yet resolved. onCreate asks ThemeResolver only in that case, so a value set
   * before onCreate is kept.
   */
  int colorScheme = -1;
  private int selectedIndex = -1;
  /**
   * Selects one of two modes in handleUrlOverride. When true, any uri that is not a web uri is
   * converted and opened outside the WebView. When false, only the fixed schemes leave the
   * WebView, sms and smsto go through openExternalIntent, and about:blank is replaced by the last
   * recorded url.
   */
  private boolean handleUnknownSchemes = true;
  /**
   * Read in onCreate to turn on WebView geolocation, and in the chrome client to decide between
   * asking for location permission and denying the origin at once.
   */
  private boolean geolocationEnabled;
  /**
   * Applied together to built-in zoom, zoom support, overview mode and wide viewport in onCreate.
   */
  private boolean zoomEnabled = true;
  /**
   * Static, so one checker is shared by every instance of this activity.
   */
  private static ParentChecker materialChecker = new ParentChecker();

  @Override
  protected boolean isParentReachable() {
    return materialChecker.isReachable(this, "material");
  }

  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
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
    return getString(R.string.Custompage540563_activity_title);
  }
  
  @Override
  protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }

  /**
   * Set true in onResume and false in onPause. showRetryDialog builds its dialog only while this
   * is true.
   */
  private boolean resumed;
  /**
   * True between onPageStarted and onPageFinished. This lets a menu created during a load still
   * show the refresh item expanded.
   */
  private boolean pageLoading = false;
  /**
   * Together with pendingGeoOrigin, holds the WebView's geolocation request while a rationale
   * dialog or system permission request is open. onRequestPermissionsResult clears both after
   * passing the answer on.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;

  /**
   * Looks up a public no-argument WebView method by name and calls it. Does nothing while webView
   * is null. Lookup, access and invocation failures are all dropped so the lifecycle callback
   * carries on.
   */
  private void invokeWebViewMethod(String name) {
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(name);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
        // Failures of the reflective call are ignored
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  WebView webView;
  /**
   * Last url whose load started, excluding about:blank. Used by the refresh item and the retry
   * button, and to decide whether an error belongs to the page the user asked for.
   */
  private String currentUrl;
  /**
   * Null until onCreateOptionsMenu runs. While a page loads, its action view is expanded.
   */
  MenuItem refreshItem;

  /**
   * onPageStarted calls this; onPageFinished collapses the item again.
   */
  protected final void refreshMenuIcon() {
    // It looks like this can be called before the menu has been created...
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  /**
   * Decides for each navigation whether the WebView loads the url or another app gets it. Records
   * handled urls in lastRequestUrl for the about:blank fallback.
   */
  private final class PageWebViewClient extends WebViewClient {
    // The last url handled, used again when a request arrives as about:blank
    String lastRequestUrl = "";
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Untrusted certificates are rejected like every other SSL error
      super.onReceivedSslError(view, handler, error);
    }

    /**
     * Returns the default client's result, so no request is intercepted.
     */
    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      WebResourceResponse result = super.shouldInterceptRequest(view, url);
      return result;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    /**
     * API 24 overload. It takes the request's Uri and uses the same routing as the string
     * overload.
     */
    @TargetApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return handleUrlOverride(view, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty url is blocked by returning true. It is stored as the last request url
      // instead of being parsed.
      if ((url != null) && !url.equals("")) {
        return handleUrlOverride(view, Uri.parse(url));
      } else {
        lastRequestUrl = url;
        return true;
      }
    }

    /**
     * Returns true when the WebView must not load the uri, and false to let it load. The checks
     * run in a fixed order: app links, tel, sms/smsto (only when handleUnknownSchemes is false),
     * mailto, geo, market, vnd.youtube, then the mode branch. For example, "mailto:x" stops at the
     * mailto check and opens a VIEW intent before the mode is ever looked at.
     */
    private boolean handleUrlOverride(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String urlString = uri.toString();

      // App links always leave the WebView. A failure only shows a toast; the url is still
      // recorded and blocked.
      if (UriUtils.isAppLink(uri)) {
        if (!IntentHelper.openAppLink(Custompage540563.this, uri)) {
          Toast.makeText(getApplicationContext(),
              getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
              Toast.LENGTH_SHORT).show();
        }
        
        // Record this url for the next request
        lastRequestUrl = uri.toString();
        return true;
      }

      // Phone links open the dialer with DIAL, so nothing is called without the user confirming.
      // The number comes from UriUtils.getDialUri.
      if ("tel".equals(scheme)) {
        launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), 
            R.string.dialer_not_available);
        return true;
      }

      // Even when unknown schemes stay in the WebView, sms and smsto links are handed to another
      // app.
      if (!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        openExternalIntent(IntentFactory.buildUri(uri, 5432), scheme);
        return true;
      }
      
      if ("mailto".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }

      if ("geo".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }

      if ("market".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      
      if ("vnd.youtube".equals(scheme)) {
        launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }

      if (handleUnknownSchemes) {
        String resolvedUrl = null;
        Uri resolvedIntentUri = null;
        // An exception from isWebUri, toExternalUri or toString skips to the failure toasts below.
        // An ActivityNotFoundException from openUrl is handled inside, and the method still
        // returns true.
        try {
          if (UriUtils.isWebUri(uri)) {
            // Let the WebView load it
            lastRequestUrl = urlString;
            return false;
          }
          
          // Reached only for uris that are not web uris. They are converted and opened in another
          // app.
          resolvedIntentUri = IntentFactory.toExternalUri(uri);
          resolvedUrl = resolvedIntentUri.toString();
          try {
            // Open the url outside of the WebView.
            IntentHelper.openUrl(view.getContext(), resolvedUrl);
          } catch (ActivityNotFoundException ignore) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }

          // Record this url for the next request
          lastRequestUrl = resolvedUrl;
          
          return true;
        } catch (Exception ignore) {
          // Reported below
        }

        // Reached only after an exception. The toast text is the formatted web url, else the
        // converted uri if conversion succeeded (also recorded), else the original uri. Every path
        // here blocks the load.
        if (UriUtils.isWebUri(uri)) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
              Toast.LENGTH_SHORT).show();
        } else if (resolvedIntentUri != null) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(resolvedIntentUri)),
              Toast.LENGTH_SHORT).show();
          // Record this url for the next request
          lastRequestUrl = resolvedUrl;
          return true;
        } else {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
              Toast.LENGTH_SHORT).show();
        }
        
        // Record this url for the next request
        lastRequestUrl = urlString;
        return true;
      } else {
        // Non-external mode: the WebKit asset base url is loaded in place without being recorded.
        if ("file:///android_asset/webkit/".equals(urlString)) {
          return false;
        }
        
        // An about:blank request falls back to the last recorded url
        if ("about:blank".equalsIgnoreCase(urlString)) {
          // The about:blank request is replaced by whatever was recorded last.
          Uri lastUri = Uri.parse(lastRequestUrl);
          if (lastUri != null) {
            // Check the scheme of the last uri
            scheme = lastUri.getScheme();
            boolean isInternalScheme = "mivorio".equals(scheme);
            boolean isTelScheme = "tel".equals(scheme);
            boolean isMailtoScheme = "mailto".equals(scheme);
            boolean isGeoScheme = "geo".equals(scheme);
            boolean isMarketScheme = "market".equals(scheme);
            boolean isYouTubeScheme = "vnd.youtube".equals(scheme);
            boolean isSmsScheme = "sms".equals(scheme);
            boolean isSmstoScheme = "smsto".equals(scheme);
            // If the last url had one of the listed schemes, it is routed again so the same app
            // opens instead of a blank page. For example, a recorded "tel:123" followed by
            // about:blank reopens the dialer. Any other url is loaded again.
            boolean result = (isInternalScheme || isTelScheme || isMailtoScheme || isGeoScheme || isMarketScheme || isYouTubeScheme || isSmsScheme || isSmstoScheme) ? true : false;
            if (result) {
              // Handle the last url's external scheme again
              handleUrlOverride(view, lastUri);
              return true;
            } else {
              // Let WebView load the last page we recorded...
              view.loadUrl(lastRequestUrl);
              return true;
            }
          } else {
            // Let WebView load the last page we recorded...
            view.loadUrl(lastRequestUrl);
            return true;
          }
        } else {
          // Record this url for the next request
          lastRequestUrl = urlString;
          return false;
        }
      }
    }

    /**
     * Records the uri before trying, so even a failed attempt becomes the fallback for a following
     * about:blank. Returns false with a toast when the intent cannot be built or started.
     */
    private boolean openExternalIntent(Uri uri, String scheme) {
      // Record this url for the next request
      lastRequestUrl = uri.toString();
      try {
        Intent intent = IntentHelper.createIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception ignore) {
        // Handle below
      }
      Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      return false;
    }

    /**
     * Records the uri before trying, like openExternalIntent. Builds a plain intent from action
     * and uri. A messageResId of 0 suppresses the failure toast.
     */
    private boolean launchIntent(String action, Uri uri, int messageResId) {
      // Record this url for the next request
      lastRequestUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception ignore) {
        if (messageResId != 0) {
          Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
        }
      }
      return false;
    }

    /**
     * about:blank is skipped so the blank page loaded after an error does not overwrite the url
     * that Retry and refresh reload.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Don't remember the url if it's about:blank
      if (!url.equals("about:blank")) {
        currentUrl = url;
      }
      pageLoading = true;
      refreshMenuIcon();
    }

    /**
     * Errors for urls other than currentUrl are ignored. For the requested page, the failed
     * content is replaced by about:blank, which onPageFinished removes from history.
     */
    private void showRetryDialog(final WebView view, String desiredUrl) {
      // Only show a dialog if the URL is the same as that requested by the user (currentUrl)
      if ((currentUrl != null) && (currentUrl.equals(desiredUrl))) {
        view.loadUrl("about:blank");
        // The dialog is built only for a resumed activity that is not finishing.
        if (resumed && !isFinishing()) {
          AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540563.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              if (currentUrl != null) {
                // currentUrl still holds the failed url, because onPageStarted ignores the
                // about:blank that replaced it.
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
     * Both error overloads pass the failing url to showRetryDialog.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      showRetryDialog(view, failingUrl);
    }

    @TargetApi(24)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      showRetryDialog(view, request.getUrl().toString());
    }

    /**
     * Ends the loading state, collapses the refresh item and flushes cookies through
     * CookieSyncManager.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
      pageLoading = false;
      if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }

      CookieSyncManager.getInstance().sync();
      
      // Keep about:blank out of the back history
      if (url.equals("about:blank")) {
        // clearHistory drops the whole back list. After an error, onKeyDown finds nothing to go
        // back to, and the back key goes to the activity.
        view.clearHistory();
      }
    }
  }

  /**
   * Handles database quota requests and geolocation prompts from pages.
   */
  private final class PageChromeClient extends  WebChromeClient {
    /**
     * The new quota is twice the estimate; for example, a 5 MB estimate gives 10 MB.
     */
    @Override
    public void onExceededDatabaseQuota(
        String url, 
        String databaseIdentifier,
        long quota, 
        long estimatedDatabaseSize, 
        long totalQuotaUsed, 
        WebStorage.QuotaUpdater quotaUpdater) {
        // Grant double the estimated database size.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }
    
    /**
     * Three outcomes. With the flag off, the origin is denied. With both location permissions
     * held, it is allowed without remembering. Otherwise the request is stored and the user is
     * asked, with a rationale dialog first when the system says one should be shown.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      if (geolocationEnabled) {
        if ((ContextCompat.checkSelfPermission(Custompage540563.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
             && (ContextCompat.checkSelfPermission(Custompage540563.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
          callback.invoke(origin, true /* allow */, false /* dont remember */);
        } else {
          // Stored before any dialog or request, because the answer arrives later in the dialog
          // listeners or in onRequestPermissionsResult.
          pendingGeoCallback = callback;
          pendingGeoOrigin = origin;
          if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540563.this, Manifest.permission.ACCESS_FINE_LOCATION)
               || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540563.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            String message = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                  case DialogInterface.BUTTON_POSITIVE:
                    // Request code 1 matches the case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Custompage540563.this, locationPermissions, 1);
                    break;
                  case DialogInterface.BUTTON_NEGATIVE:
                    // Declining the rationale, or cancelling it below, denies the origin without
                    // asking the system.
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    break;
                }
              }
            };

            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
              }
            };
            new AlertDialog.Builder(Custompage540563.this)
              .setMessage(message)
              .setPositiveButton(android.R.string.ok, listener)
              .setNegativeButton(android.R.string.cancel, listener)
              .setOnCancelListener(cancelListener)
              .create().show();
          } else {
            ActivityCompat.requestPermissions(Custompage540563.this, locationPermissions, 1);
          }
        }
      } else {
        callback.invoke(origin, false /* allow */, false /* dont remember */);
      }
    }
  }

  /**
   * Only code 1 with a pending callback is consumed here; everything else goes to super. Access is
   * granted only if the array is non-empty and every entry is granted. For example, {GRANTED,
   * DENIED} gives false, and an empty array counts as denied.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1:
        if (pendingGeoCallback != null && pendingGeoOrigin != null) {
          boolean granted = false;
          if (grantResults.length > 0) {
            granted = true;
            for (int result : grantResults) {
              if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
              }
            }
          }
          pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
          pendingGeoCallback = null;
          pendingGeoOrigin = null;
          return;
        }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /** Called when the activity is first created. */
  @SuppressLint("SetJavaScriptEnabled")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (colorScheme == -1) {
      colorScheme = ThemeResolver.resolve(this);
    }

    setToolbarTitle(R.string.Custompage540563_activity_title);

    // Creates the CookieSyncManager instance that onPageFinished, onResume and onPause fetch with
    // getInstance.
    CookieSyncManager.createInstance(this);

    webView = findViewById(R.id.webView1);
    // Both clients are attached before any loadUrl, so the first navigation is already routed.
    webView.setWebChromeClient(new PageChromeClient());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
      
    }
    webView.setWebViewClient(new PageWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    
    webView.getSettings().setDatabaseEnabled(true);
    String databasePath = "/data/data/" + getPackageName() + "/databases/";
    webView.getSettings().setDatabasePath(databasePath);

    // Allows storage of localStorage values
    webView.getSettings().setDomStorageEnabled(true);

    // mixed mode to allow mixed http and https content
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later, a secure page may load some insecure subresources, and third-party
      // cookies are accepted for this WebView.
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // enable/disable zoom
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    // hide Android built-in zoom controls
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);

    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);

    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // A download is offered to an app for its mime type. Failing that, the url is opened through
    // IntentHelper, and failing that, a toast is shown.
    webView.setDownloadListener(new DownloadListener() {
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app handles the file type, so open the URL itself
            try {
                IntentHelper.openUrl(webView.getContext(), url);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
        }
      }
    });

    String page = "";
    Intent intent = getIntent();
    if (intent != null) {
      // A missing extra gives null, which assetPageUrl treats like an empty string.
      page = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
    }

    // An asset page from the extra takes precedence over saved state, and saved state over the
    // default content string.
    String pageUrl = assetPageUrl(page);
    if (pageUrl != null) {
      webView.loadUrl(pageUrl);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Custompage540563_webview_content));
    }
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }

  private static String assetPageUrl(String page) {
    if ((page == null) || page.equals("")) {
      return null;
    }
    String uri = "file:///android_asset/Custompage540563" + page;
    String path = Uri.parse(uri).getPath();
    if (path == null) {
      return null;
    }
    for (String segment : path.replace('\\', '/').split("/")) {
      if (segment.equals("..")) {
        return null;
      }
    }
    return uri;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    // If a load started before the menu existed, refreshMenuIcon found a null item then, so the
    // item is expanded here.
    refreshItem = menu.findItem(R.id.refresh);
    if (pageLoading) {
      refreshMenuIcon();
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Refresh reloads currentUrl when it is known. After an error this reloads the failed url
      // rather than the about:blank that replaced it; otherwise it falls back to reload.
      case R.id.refresh:
        if (webView != null) {
          if (currentUrl != null) {
            webView.loadUrl(currentUrl);
          } else {
            webView.reload();
          }
        }
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The WebView is resumed and paused through invokeWebViewMethod. Cookie sync starts here and
    // is stopped in onPause.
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
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before the activity's own teardown.
    webView.destroy();
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves WebView history into the same bundle that onCreate restores when no asset page is
    // requested.
    webView.saveState(outState);
  }

  /**
   * Goes back in the WebView history on the back key when possible.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key steps through WebView history first, and goes to the activity only when there
    // is nothing to go back to.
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
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    // Loads the content ad into the same layout that onCreate uses.
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }

  @Override
  protected void setContentView() {
    // The layout must contain webView1 and contentAdLayout, which onCreate looks up.
    setContentView(R.layout.webview_main);
  }
}
