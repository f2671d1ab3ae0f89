/*
 * Shows one web page in a WebView with a toolbar, a refresh menu item, an ad slot and geolocation
 * support, and routes links the WebView should not load itself to other apps through intents. The
 * WebViewClient follows each load: lastPageUrl keeps the current page for Retry and refresh, and
 * lastRequestUrl keeps the last requested link so a blank page can be replaced by it. The
 * ChromeClient grants or asks for location permission, keeping the pending callback in shared
 * fields until onRequestPermissionsResult answers it. Lifecycle methods pause and resume the
 * WebView and cookie syncing, save and restore its state, and set isResumed, which decides whether
 * the error dialog may be shown.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage537337 extends MivorioActivity {
  WebView webView;
  MenuItem refreshItem;
  /**
   * URL of the page that is loading or was last loaded, never about:blank; Retry and the refresh
   * item reload it.
   */
  private String lastPageUrl;
  /**
   * True between onResume and onPause; the error dialog is only built while this is true.
   */
  private boolean isResumed;

  /**
   * -1 means no theme has been resolved yet; onCreate resolves it once.
   */
  int styleId = -1;

  private int pendingIndex = -1;
  /**
   * When true, any link not handled by an earlier branch of handleUrl goes through the generic
   * external-URI path, and sms and smsto links skip their own branch.
   */
  private boolean handleUnknownSchemes = true;
  /**
   * Lets onCreateOptionsMenu show the loading state when the menu is created after a load has
   * already started.
   */
  private boolean isPageLoading = false;
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;

  /**
   * Geolocation request waiting for the runtime permission answer; it is set before permissions
   * are requested and cleared once the answer is passed on.
   */
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;

  /**
   * Both location permissions are asked for together under request code 1, and the grant is only
   * given if both are granted.
   */
  private static String[] locationPermissions = new String[] {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  /**
   * Static, so one checker is shared by every instance of this activity.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

  private final class CustomWebViewClient extends WebViewClient {
    /**
     * Last link this client took in, opened elsewhere, or tried to open; when about:blank is
     * requested, handleUrl replaces it with this value.
     */
    String lastRequestUrl = "";

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // The load is over, so the refresh item leaves its expanded loading view.
      isPageLoading = false;
      if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }

      CookieSyncManager.getInstance().sync();

      // Clear history when 'about:blank' page is loaded.
      if (url.equals("about:blank")) {
        // A page blanked after an error clears its history, so the back key does not step back
        // through the blank page.
        view.clearHistory();
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // about:blank is skipped so lastPageUrl keeps the real page that Retry and refresh reload.
      if (!url.equals("about:blank")) {
        lastPageUrl = url;
      }

      isPageLoading = true;
      refreshMenuIcon();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      // Older API level callback; both error callbacks go through one shared handler.
      onReceivedErrorInternal(view, failingUrl);
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
      error.getErrorCode();
      onReceivedErrorInternal(view, request.getUrl().toString());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty URL is recorded and not loaded; returning true tells the WebView the link
      // is handled.
      if (url == null || url.equals("")) {
        lastRequestUrl = url;
        return true;
      } else {
        return handleUrl(view, Uri.parse(url));
      }
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return handleUrl(view, request.getUrl());
    }

    private void onReceivedErrorInternal(WebView view, String failingUrl) {
      // Only a failure of the page itself counts; a failing image or script has a different URL
      // and leaves the page as it is.
      if (lastPageUrl != null && lastPageUrl.equals(failingUrl)) {
        // Blank the page; the failed URL is loaded again if user presses 'Retry' on the dialog.
        view.loadUrl("about:blank");

        // The page is already blank, but no dialog is built for an activity that is paused or
        // closing.
        if (!isResumed || isFinishing()) {
          return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537337.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Retry reads lastPageUrl when the button is pressed, not when the dialog was built.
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

    /**
     * Decides for each navigation whether the WebView loads it (false) or the link is handled here
     * (true). The checks run in order and the first match wins: app links, tel, sms and smsto
     * (only when handleUnknownSchemes is false), mailto, geo, market, vnd.youtube, then the
     * generic branch, then the asset and about:blank cases. Every branch that returns true records
     * the link in lastRequestUrl.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String urlScheme = uri.getScheme();
      String url = uri.toString();

      // If the app link cannot be opened, only a toast shows; the link is still taken in so the
      // WebView does not load it.
      if (UriUtils.isAppLink(uri)) {
        if (!IntentHelper.openAppLink(Custompage537337.this, uri)) {
          Toast.makeText(
              getApplicationContext(),
              getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
              Toast.LENGTH_SHORT).show();
        }

        lastRequestUrl = uri.toString();
        return true;
      } else if ("tel".equals(urlScheme)) {
        // The tel URI is rewritten by UriUtils.getDialUri and opened in the dialer; a failure
        // shows the dialer toast.
        launchActionWithToast(
            Intent.ACTION_DIAL,
            IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432),
            R.string.dialer_not_available);
        return true;
      } else if (handleUnknownSchemes == false && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
        launchIntentForUri(IntentFactory.buildUri(uri, 5432), urlScheme);
        return true;
      } else if ("mailto".equals(urlScheme)) {
        launchActionWithToast(
            Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5418),
            R.string.no_email_clients_configured);
        return true;
      } else if ("geo".equals(urlScheme)) {
        launchActionWithToast(
            Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5418),
            R.string.no_app_found_to_open_map_location);
        return true;
      } else if ("market".equals(urlScheme)) {
        launchActionWithToast(
            Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5432),
            R.string.no_app_found_to_open_market_link);
        return true;
      } else if ("vnd.youtube".equals(urlScheme)) {
        launchActionWithToast(
            Intent.ACTION_VIEW,
            IntentFactory.buildUri(uri, 5383),
            R.string.no_app_found_to_open_url);
        return true;
      } else if (handleUnknownSchemes) {
        String newUrl = null;

        Uri newUri = null;
        try {
          // Web URIs stay in the WebView; returning false lets it load them.
          if (UriUtils.isWebUri(uri)) {
            lastRequestUrl = url;
            return false;
          }

          // Any other scheme is turned into an external URI and given to another app; a missing
          // app only brings a toast, and the link is still taken in.
          newUri = IntentFactory.toExternalUri(uri);
          newUrl = newUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), newUrl);
          } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                getApplicationContext(),
                R.string.no_app_found_to_open_url,
                Toast.LENGTH_SHORT).show();
          }

          lastRequestUrl = newUrl;
          return true;
        } catch (Exception ex) {
          if (UriUtils.isWebUri(uri)) {
            Toast.makeText(
                getApplicationContext(),
                getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))),
                Toast.LENGTH_SHORT).show();
            lastRequestUrl = url;
            return true;
          } else {
            if (newUri != null) {
              Toast.makeText(
                  getApplicationContext(),
                  getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(newUri)),
                  Toast.LENGTH_SHORT).show();
              lastRequestUrl = newUrl;
              return true;
            } else {
              Toast.makeText(
                  getApplicationContext(),
                  getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)),
                  Toast.LENGTH_SHORT).show();
              lastRequestUrl = url;
              return true;
            }
          }
        }
      } else if ("file:///android_asset/webkit/".equals(url)) {
        return false;
      } else if ("about:blank".equalsIgnoreCase(url)) {
        // Navigate to the previously requested url instead of the blank page.
        Uri prevUri = Uri.parse(lastRequestUrl);
        if (prevUri != null) {
          String prevScheme = prevUri.getScheme();
          if ("mivorio".equals(prevScheme)
              || "tel".equals(prevScheme)
              || "mailto".equals(prevScheme)
              || "geo".equals(prevScheme)
              || "market".equals(prevScheme)
              || "vnd.youtube".equals(prevScheme)
              || "sms".equals(prevScheme)
              || "smsto".equals(prevScheme)) {
            // The recursive call cannot reach this branch again, because prevUri has one of the
            // listed schemes and is not about:blank.
            handleUrl(view, prevUri);
            return true;
          }
        }

        view.loadUrl(lastRequestUrl);
        return true;
      } else {
        lastRequestUrl = url;
        return false;
      }
    }

    /**
     * lastRequestUrl is set before the attempt, so an about:blank request can replay this link
     * even when no activity handled it. Returns false after a failure; a resource id of 0 means no
     * toast.
     */
    private boolean launchActionWithToast(String action, Uri uri, int errorMessageResId) {
      lastRequestUrl = uri.toString();

      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception ex) {
        if (errorMessageResId != 0) {
          Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
        }
        return false;
      }
    }

    /**
     * Builds the intent through IntentHelper from the URI and its scheme; any exception turns into
     * a toast and false.
     */
    private boolean launchIntentForUri(Uri uri, String scheme) {
      lastRequestUrl = uri.toString();

      try {
        Intent intent = IntentHelper.createIntent(uri, scheme);
        Custompage537337.this.startActivity(intent);
      } catch (Exception e) {
        Toast.makeText(
            getApplicationContext(),
            R.string.no_app_found_to_open_url,
            Toast.LENGTH_SHORT).show();
        return false;
      }

      return true;
    }
  }

  private final class CustomChromeClient extends WebChromeClient {
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
        long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Each request for more storage gets double the page's estimate; an estimate of 5 MB gives a
      // 10 MB quota.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
        GeolocationPermissions.Callback callback) {
      // The third invoke argument is false, so no answer is kept by the WebView and every request
      // comes through this method.
      if (!geolocationEnabled) {
        callback.invoke(origin, false, false);
        return;
      }

      if (ContextCompat.checkSelfPermission(
              Custompage537337.this,
              Manifest.permission.ACCESS_FINE_LOCATION
          ) == PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(
              Custompage537337.this,
              Manifest.permission.ACCESS_COARSE_LOCATION
          ) == PackageManager.PERMISSION_GRANTED) {
        callback.invoke(origin, true, false);
        return;
      }

      // Stored for the dialog listeners and onRequestPermissionsResult, which invoke the callback
      // after this method returns.
      geoCallback = callback;
      geoOrigin = origin;

      // If either permission needs a rationale, a dialog explains it first; OK asks for the
      // permissions, while Cancel or dismissing denies the request at once.
      if (ActivityCompat.shouldShowRequestPermissionRationale(
              Custompage537337.this,
              Manifest.permission.ACCESS_FINE_LOCATION)
          || ActivityCompat.shouldShowRequestPermissionRationale(
              Custompage537337.this,
              Manifest.permission.ACCESS_COARSE_LOCATION)) {
        String message = getString(R.string.location_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            switch (id) {
              case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(
                  Custompage537337.this,
                  locationPermissions,
                  1);
                break;

              case DialogInterface.BUTTON_NEGATIVE:
                geoCallback.invoke(geoOrigin, false, false);
                break;
            }
          }
        };

        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            geoCallback.invoke(geoOrigin, false, false);
          }
        };

        new AlertDialog.Builder(Custompage537337.this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .setOnCancelListener(cancelListener)
            .create()
            .show();
      } else {
        // No rationale is needed, so the system prompt is shown directly with request code 1.
        ActivityCompat.requestPermissions(Custompage537337.this, locationPermissions, 1);
      }
    }
  }

  /**
   * Looks up a public no-argument WebView method by name and calls it on webView; any reflection
   * failure leaves the WebView as it is.
   */
  private void invokeWebViewMethod(String method) {
    if (webView != null) {
      // Invoke the WebView method by reflection; failures are ignored.
      try {
        Method m = WebView.class.getMethod(method);
        m.invoke(webView);
      } catch (NoSuchMethodException e) {

      } catch (IllegalAccessException e) {

      } catch (InvocationTargetException e) {

      }
    }
  }

  /**
   * Expands the refresh item's action view to show that a page is loading; onPageFinished
   * collapses it again.
   */
  protected final void refreshMenuIcon() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage537337_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray() {
    // Parent class names come from a string array resource.
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected boolean isParentReachable() {
    // The check is done by the shared static ParentChecker with the key "material".
    return parentChecker.isReachable(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The base class's onCreate must run first, since it sets the layout that findViewById below
    // relies on.
    super.onCreate(savedInstanceState);

    if (styleId == -1) {
      styleId = ThemeResolver.resolve(this);
    }

    setToolbarTitle(R.string.Custompage537337_activity_title);
    CookieSyncManager.createInstance(this);
    webView = findViewById(R.id.webView1);

    // Both clients are set before any loadUrl, so the first navigation already goes through
    // handleUrl and the geolocation handler.
    webView.setWebChromeClient(new CustomChromeClient());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }

    webView.setWebViewClient(new CustomWebViewClient());

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);

    webView.getSettings().setDatabaseEnabled(true);
    // Web SQL databases are kept under the app's private databases folder, built from the package
    // name.
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // With zoomEnabled, pinch zoom works but the on-screen zoom buttons stay hidden, and pages
    // open zoomed out to their wide viewport.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);

    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // A download is first offered to an app for its MIME type; if none exists, the URL is opened
    // through IntentHelper, and only then does a toast show.
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
          try {
            IntentHelper.openUrl(webView.getContext(), url);
          } catch (ActivityNotFoundException e2) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
        }
      }
    });

    String test = "";
    Intent _isIntent = this.getIntent();
    if (_isIntent != null) {
      // A page name passed in the intent wins over saved state and the default content.
      test = _isIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
    }
    if (test != null && !test.equals("")) {
      String file = "file:///android_asset/"
          + "Custompage537337" + test;
      webView.loadUrl(file);
    } else if (savedInstanceState != null) {
      // Brings back the WebView history and page saved by onSaveInstanceState.
      webView.restoreState(savedInstanceState);
    } else {
      // With no page name and no saved state, the URL held in a string resource is loaded.
      webView.loadUrl(getString(R.string.Custompage537337_webview_content));
    }

    final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.webview_options_menu, menu);
    // The item is kept so the WebView client can expand or collapse it during loads.
    refreshItem = menu.findItem(R.id.refresh);

    // The load may have started before the menu existed, so the loading state is shown now.
    if (isPageLoading) {
      refreshMenuIcon();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
    // Loads the content ad again into the same layout slot used in onCreate.
    AdLoader.loadAd(this, adLayout, AdConfig.AdUnits.CONTENT);
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before the base class tears the activity down.
    webView.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back moves through the WebView history first and only leaves the activity when there is no
    // earlier page.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          // After an error the WebView shows about:blank, so reload() would reload the blank page;
          // lastPageUrl loads the real page again.
          if (lastPageUrl != null) {
            webView.loadUrl(lastPageUrl);
          } else {
            webView.reload();
          }
        }
        return true;

      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();

    // Pauses the WebView through reflection, then stops cookie syncing, mirroring onResume.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    isResumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Ignore unknown requests.
    if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    // All requested permissions must be granted.
    boolean result = (grantResults.length > 0);
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        result = false;
        break;
      }
    }

    geoCallback.invoke(geoOrigin, result, false);
    // Clearing the pending pair makes a repeated or late result fall through to the base class.
    geoCallback = null;
    geoOrigin = null;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Resumes the WebView through reflection and restarts cookie syncing before isResumed allows
    // error dialogs again.
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    isResumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the WebView history in the bundle that onCreate restores when no page name is passed.
    webView.saveState(outState);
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
  protected void setContentView() {
    // Called by the base class to set the layout holding the webView1 WebView and the ad layout
    // that onCreate looks up.
    setContentView(R.layout.webview_main);
  }
}
