/*
 * Shows one web page inside a WebView under a toolbar and decides, link by link, whether it stays
 * in the WebView or goes to another app. onCreate configures the WebView and picks the first page:
 * a bundled asset named by an intent extra, else saved state, else a URL from resources.
 * PageWebViewClient routes links, records currentUrl and lastUrl, drives the refresh item's
 * animation and replaces a failed main page with a retry dialog. PageChromeClient answers
 * geolocation prompts through runtime permissions, parking the WebView callback in fields until
 * onRequestPermissionsResult delivers the answer. onPause and onResume forward to the WebView and
 * start or stop cookie syncing.
 */
package com.mivorio.dev651460.app711786;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Custompage537333 extends MivorioActivity {

  /**
   * Both permissions are requested together under request code 1, and onRequestPermissionsResult
   * treats the pair as all-or-nothing.
   */
  private static String[] locationPermissions = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
  /**
   * Set in onResume and cleared in onPause; handleLoadError shows its dialog only while this is
   * true, so a paused activity never gets one.
   */
  private boolean resumed;
  WebView webView;
  MenuItem refreshItem;
  /**
   * Last non-blank URL whose load started; refresh and the retry dialog reload it, and a load
   * error matters only when its URL equals this.
   */
  private String currentUrl;
  /**
   * -1 means no theme resolved yet, so onCreate resolves it once.
   */
  int themeId = -1;
  private int pendingRequestCode = -1;
  /**
   * When true, web links load in the WebView and every other non-special scheme is converted and
   * sent out; it also makes sms and smsto skip their own branch.
   */
  private boolean useInternalHandling = true;
  /**
   * True from onPageStarted until onPageFinished, so a menu created mid-load still starts the
   * refresh animation.
   */
  private boolean loading = false;
  /**
   * While false, onCreate leaves geolocation off and every geolocation prompt is denied.
   */
  private boolean geolocationEnabled = false;
  /**
   * Drives four WebView settings at once: built-in zoom, zoom support, overview mode and wide
   * viewport.
   */
  private boolean zoomEnabled = true;
  /**
   * Pending prompt callback and origin, held between a permission request and its result and
   * cleared once answered.
   */
  private GeolocationPermissions.Callback geolocationCallback = null;
  private String geolocationOrigin = null;
  /**
   * Shared by all instances; isParentReachable delegates to it.
   */
  private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();

  // Calls a WebView lifecycle method by reflection, ignoring failures
  private void invokeWebViewMethod(String methodName) {
    // With no WebView this does nothing; a missing or failing method is swallowed, so lifecycle
    // forwarding never throws.
    if (this.webView != null) {
      try {
        // Looks up a public no-argument method by name; the lifecycle callbacks pass "onPause" and
        // "onResume".
        WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
        return;
      }
      catch (NoSuchMethodException ignored) {
        return;
      }
      catch (IllegalAccessException ignored) {
        return;
      }
      catch (InvocationTargetException ignored) {
      }
    }
  }

  protected final void startRefreshAnimation() {
    // Before the menu exists the item is null and nothing animates; onCreateOptionsMenu starts it
    // later if a load is still running.
    if (this.refreshItem != null) {
      MenuItemCompat.expandActionView(this.refreshItem);
    }
  }
  @Override
  protected  String getActivityTitleForAnalytics()  {     return getString(R.string.Custompage537333_activity_title);   }
  @Override
  protected  String getActivityTypeForAnalytics()  {     return "Custom Page";   }
  @Override
  protected  boolean getHandleCustomWindowColor()  {     return false;   }
  @Override
  public String [ ] getParentClassNamesArray()  {     return getResources().getStringArray(R.array.activity_000_classes);   }
  @Override
  protected  boolean isDetailActivity()  {     return false;   }
  @Override
  protected  boolean isParentReachable()  {     return activityHelper.isReachable(this, "material");   }
  @Override
  protected  boolean isToolbarEnabled()  {     return true;   }
  @Override
  public void onBackPressed() {     
    super.onBackPressed();
  }
  @Override
  public void onCreate(Bundle savedInstanceState)  {     
    super.onCreate(savedInstanceState);
    // Skipped when the theme was already resolved, so repeated creation keeps the first value.
    if (this.themeId == -1) {
      this.themeId = ThemeResolver.resolve(this);
    }

    setToolbarTitle(R.string.Custompage537333_activity_title);
    // Must run before onPause and onResume, which call CookieSyncManager.getInstance and would
    // throw without an instance.
    CookieSyncManager.createInstance(this);
    this.webView = findViewById(R.id.webView1);
    // Both clients are installed before any loadUrl call below, so the first navigation already
    // goes through handleUrl and the error handling.
    this.webView.setWebChromeClient(new Custompage537333.PageChromeClient());
    if (this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new Custompage537333.PageWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.webView.getSettings().setMixedContentMode(2);
      // Third-party cookie control exists only from Lollipop on, hence the version check.
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
    // On-screen zoom buttons stay hidden even when pinch zoom is on.
    this.webView.getSettings().setDisplayZoomControls(false);
    this.webView.getSettings().setSupportZoom(this.zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
    this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
    // Downloads open in an app that can view the URL with its MIME type; failing that the URL is
    // opened generically, and a toast appears only if both fail.
    this.webView.setDownloadListener(new DownloadListener() {
      @Override
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setDataAndType(Uri.parse(url), mimeType);
        try {
          Custompage537333.this.startActivity(viewIntent);
          return;
        }
        catch (ActivityNotFoundException notFound) {
          try {
            IntentHelper.openUrl(Custompage537333.this.webView.getContext(), url);
          }
          catch (ActivityNotFoundException e2) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    String navigationPage = "";
    Intent intent = getIntent();
    if (intent != null) {
      navigationPage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
    }
    if ((navigationPage == null) || (navigationPage.equals("")))
    {
      if (savedInstanceState != null) {
        // Saved state is used only without a navigation extra, so an extra always wins over
        // restored history.
        this.webView.restoreState(savedInstanceState);
      } else {
        this.webView.loadUrl(getString(R.string.Custompage537333_webview_content));
      }
    }
    else {
      // Navigation pages are bundled in the app's assets
      StringBuilder urlBuilder = new StringBuilder("file:///android_asset/Custompage537333");
      urlBuilder.append(navigationPage);
      String pageUrl = urlBuilder.toString();
      this.webView.loadUrl(pageUrl);
    }
    // The same ad slot is filled again by onDelayedAdLoad.
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    // Kept so the WebView client can expand and collapse it as pages start and finish.
    this.refreshItem = menu.findItem(R.id.refresh);
    if (this.loading) {
      startRefreshAnimation();
    }
    return super.onCreateOptionsMenu(menu);
  }
  @Override
  public void onDelayedAdLoad()  {     
    super.onDelayedAdLoad();
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }
  
  @Override
  protected  void onDestroy()  {     
    // The WebView is destroyed before super.onDestroy.
    webView.destroy();
    super.onDestroy();
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through the WebView's own history first and leaves the activity only when there
    // is nothing to go back to.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
      this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Only the refresh item is handled here; everything else goes to the superclass.
    if (itemId != R.id.refresh) {
      return super.onOptionsItemSelected(item);
    }
    if (this.webView != null) {
      // currentUrl is preferred over reload because after a load error the WebView shows
      // about:blank, and reload would reload the blank page instead of the failed one.
      if (this.currentUrl != null) {
        this.webView.loadUrl(this.currentUrl);
      } else {
        this.webView.reload();
      }
    }
    return true;
  }
  
  @Override
  protected  void onPause()  {     
    super.onPause();
    // The WebView pauses after the superclass, then cookie syncing stops; onResume restores both
    // in the same order.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only results for request code 1 with a parked callback and origin are handled here; any
    // other result goes to the superclass.
    if ((requestCode != 1) || (this.geolocationCallback == null) || (this.geolocationOrigin == null)) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // Location is granted only if every requested permission was granted
    boolean granted = grantResults.length > 0;
    for (int index = 0; index < grantResults.length; index++) {
      if (grantResults[index] != 0) {
        granted = false;
        break;
      }
    }
    // Passing false for retain means the WebView does not remember the answer; clearing both
    // fields afterwards lets a later prompt start fresh.
    this.geolocationCallback.invoke(this.geolocationOrigin, granted, false);
    this.geolocationCallback = null;
    this.geolocationOrigin = null;
  }
  
  @Override
  protected  void onResume()  {     
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with restoreState in onCreate so back history survives recreation.
    this.webView.saveState(outState);
  }
  @Override
  protected  void onStart()  {     
    super.onStart();
  }
  @Override
  protected  void onStop()  {
    super.onStop();
  }
  @Override
  protected  void setContentView()  {     setContentView(R.layout.webview_main);   }
  
  private final class PageWebViewClient extends WebViewClient {
    /**
     * Last URL handled or sent to another app; the about:blank branch of handleUrl uses it to redo
     * the previous navigation.
     */
    String lastUrl = "";
    
    private PageWebViewClient() {}
    
    private void handleLoadError(final WebView view, String failingUrl) {
      // Failures of other URLs, such as subresources, are ignored; only an error on the page being
      // shown replaces it.
      if ((Custompage537333.this.currentUrl == null) || (!Custompage537333.this.currentUrl.equals(failingUrl))) {
        return;
      }
      // Loading about:blank hides the WebView's error page; onPageStarted ignores about:blank, so
      // currentUrl still names the failed page for Retry.
      view.loadUrl("about:blank");
      if ((Custompage537333.this.resumed) && (!Custompage537333.this.isFinishing())) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537333.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            if (Custompage537333.this.currentUrl != null) {
              view.loadUrl(Custompage537333.this.currentUrl);
            }
          }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
      }
    }
    
    /**
     * Records the URI in lastUrl before trying, returns false after showing a toast when the
     * intent cannot start; handleUrl ignores the result.
     */
    private boolean launchIntentForUri(Uri uri, String scheme) {
      this.lastUrl = uri.toString();
      try {
        Intent intent = IntentHelper.createIntent(uri, scheme);
        Custompage537333.this.startActivity(intent);
        return true;
      }
      catch (Exception e) 
      {
        Toast.makeText(Custompage537333.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      }
      return false;
    }
    
    /**
     * Returns true when the link was handled here and the WebView must not load it, false to let
     * the WebView load it; checks run in order, app links first, then fixed schemes, then internal
     * handling.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String url = uri.toString();
      if (UriUtils.isAppLink(uri))
      {
        if (!IntentHelper.openAppLink(Custompage537333.this, uri)) {
          Toast.makeText(Custompage537333.this.getApplicationContext(), Custompage537333.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
        }
        this.lastUrl = uri.toString();
        return true;
      }
      if ("tel".equals(scheme)) {
        // DIAL opens the dialer with the number filled in rather than placing the call.
        launchIntentWithFallback("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
        return true;
      }
      if ((!Custompage537333.this.useInternalHandling) && (("sms".equals(scheme)) || ("smsto".equals(scheme)))) {
        launchIntentForUri(IntentFactory.buildUri(uri, 5432), scheme);
        return true;
      }
      if ("mailto".equals(scheme)) {
        launchIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme)) {
        launchIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme)) {
        launchIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme)) {
        launchIntentWithFallback("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      // This branch returns for every URI, so the asset and about:blank checks below run only when
      // internal handling is off.
      if (Custompage537333.this.useInternalHandling) {
        Uri externalUri = null;
        String externalUrl = null;
        try
        {
          // Web URIs stay in the WebView by returning false.
          if (UriUtils.isWebUri(uri)) {
            this.lastUrl = url;
            return false;
          }
          externalUri = IntentFactory.toExternalUri(uri);
          externalUrl = externalUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), externalUrl);
          }
          catch (ActivityNotFoundException notFound) {
            Toast.makeText(Custompage537333.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          this.lastUrl = externalUrl;
        }
        catch (Exception e) {
          // The toast names the most specific URL available: the web URI, the converted external
          // URI if conversion succeeded, otherwise the original.
          if (UriUtils.isWebUri(uri)) {
            Toast.makeText(Custompage537333.this.getApplicationContext(), Custompage537333.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
            this.lastUrl = url;
          } else if (externalUri != null) {
            Toast.makeText(Custompage537333.this.getApplicationContext(), Custompage537333.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
            this.lastUrl = externalUrl;
          } else {
            Toast.makeText(Custompage537333.this.getApplicationContext(), Custompage537333.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
            this.lastUrl = url;
          }
        }
        return true;
      }
      // This exact asset URL is left for the WebView to load.
      if ("file:///android_asset/webkit/".equals(url)) {
        return false;
      }
      if ("about:blank".equalsIgnoreCase(url)) {
        // Re-dispatch the previous link if it used a scheme handled outside the WebView
        Uri previousUri = Uri.parse(this.lastUrl);
        Uri matchedUri = null;
        if (previousUri != null) {
          String previousScheme = previousUri.getScheme();
          if (("mivorio".equals(previousScheme)) || ("tel".equals(previousScheme)) || ("mailto".equals(previousScheme)) || ("geo".equals(previousScheme)) || ("market".equals(previousScheme)) || ("vnd.youtube".equals(previousScheme)) || ("sms".equals(previousScheme)) || ("smsto".equals(previousScheme))) {
            matchedUri = previousUri;
          }
        }
        // Example: lastUrl "tel:123" reroutes through handleUrl and opens the dialer again; a
        // lastUrl with an unlisted scheme is loaded into the WebView instead.
        if (matchedUri != null) {
          handleUrl(view, matchedUri);
          return true;
        }
        view.loadUrl(this.lastUrl);
        return true;
      }
      this.lastUrl = url;
      return false;
    }
    
    /**
     * An errorMessageId of 0 suppresses the toast; failure returns false, which callers ignore.
     */
    private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageId) {
      this.lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        Custompage537333.this.startActivity(intent);
        return true;
      }
      catch (Exception e) {
        if (errorMessageId != 0) {
          Toast.makeText(Custompage537333.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
        }
      }
      return false;
    }
    
    @Override
    public final void onLoadResource(WebView view, String url) {}
    
    @Override
    public final void onPageFinished(WebView view, String url) {
      // Clears the loading flag and collapses the refresh item so the animation stops when the
      // page is done.
      Custompage537333.this.loading = false;
      if (Custompage537333.this.refreshItem != null) {
        MenuItemCompat.collapseActionView(Custompage537333.this.refreshItem);
      }
      // Pushes cookies set during the page load to storage.
      CookieSyncManager.getInstance().sync();
      // Clearing history on the blank page means the back key cannot return to it or the failed
      // page before it.
      if (url.equals("about:blank")) {
        view.clearHistory();
      }
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // about:blank is not recorded, so Retry and refresh still target the page that failed.
      if (!url.equals("about:blank")) {
        Custompage537333.this.currentUrl = url;
      }
      // Loading is marked before the animation starts so a menu built during this load also
      // animates.
      Custompage537333.this.loading = true;
      Custompage537333.this.startRefreshAnimation();
    }
    
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // Legacy callback; both error overloads end in handleLoadError with the failing URL.
      handleLoadError(view, failingUrl);
    }
    
    @Override
    @TargetApi(24)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      // The request URL is compared with currentUrl, so errors on subresources of the page are
      // ignored.
      handleLoadError(view, request.getUrl().toString());
    }
    
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
    }
    
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      WebResourceResponse response = super.shouldInterceptRequest(view, url);
      return response;
    }
    
    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // API 24 overload; both overloads route through handleUrl.
      return handleUrl(view, request.getUrl());
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty URL is swallowed: returning true keeps the WebView from loading it.
      if ((url == null) || (url.equals(""))) {
        this.lastUrl = url;
        return true;
      }
      return handleUrl(view, Uri.parse(url));
    }
  }
  
  private final class PageChromeClient extends WebChromeClient {
    private PageChromeClient() {}
    
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size, for example 5 MB estimated becomes a 10 MB quota.
      quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
    }
    
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      // When both permissions are already held the origin is allowed at once; otherwise the
      // callback is parked and permission is requested, after an explanation dialog if the system
      // asks for one.
      if (Custompage537333.this.geolocationEnabled) {
        if ((ContextCompat.checkSelfPermission(Custompage537333.this, "android.permission.ACCESS_FINE_LOCATION") == 0) && (ContextCompat.checkSelfPermission(Custompage537333.this, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
          callback.invoke(origin, true, false);
          return;
        }
        Custompage537333.this.geolocationCallback = callback;
        Custompage537333.this.geolocationOrigin = origin;
        if ((ActivityCompat.shouldShowRequestPermissionRationale(Custompage537333.this, "android.permission.ACCESS_FINE_LOCATION")) || (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537333.this, "android.permission.ACCESS_COARSE_LOCATION"))) {
          String message = Custompage537333.this.getString(R.string.location_permission_request);
          DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
              // -1 is the positive button, which starts the request; -2 is the negative button,
              // which denies; other values are ignored.
              switch (which) {
                default:
                  return;
                case -1:
                  ActivityCompat.requestPermissions(Custompage537333.this, Custompage537333.locationPermissions, 1);
                  return;
                case -2:
                  Custompage537333.this.geolocationCallback.invoke(Custompage537333.this.geolocationOrigin, false, false);
                  return;
              }
            }
          };
          new AlertDialog.Builder(Custompage537333.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
              // Dismissing the dialog without a button counts as a denial.
              Custompage537333.this.geolocationCallback.invoke(Custompage537333.this.geolocationOrigin, false, false);
            }
          }).create().show();
          return;
        }
        // No explanation needed, so the request goes straight to the system; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(Custompage537333.this, Custompage537333.locationPermissions, 1);
        return;
      }
      // With geolocation disabled every origin is denied, and the answer is not remembered.
      callback.invoke(origin, false, false);
    }
  }
}
