/*
 * Shows a web page inside a WebView and decides, link by link, what the page may load itself and
 * what goes to other apps. onCreate sets up the WebView's settings, download handling and two
 * clients, then loads a bundled asset named by an intent extra, a saved state, or a URL from a
 * string resource. PageViewClient sends each navigation through handleUrl, which records
 * currentUrl and lastUri and returns true when it has dealt with a link itself. PageChromeClient
 * answers location prompts, keeping the WebView callback in pendingGeoCallback and
 * pendingGeoOrigin until a dialog or onRequestPermissionsResult gives the answer. The loading flag
 * and refreshItem connect page callbacks to the options menu, so the refresh spinner shows
 * whichever of the two is ready first.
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
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage540556 extends MivorioActivity {
  /**
   * Last non-blank URL seen in onPageStarted. Refresh and Retry reload it, and showConnectionError
   * reacts only to failures of this URL.
   */
  private String currentUrl;
  /**
   * True between onResume and onPause. showConnectionError shows its dialog only while this is
   * true.
   */
  private boolean resumed;
  /**
   * Static, so every instance of this activity shares it. isParentReachable queries it with the
   * "material" key.
   */
  private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();
  WebView webView;
  MenuItem refreshItem;
  /**
   * -1 means not yet resolved. onCreate resolves it through ThemeResolver only while it still
   * holds -1.
   */
  int themeColor = -1;
  private int statusCode = -1;
  /**
   * When true, handleUrl passes non-web links to external apps and sms/smsto fall into that
   * external path. When false, sms links use openWithIntent and about:blank replays lastUri.
   */
  private boolean openExternalLinks = true;

  /**
   * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it because the
   * menu may be built after a load has already started.
   */
  private boolean loading = false;

  /**
   * While false, onCreate leaves WebView geolocation off and every location prompt is denied at
   * once, without any permission request.
   */
  private boolean geolocationEnabled  = false;
  /**
   * Sets built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
   */
  private boolean zoomEnabled         = true;
  /**
   * Holds the WebView's location callback and origin while a rationale dialog or permission
   * request is pending; both are cleared after onRequestPermissionsResult answers.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;
  /**
   * Request code that onRequestPermissionsResult matches to tell its own location request apart
   * from others.
   */
  private static final int PERMISSION_REQUEST_GEOLOCATION = 1;
  private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  // Calls a no-argument WebView method by name via reflection, ignoring failures.
  private void invokeWebViewMethod(String methodName) {
    // Guards calls made before onCreate has assigned webView.
    if (webView == null) return;
    try {
      // getMethod finds only public methods; a missing or failing method is swallowed, so the
      // lifecycle call simply does nothing.
      WebView.class.getMethod(methodName).invoke(webView);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
    }
  }

  /**
   * Does nothing until onCreateOptionsMenu has set refreshItem; that method catches up by checking
   * loading.
   */
  protected final void showRefreshSpinner() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage540556_activity_title);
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
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected boolean isParentReachable() {
    return activityHelper.isReachable(this, "material");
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
    super.onCreate(savedInstanceState);
    // For example, a subclass or earlier code that set themeColor to a real color keeps it; only
    // -1 triggers resolution.
    if (themeColor == -1) themeColor = ThemeResolver.resolve(this);
    setToolbarTitle(R.string.Custompage540556_activity_title);
    // Creates the CookieSyncManager singleton before onResume, onPause and onPageFinished call
    // getInstance on it.
    CookieSyncManager.createInstance(this);
    webView = findViewById(R.id.webView1);
    webView.setWebChromeClient(new PageChromeClient());
    if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
    webView.setWebViewClient(new PageViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // The database path is built from the package name, e.g. "/data/data/<package>/databases/".
    webView.getSettings().setDatabasePath("/data/data/"+this.getPackageName()+"/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    // Mixed content mode and the third-party cookie setting exist only from Lollipop on, so they
    // are set behind this check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    // With zoomEnabled true, pinch zoom works through the built-in controls while the on-screen
    // zoom buttons stay hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // A download is first offered to any app that handles its URL and MIME type, then opened
    // through IntentHelper.openUrl, and only if both fail is a toast shown.
    webView.setDownloadListener(new DownloadListener() {
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(url), mimetype);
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

    String navPage="";
    android.content.Intent dataIntent = this.getIntent();
    // getStringExtra returns null when the extra is absent, which the null check below treats like
    // an empty page name.
    if (dataIntent !=null) navPage = dataIntent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
      if (navPage !=null && !navPage.equals("")) {
        String pageUrl = "file:///android_asset/Custompage540556"+navPage;
        webView.loadUrl(pageUrl);
      } else {
        // A saved state is restored only when no navigation page was asked for; an explicit page
        // always loads fresh, even on recreation.
        if (savedInstanceState!=null) {
          webView.restoreState(savedInstanceState);
        } else {
          webView.loadUrl(getString(R.string.Custompage540556_webview_content));
        }
      }
    // The content ad is requested here and again from onDelayedAdLoad.
    AdLoader.loadAd(
      Custompage540556.this,
      findViewById(R.id.contentAdLayout),
      AdConfig.AdUnits.CONTENT
    );
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    refreshItem = menu.findItem(R.id.refresh);
    // A page may have started loading before the menu existed, so the spinner is shown here to
    // match.
    if (loading) showRefreshSpinner();
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadAd(
      Custompage540556.this,
      findViewById(R.id.contentAdLayout),
      AdConfig.AdUnits.CONTENT
    );
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before the superclass tears down the activity.
    webView.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int i, KeyEvent keyevent) {
    // Back first steps through the WebView's history and only leaves the page when there is
    // nothing left to go back to.
    if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    } else {
      return super.onKeyDown(i, keyevent);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int i = menuItem.getItemId();
    switch (i) {
      case R.id.refresh: {
        if (webView != null) {
          // After a connection error the view shows about:blank, so reload() would only reload the
          // blank page. currentUrl still holds the page that failed.
          if (currentUrl != null) {
            webView.loadUrl(currentUrl);
          } else {
            webView.reload();
          }
        }
        return true;
      }
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected void onPause() {
    super.onPause();
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    // Handles only this class's location request while a callback is waiting; any other result
    // goes to the superclass.
    if (requestCode == PERMISSION_REQUEST_GEOLOCATION && pendingGeoCallback != null && pendingGeoOrigin != null) {
      // An empty result array, as from an interrupted request, counts as denial. For example,
      // [GRANTED, DENIED] also gives false, because both permissions must be granted.
      boolean granted = grantResults.length > 0;
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          granted = false;
          break;
        }
      }
      // The last argument, false, tells the WebView not to remember this decision, so the next
      // prompt asks again.
      pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
      pendingGeoCallback = null;
      pendingGeoOrigin = null;
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    resumed = true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The state is saved into the same bundle that onCreate restores from when no navigation page
    // is given.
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
    setContentView(R.layout.webview_main);
  }

  private final class PageChromeClient extends WebChromeClient {
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size; for example, an estimate of 5 MB gets a 10 MB quota.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      if (!geolocationEnabled) {
        // GPS Disabled - always Deny
        callback.invoke(origin, false, false);
        return;
      }

      // Location is allowed without asking only when both fine and coarse permissions are already
      // granted.
      boolean fineGranted = ContextCompat.checkSelfPermission(Custompage540556.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      boolean coarseGranted = ContextCompat.checkSelfPermission(Custompage540556.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      if (fineGranted && coarseGranted) {
        // App has already been granted permissions
        callback.invoke(origin, true, false);
        return;
      }

      // Need to request location permission
      pendingGeoCallback = callback;
      pendingGeoOrigin = origin;
      // The rationale dialog appears if the system advises one for either permission; otherwise
      // permission is requested directly.
      if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage540556.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Custompage540556.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        // Prompt user with rationale
        String message = getString(R.string.location_permission_request);
        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            switch (which) {
              case DialogInterface.BUTTON_NEGATIVE:
                // Cancel denies the location request without asking the system for permission.
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                break;
              case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(Custompage540556.this, locationPermissions, PERMISSION_REQUEST_GEOLOCATION);
                break;
            }
          }
        };
        // Dismissing the dialog with back or an outside tap also denies, so the WebView callback
        // still gets an answer.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
          }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540556.this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, buttonListener);
        builder.setNegativeButton(android.R.string.cancel, buttonListener);
        builder.setOnCancelListener(cancelListener);
        builder.create().show();
      } else {
        // Ask for permission
        ActivityCompat.requestPermissions(Custompage540556.this, locationPermissions, PERMISSION_REQUEST_GEOLOCATION);
      }
    }
  }

  private final class PageViewClient extends WebViewClient {
    /**
     * The last URI that handleUrl routed, starting empty. A later about:blank navigation replays
     * it.
     */
    String lastUri = "";

    private void showConnectionError(final WebView view, String failingUrl) {
      // Ignores failures of any URL other than the current page, such as a subresource; e.g. a
      // failing image URL returns here at once.
      if (currentUrl == null || !currentUrl.equals(failingUrl)) return;
      // A blank page replaces the error page. When it finishes loading, onPageFinished clears the
      // history.
      view.loadUrl("about:blank");
      // The blank page still loads, but no dialog is built while the activity is paused or
      // finishing.
      if(!resumed || isFinishing()) return;
      AlertDialog.Builder dlg = new AlertDialog.Builder(Custompage540556.this);
      dlg.setTitle("No Internet connection");
      dlg.setMessage("Please check your connection and try again.");
      dlg.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialog, int id) {
          // Retry reloads currentUrl, which onPageStarted kept unchanged when about:blank loaded.
          if (currentUrl != null) view.loadUrl(currentUrl);
        }
      });
      dlg.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialog, int id) {
          dialog.dismiss();
        }
      });
      dlg.create().show();
    }

    @Override
    public final void onLoadResource(WebView view, String url) {}

    @Override
    public final void onPageFinished(WebView view, String url) {
      loading = false;
      if (refreshItem != null) MenuItemCompat.collapseActionView(refreshItem);
      CookieSyncManager.getInstance().sync();
      // Clearing history after the blank page stops the back key from returning to the failed
      // page.
      if (url.equals("about:blank")) {
        view.clearHistory();
      }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // about:blank is not recorded, so currentUrl keeps the real page for Refresh and Retry.
      if (!url.equals("about:blank")) {
        currentUrl = url;
      }
      loading = true;
      showRefreshSpinner();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      showConnectionError(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      // The Android N overload passes the request URL to the same helper as the older failingUrl
      // overload.
      showConnectionError(view, request.getUrl().toString());
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Certificate errors are left to the default handling, which cancels the load
      super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      android.webkit.WebResourceResponse response = super.shouldInterceptRequest(view, url);
      return response;
    }

    /**
     * Records lastUri before trying. On any launch failure it shows failMessage, unless that is 0,
     * and returns false.
     */
    private boolean startExternalActivity(String action, Uri data, int failMessage) {
      lastUri = data.toString();
      try {
        Intent intent = new Intent(action, data);
        startActivity(intent);
      } catch (Exception e) {
        if (failMessage != 0) {
          Toast.makeText(getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
        }
        return false;
      }
      return true;
    }

    /**
     * Like startExternalActivity, but IntentHelper builds the intent from the URI and protocol,
     * and every failure shows the same "no app" toast.
     */
    private boolean openWithIntent(Uri data, String protocol) {
      lastUri = data.toString();
      try {
        Intent intent = IntentHelper.createIntent(data, protocol);
        startActivity(intent);
      } catch (Exception e) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
      return true;
    }

    /**
     * Returns true when the link is handled here and the WebView must not load it, false to let
     * the WebView load it. Checks run in order: app links, special schemes, then either the
     * external-links branch or the asset and about:blank cases.
     */
    private boolean handleUrl(final WebView view, Uri data) {
      String protocol = data.getScheme();
      String uriString = data.toString();

      // App links count as handled even when launching fails, so the WebView never loads them
      // itself.
      if (UriUtils.isAppLink(data)) {
        boolean launched = IntentHelper.openAppLink(Custompage540556.this, data);
        if (!launched) {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
        }
        lastUri = data.toString();
        return true;
      }

      // Special protocols are handed to other apps
      if ("tel".equals(protocol)) {
        // tel links go through getDialUri before the dial intent is built.
        startExternalActivity(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(data), 5432), R.string.dialer_not_available);
        return true;

      } else if (!openExternalLinks && ("sms".equals(protocol) || "smsto".equals(protocol))) {
        openWithIntent(IntentFactory.buildUri(data, 5432), protocol);
        return true;
      } else if ("mailto".equals(protocol)) {
        startExternalActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 5418), R.string.no_email_clients_configured);
        return true;
      } else if ("geo".equals(protocol)) {
        startExternalActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      } else if ("market".equals(protocol)) {
        startExternalActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      } else if ("vnd.youtube".equals(protocol)) {
        startExternalActivity(Intent.ACTION_VIEW, IntentFactory.buildUri(data, 5383), R.string.no_app_found_to_open_url);
        return true;
      }

      // Web URIs load inside the view. Any other URI is converted by toExternalUri and opened
      // outside, and lastUri records the converted form.
      if(openExternalLinks) {
        Uri safeBrowserUri = null;
        try {
          if (UriUtils.isWebUri(data)) {
            lastUri = uriString;
            return false;
          }
          safeBrowserUri = IntentFactory.toExternalUri(data);
          String url = safeBrowserUri.toString();
          try {
            IntentHelper.openUrl(view.getContext(), url);
          } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          lastUri = url;
          return true;
        } catch (Exception ex) {
          if (UriUtils.isWebUri(data)) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
              UriUtils.formatForDisplay(UriUtils.getDisplayUrl(data))), Toast.LENGTH_SHORT).show();
          } else if (safeBrowserUri != null) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(safeBrowserUri)), Toast.LENGTH_SHORT).show();
            lastUri = safeBrowserUri.toString();
            return true;
          } else {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
          }
          lastUri = uriString;
          return true;
        }
      } else if ("file:///android_asset/webkit/".equals(uriString)) {
        return false;
      } else if ("about:blank".equalsIgnoreCase(uriString)) {

        boolean launchable = false;
        data = Uri.parse(lastUri);

        if (data != null) {
          protocol = data.getScheme();
          if (
            "mivorio".equals(protocol) ||
              "tel".equals(protocol) ||
              "mailto".equals(protocol) ||
              "geo".equals(protocol) ||
              "market".equals(protocol) ||
              "vnd.youtube".equals(protocol) ||
              "sms".equals(protocol) ||
              "smsto".equals(protocol)) {
            launchable = true;
          }
        }

        if (launchable) {
          handleUrl(view, data);
          return true;
        } else {
          view.loadUrl(lastUri);
          return true;
        }
      }
      // Any other URI is recorded and left to the WebView to load.
      lastUri = uriString;
      return false;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // On Android N and later the WebView calls this overload, which sends the request URI to
      // handleUrl.
      return handleUrl(view, request.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String s) {
      // A null or empty URL is blocked, and lastUri is set to it.
      if (s == null || s.equals("")) {
        lastUri = s;
        return true;
      } else {
        Uri data = Uri.parse(s);
        return handleUrl(view, data);
      }
    }

  }

}
