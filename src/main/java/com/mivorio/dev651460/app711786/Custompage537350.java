/*
 * Hosts one web page in a WebView as a toolbar screen. onCreate sets up JavaScript, storage, zoom
 * and downloads, then loads the intent's navigation page, the saved state or a default string
 * resource. A nested WebViewClient routes every navigation: special schemes go to other apps
 * through intents, and ordinary addresses stay in the view or open outside it, depending on
 * openLinksExternally. A nested WebChromeClient answers geolocation prompts by keeping the pending
 * callback and origin in fields that onRequestPermissionsResult later consumes. Page start and
 * finish events drive pageLoading, currentUrl and the refresh item's expanded action view, while
 * lifecycle callbacks pause and resume the WebView and cookie syncing.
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

public class Custompage537350 extends MivorioActivity
{
  /**
   * Requested together under request code 1, and onRequestPermissionsResult only acts on that same
   * code.
   */
  private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
  /**
   * Static, so one checker is shared by every instance of this screen.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
  /**
   * Assigned in onCreate; onDestroy, onKeyDown and onSaveInstanceState dereference it without a
   * null check, so they rely on onCreate having run first.
   */
  WebView webView;
  /**
   * A value of -1 marks the theme as not yet resolved, and onCreate resolves it only in that case.
   */
  int themeId = -1;
  private int index = -1;
  /**
   * When true, web addresses stay in the WebView and other addresses are converted and opened
   * outside it; when false, the sms and about:blank branches of handleUrlOverride become
   * reachable.
   */
  private boolean openLinksExternally = true;
  /**
   * Address of the last page that started loading, other than about:blank; refresh and load-error
   * handling both target it.
   */
  private String currentUrl;
  /**
   * Pending geolocation answer, set while a permission request or rationale dialog is outstanding.
   */
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;
  /**
   * When false, onCreate leaves WebView geolocation off and every page prompt is refused at once.
   */
  private boolean geolocationEnabled = false;
  MenuItem refreshItem;
  /**
   * True from onPageStarted until onPageFinished, so a menu built in the middle of a load can
   * still show the loading state.
   */
  private boolean pageLoading = false;
  /**
   * True between onResume and onPause; the connection-error dialog is only shown while this holds.
   */
  private boolean resumed;
  /**
   * Drives the built-in zoom, zoom support, overview mode and wide-viewport settings together in
   * onCreate.
   */
  private boolean zoomEnabled = true;
  
  // Calls a no-argument WebView method by reflection, ignoring failures.
  private void invokeWebViewMethod(String methodName)
  {
    if (this.webView != null) {
      try
      {
        // getMethod finds only public methods, including inherited ones, and the empty Class array
        // selects the overload with no parameters.
        WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
        return;
      }
      catch (NoSuchMethodException localNoSuchMethodException)
      {
        return;
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        return;
      }
      catch (InvocationTargetException localInvocationTargetException) {}
    }
  }
  
  protected final void refreshMenuIcon()
  {
    // refreshItem stays null until the options menu is inflated, so calls made before then do
    // nothing; onPageFinished collapses the view again.
    if (this.refreshItem != null) {
      MenuItemCompat.expandActionView(this.refreshItem);
    }
  }
  
  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Custompage537350_activity_title);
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
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Resolves the theme only if no earlier step set it.
    if (this.themeId == -1) {
      this.themeId = ThemeResolver.resolve(this);
    }
    setToolbarTitle(R.string.Custompage537350_activity_title);
    // The sync manager is created here, before onResume, onPause and onPageFinished call
    // getInstance on it.
    CookieSyncManager.createInstance(this);
    this.webView = findViewById(R.id.webView1);
    this.webView.setWebChromeClient(new PageChromeClient());
    // The WebView's geolocation setting is turned on only when the flag allows it, so pages
    // otherwise never reach the chrome client's prompt.
    if (this.geolocationEnabled) {
      this.webView.getSettings().setGeolocationEnabled(true);
    }
    this.webView.setWebViewClient(new PageWebViewClient());
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.webView.getSettings().setLightTouchEnabled(true);
    this.webView.getSettings().setDatabaseEnabled(true);
    // The database path is built from the package name, so each app install keeps its own web
    // databases.
    this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    this.webView.getSettings().setDomStorageEnabled(true);
    // Mixed-content mode and third-party cookies exist only from API 21, hence the version guard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      this.webView.getSettings().setMixedContentMode(2);
      CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    // Display controls are always hidden, so when zoomEnabled is true, zooming is by pinch only.
    this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
    this.webView.getSettings().setDisplayZoomControls(false);
    this.webView.getSettings().setSupportZoom(this.zoomEnabled);
    this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
    this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
    // Each download first tries a VIEW intent carrying the URL and its MIME type; if no activity
    // handles it, IntentHelper.openUrl is tried, and if that also fails, a toast reports it.
    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setDataAndType(Uri.parse(url), mimeType);
        try
        {
          Custompage537350.this.startActivity(localIntent);
          return;
        }
        catch (ActivityNotFoundException localActivityNotFoundException)
        {
          try
          {
            IntentHelper.openUrl(Custompage537350.this.webView.getContext(), url);
          }
          catch (ActivityNotFoundException e2)
          {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    // Content precedence is the intent extra first, then saved state, then the default resource
    // URL.
    String navigationPage = "";
    Intent localIntent = getIntent();
    if (localIntent != null) {
      // getStringExtra gives null when the extra is absent, which the next check treats the same
      // as an empty string.
      navigationPage = localIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
    }
    if ((navigationPage != null) && (!navigationPage.equals("")))
    {
      String pageUrl = "file:///android_asset/Custompage537350" + navigationPage;
      this.webView.loadUrl(pageUrl);
    }
    else if (paramBundle != null)
    {
      // WebView state saved in onSaveInstanceState is restored only when no navigation page was
      // requested.
      this.webView.restoreState(paramBundle);
    }
    else
    {
      this.webView.loadUrl(getString(R.string.Custompage537350_webview_content));
    }
    // The content ad is requested after the page load starts; onDelayedAdLoad requests it again.
    AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.webview_options_menu, paramMenu);
    // If the page started loading before the menu existed, the earlier expand call did nothing, so
    // the loading state is applied here.
    this.refreshItem = paramMenu.findItem(R.id.refresh);
    if (this.pageLoading) {
      refreshMenuIcon();
    }
    return super.onCreateOptionsMenu(paramMenu);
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
    // The WebView is destroyed before the activity's own teardown runs.
    webView.destroy();
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent)
  {
    // The back key walks back through the WebView history before the activity handles it.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack()))
    {
      this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, paramKeyEvent);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    // Any item other than refresh goes to the superclass.
    if (paramMenuItem.getItemId() != R.id.refresh) {
      return super.onOptionsItemSelected(paramMenuItem);
    }
    if (this.webView != null)
    {
      // Reloading currentUrl, not reload(), matters after an error: the view then shows
      // about:blank, but currentUrl still holds the failed page, so refresh asks for that page
      // again.
      if (this.currentUrl != null)
      {
        this.webView.loadUrl(this.currentUrl);
        return true;
      }
      this.webView.reload();
      return true;
    }
    return true;
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Pauses the WebView through reflection so a missing or failing method does not stop the
    // lifecycle.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    // Cleared so a load error that arrives while paused does not show a dialog.
    this.resumed = false;
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Other request codes, or a result with no pending geolocation answer, go to the superclass
    // unchanged.
    if ((requestCode != 1) || (this.geoCallback == null) || (this.geoOrigin == null))
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // Location is allowed only when every requested permission was granted.
    boolean granted = grantResults.length > 0;
    // An empty grantResults counts as denied; a single value other than 0, the granted constant,
    // denies as well.
    for (int result : grantResults)
    {
      if (result != 0)
      {
        granted = false;
        break;
      }
    }
    // The third argument false tells the WebView not to remember the decision, so the origin will
    // be asked again later.
    this.geoCallback.invoke(this.geoOrigin, granted, false);
    // Cleared so a later result cannot answer an old request twice.
    this.geoCallback = null;
    this.geoOrigin = null;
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
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    // The WebView's history goes into the same bundle that onCreate restores when no navigation
    // page is given.
    this.webView.saveState(paramBundle);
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
  
  private final class PageChromeClient
    extends WebChromeClient
  {
    private PageChromeClient() {}
    
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater paramQuotaUpdater)
    {
      // Grants twice the estimated size, for example 10 MB for a 5 MB estimate, whatever quota was
      // asked for.
      paramQuotaUpdater.updateQuota(2L * estimatedDatabaseSize);
    }
    
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback paramCallback)
    {
      if (Custompage537350.this.geolocationEnabled)
      {
        // When both permissions are already held, the origin is allowed at once without
        // remembering the answer.
        if ((ContextCompat.checkSelfPermission(Custompage537350.this, "android.permission.ACCESS_FINE_LOCATION") == 0) && (ContextCompat.checkSelfPermission(Custompage537350.this, "android.permission.ACCESS_COARSE_LOCATION") == 0))
        {
          paramCallback.invoke(origin, true, false);
          return;
        }
        // Remember the request until the permission result arrives.
        Custompage537350.this.geoCallback = paramCallback;
        Custompage537350.this.geoOrigin = origin;
        // With no rationale due for either permission, the system request goes out directly;
        // otherwise a dialog explains it first.
        if ((!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537350.this, "android.permission.ACCESS_FINE_LOCATION")) && (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage537350.this, "android.permission.ACCESS_COARSE_LOCATION")))
        {
          ActivityCompat.requestPermissions(Custompage537350.this, Custompage537350.locationPermissions, 1);
          return;
        }
        String message = Custompage537350.this.getString(R.string.location_permission_request);
        DialogInterface.OnClickListener rationaleListener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialog, int which)
          {
            // -2 is the negative button and -1 the positive one, matching the Cancel and OK
            // buttons set below.
            switch (which)
            {
            case -2:
              // Cancel refuses location for the stored origin.
              Custompage537350.this.geoCallback.invoke(Custompage537350.this.geoOrigin, false, false);
              return;
            case -1:
              ActivityCompat.requestPermissions(Custompage537350.this, Custompage537350.locationPermissions, 1);
              return;
            default:
              return;
            }
          }
        };
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
        {
          @Override
          public final void onCancel(DialogInterface dialog)
          {
            // Dismissing the dialog with back or an outside touch also refuses location.
            Custompage537350.this.geoCallback.invoke(Custompage537350.this.geoOrigin, false, false);
          }
        };
        new AlertDialog.Builder(Custompage537350.this).setMessage(message).setPositiveButton(android.R.string.ok, rationaleListener).setNegativeButton(android.R.string.cancel, rationaleListener).setOnCancelListener(cancelListener).create().show();
        return;
      }
      // With geolocation switched off, every prompt is refused.
      paramCallback.invoke(origin, false, false);
    }
  }
  
  private final class PageWebViewClient
    extends WebViewClient
  {
    /**
     * Last address handled here; when the view is sent to about:blank, this value is replayed
     * instead.
     */
    String lastUrl = "";
    
    private PageWebViewClient() {}
    
    private void handleLoadError(final WebView paramWebView, String failingUrl)
    {
      // Only a failure of the main page, matched against currentUrl, is handled; errors for other
      // addresses, such as a failing image, are ignored.
      if ((Custompage537350.this.currentUrl != null) && (Custompage537350.this.currentUrl.equals(failingUrl)))
      {
        // onPageStarted skips about:blank, so currentUrl keeps the failed page for Retry and
        // refresh.
        paramWebView.loadUrl("about:blank");
        // The dialog is shown only while the activity is resumed and not finishing.
        if ((Custompage537350.this.resumed) && (!Custompage537350.this.isFinishing()))
        {
          AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537350.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
          {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
              if (Custompage537350.this.currentUrl != null) {
                paramWebView.loadUrl(Custompage537350.this.currentUrl);
              }
            }
          });
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
          {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
              dialog.dismiss();
            }
          });
          builder.create().show();
        }
      }
    }
    
    private boolean launchExternalUri(Uri paramUri, String scheme)
    {
      // Recorded before launching, so it updates even when no app can take the intent.
      this.lastUrl = paramUri.toString();
      try
      {
        Custompage537350.this.startActivity(IntentHelper.createIntent(paramUri, scheme));
        return true;
      }
      catch (Exception localException)
      {
        Toast.makeText(Custompage537350.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      }
      return false;
    }
    
    private boolean handleUrlOverride(WebView paramWebView, Uri paramUri)
    {
      // Returning true keeps the WebView from loading the address; false lets it load. The checks
      // run in order: app links, then tel, sms, mailto, geo, market and vnd.youtube, then the
      // external-links branch, then the asset and blank-page cases.
      String scheme = paramUri.getScheme();
      String url = paramUri.toString();
      if (UriUtils.isAppLink(paramUri))
      {
        if (!IntentHelper.openAppLink(Custompage537350.this, paramUri)) {
          Toast.makeText(Custompage537350.this.getApplicationContext(), Custompage537350.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(paramUri)), Toast.LENGTH_SHORT).show();
        }
        this.lastUrl = paramUri.toString();
        return true;
      }
      if ("tel".equals(scheme))
      {
        // DIAL opens the dialer with the number filled in rather than placing the call.
        launchIntentAction("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(paramUri), 5432), R.string.dialer_not_available);
        return true;
      }
      // sms and smsto are handled here only when links stay in the app; otherwise they fall into
      // the external branch below.
      if ((!Custompage537350.this.openLinksExternally) && (("sms".equals(scheme)) || ("smsto".equals(scheme))))
      {
        launchExternalUri(IntentFactory.buildUri(paramUri, 5432), scheme);
        return true;
      }
      if ("mailto".equals(scheme))
      {
        launchIntentAction("android.intent.action.VIEW", IntentFactory.buildUri(paramUri, 5418), R.string.no_email_clients_configured);
        return true;
      }
      if ("geo".equals(scheme))
      {
        launchIntentAction("android.intent.action.VIEW", IntentFactory.buildUri(paramUri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      if ("market".equals(scheme))
      {
        launchIntentAction("android.intent.action.VIEW", IntentFactory.buildUri(paramUri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      if ("vnd.youtube".equals(scheme))
      {
        launchIntentAction("android.intent.action.VIEW", IntentFactory.buildUri(paramUri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      // Every path in this branch returns, so the about:blank replay further down is reached only
      // when openLinksExternally is false.
      if (Custompage537350.this.openLinksExternally)
      {
        Uri externalUri = null;
        String externalUrl = null;
        try
        {
          // Web addresses still load in the WebView even in external mode.
          if (UriUtils.isWebUri(paramUri))
          {
            this.lastUrl = url;
            return false;
          }
          externalUri = IntentFactory.toExternalUri(paramUri);
          externalUrl = externalUri.toString();
          try
          {
            // A missing handler is caught here; any other exception from this call or the
            // conversion skips to the reporting code below.
            IntentHelper.openUrl(paramWebView.getContext(), externalUrl);
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
            Toast.makeText(Custompage537350.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          this.lastUrl = externalUrl;
          return true;
        }
        catch (Exception localException) {}
        // Opening the link failed: report which address could not be opened.
        if (UriUtils.isWebUri(paramUri))
        {
          Toast.makeText(Custompage537350.this.getApplicationContext(), Custompage537350.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(paramUri))), Toast.LENGTH_SHORT).show();
        }
        else
        {
          // A non-null externalUri means the conversion succeeded but a later step threw, so the
          // converted address is reported and recorded.
          if (externalUri != null)
          {
            Toast.makeText(Custompage537350.this.getApplicationContext(), Custompage537350.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
            this.lastUrl = externalUrl;
            return true;
          }
          Toast.makeText(Custompage537350.this.getApplicationContext(), Custompage537350.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(paramUri)), Toast.LENGTH_SHORT).show();
        }
        this.lastUrl = url;
        return true;
      }
      // This asset address always loads in the view.
      if ("file:///android_asset/webkit/".equals(url)) {
        return false;
      }
      if ("about:blank".equalsIgnoreCase(url))
      {
        // A blank page after a special-scheme link: handle that link again instead of showing the blank page.
        Uri lastUri = Uri.parse(this.lastUrl);
        boolean specialScheme = false;
        // The replay applies only to these special schemes; any other last address is simply
        // loaded again.
        if (lastUri != null)
        {
          String lastScheme = lastUri.getScheme();
          if (("mivorio".equals(lastScheme)) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme))
              || ("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme))
              || ("sms".equals(lastScheme)) || ("smsto".equals(lastScheme))) {
            specialScheme = true;
          }
        }
        if (specialScheme)
        {
          // The recursive call is routed by lastUri's scheme branch, so it cannot reach this
          // about:blank case again.
          handleUrlOverride(paramWebView, lastUri);
          return true;
        }
        paramWebView.loadUrl(this.lastUrl);
        return true;
      }
      // Any other address loads in the WebView and becomes the one replayed after a blank page.
      this.lastUrl = url;
      return false;
    }
    
    private boolean launchIntentAction(String action, Uri paramUri, int errorMessageId)
    {
      // Recorded before the intent starts, so a later about:blank replays this link even if
      // launching fails.
      this.lastUrl = paramUri.toString();
      try
      {
        Intent intent = new Intent(action, paramUri);
        Custompage537350.this.startActivity(intent);
        return true;
      }
      catch (Exception localException)
      {
        // An id of 0 skips the toast and only returns false.
        if (errorMessageId != 0) {
          Toast.makeText(Custompage537350.this.getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
        }
      }
      return false;
    }
    
    @Override
    public final void onLoadResource(WebView paramWebView, String url) {}
    
    @Override
    public final void onPageFinished(WebView paramWebView, String url)
    {
      Custompage537350.this.pageLoading = false;
      if (Custompage537350.this.refreshItem != null) {
        MenuItemCompat.collapseActionView(Custompage537350.this.refreshItem);
      }
      // Cookies are flushed to storage after each finished page.
      CookieSyncManager.getInstance().sync();
      // Clearing history on the blank error page keeps the back key in onKeyDown from walking into
      // pages loaded before it.
      if (url.equals("about:blank")) {
        paramWebView.clearHistory();
      }
    }
    
    @Override
    public final void onPageStarted(WebView paramWebView, String url, Bitmap paramBitmap)
    {
      // about:blank is skipped so the page that failed stays the target for Retry and refresh.
      if (!url.equals("about:blank")) {
        Custompage537350.this.currentUrl = url;
      }
      Custompage537350.this.pageLoading = true;
      // Before the menu is inflated this does nothing; onCreateOptionsMenu catches up using
      // pageLoading.
      Custompage537350.this.refreshMenuIcon();
    }
    
    @Override
    public final void onReceivedError(WebView paramWebView, int errorCode, String description, String failingUrl)
    {
      // Both error callbacks hand only the failing URL to handleLoadError, so they behave the
      // same.
      handleLoadError(paramWebView, failingUrl);
    }
    
    @Override
    @TargetApi(24)
    public final void onReceivedError(WebView paramWebView, WebResourceRequest paramWebResourceRequest, WebResourceError paramWebResourceError)
    {
      paramWebResourceError.getErrorCode();
      handleLoadError(paramWebView, paramWebResourceRequest.getUrl().toString());
    }
    
    @Override
    public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
    {
      super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
    }
    
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView paramWebView, String url)
    {
      return super.shouldInterceptRequest(paramWebView, url);
    }
    
    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, WebResourceRequest paramWebResourceRequest)
    {
      // The request form passes its Uri directly into the same routing as the string form.
      return handleUrlOverride(paramWebView, paramWebResourceRequest.getUrl());
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String url)
    {
      // A null or empty address is consumed, so the WebView loads nothing, and it is stored as
      // lastUrl.
      if ((url == null) || (url.equals("")))
      {
        this.lastUrl = url;
        return true;
      }
      return handleUrlOverride(paramWebView, Uri.parse(url));
    }
  }
}
