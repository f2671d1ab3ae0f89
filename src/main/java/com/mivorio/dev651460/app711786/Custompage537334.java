/*
 * Hosts a WebView page. onCreate sets up the WebView's JavaScript, storage, zoom and cookie
 * settings, attaches a chrome client and a web client, and then loads one of three things: an
 * asset path named in the launching intent, the saved WebView state, or a URL from resources. The
 * web client's page callbacks update the activity's shared loading flag and pageUrl, which drive
 * the refresh action view and the connection-error dialog. handleUrlLoad sends non-web schemes to
 * other apps through intents and remembers lastUrl, so a later about:blank navigation can be
 * redirected. Geolocation prompts park their callback in fields until onRequestPermissionsResult
 * answers request code 1.
 */
package com.mivorio.dev651460.app711786;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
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

public class Custompage537334 extends MivorioActivity {
   /**
    * -1 marks the theme as not yet resolved; onCreate resolves it only while it still holds this
    * value.
    */
   int themeId = -1;

   WebView webView;
   MenuItem refreshItem;
   /**
    * Last URL whose load started, other than about:blank. Refresh and Retry reload it, and
    * showConnectionError reacts only to failures of this URL.
    */
   private String pageUrl;
   /**
    * True between onResume and onPause; the connection-error dialog is shown only while this is
    * set.
    */
   private boolean resumed;
   private int pendingRequestCode = -1;
   /**
    * When true, unknown schemes go through the catch-all intent branch of handleUrlLoad, and
    * sms/smsto links go there too. When false, sms/smsto use launchExternalUri instead.
    */
   private boolean handleIntentUrls = true;
   /**
    * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a load
    * can still start the refresh animation.
    */
   private boolean loading = false;
   /**
    * Controls both the WebView geolocation setting in onCreate and whether location prompts are
    * answered at all.
    */
   private boolean geolocationEnabled = false;
   private boolean zoomEnabled = true;

   /**
    * Non-null only while a runtime location permission request started by a WebView prompt is
    * waiting for its result.
    */
   private GeolocationPermissions.Callback pendingLocationCallback = null;
   private String pendingLocationOrigin = null;
   /**
    * Both location permissions are requested together under request code 1, the code
    * onRequestPermissionsResult checks for.
    */
   private static String[] locationPermissions = new String[] {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION    
   };


   /**
    * A single static checker is shared by all instances and used by isParentReachable.
    */
   private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

   /**
    * Looks up a public no-argument WebView method by name through reflection and calls it. A
    * missing method or a failed call is swallowed, so the call does nothing in those cases or
    * while webView is null.
    */
   private void invokeWebViewMethod(String methodName) {
      if (webView != null) {
         try {
            Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
         } catch (NoSuchMethodException e) {
            // Ignored
         } catch (IllegalAccessException e) {
            // Ignored
         } catch (InvocationTargetException e) {
            // Ignored
         }
      }
   }

   /**
    * refreshItem is null until the options menu is created; onCreateOptionsMenu uses the loading
    * flag to catch up on a load that started earlier.
    */
   protected final void startRefreshAnimation() {
      if (refreshItem != null)
         MenuItemCompat.expandActionView(refreshItem);
   }

   @Override
   protected String getActivityTitleForAnalytics() {
      return getString(R.string.Custompage537334_activity_title);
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
      return Custompage537334.helper.isReachable(this, "material");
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
   public void onCreate (Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The theme is resolved only if it has not been set yet, so a value already set is kept.
      if (themeId == -1) {
         themeId = ThemeResolver.resolve(this);
      }

      setToolbarTitle(R.string.Custompage537334_activity_title);

      // The sync manager instance must exist before onResume, onPause and onPageFinished call
      // CookieSyncManager.getInstance().
      CookieSyncManager.createInstance(this);

      webView = findViewById(R.id.webView1);
      webView.setWebChromeClient(new PageChromeClient());

      if (geolocationEnabled) {
         webView.getSettings().setGeolocationEnabled(true);
      }

      webView.setWebViewClient(new PageWebViewClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);
      webView.getSettings().setDatabaseEnabled(true);
      // The database path is built from the package name, so the package "a.b" gives
      // "/data/data/a.b/databases/".
      webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
      webView.getSettings().setDomStorageEnabled(true);

      // The mixed-content and third-party-cookie APIs exist only from Lollipop onward.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
         CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      }

      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
         webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      }

      // The one zoomEnabled flag drives all the zoom and viewport settings together, while the
      // on-screen zoom buttons stay hidden in every case.
      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      webView.getSettings().setDisplayZoomControls(false);
      webView.getSettings().setSupportZoom(zoomEnabled);
      webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);

      // A download is first offered to any app that can view the URL with the given MIME type. If
      // none exists, IntentHelper.openUrl is tried, and a toast appears only when that also fails.
      webView.setDownloadListener(new DownloadListener() {
         public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
               Intent viewerOrDownloader = new Intent(Intent.ACTION_VIEW);
               viewerOrDownloader.setDataAndType(Uri.parse(url), mimetype);
               try {
                  startActivity(viewerOrDownloader);
               } catch (ActivityNotFoundException e) {
                  try {
                     IntentHelper.openUrl(webView.getContext(), url);
                  } catch (ActivityNotFoundException e2) {
                     Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                  }
               }
            }
         }
      );

      String initialUrl = "";
      Intent intent = getIntent();
      if (intent != null) {
         initialUrl = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
      }
      if ((initialUrl == null) || (initialUrl.equals(""))) {
         if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
         } else {
            String url = getString(R.string.Custompage537334_webview_content);
            webView.loadUrl(url);
         }
      } else {
         initialUrl = "file:///android_asset/Custompage537334" + initialUrl;
         webView.loadUrl(initialUrl);
      }

      // onDelayedAdLoad loads the same ad unit into this same layout again.
      LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
      AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.webview_options_menu, menu);
      // The refresh item is kept so the page callbacks can expand or collapse its action view
      // while pages load.
      refreshItem = menu.findItem(R.id.refresh);
      if (loading) {
         startRefreshAnimation();
      }
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onDelayedAdLoad() {
      super.onDelayedAdLoad();
      LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
      AdLoader.loadAd(this, contentAdLayout, AdConfig.AdUnits.CONTENT);
   }

   @Override
   protected void onDestroy() {
      // The WebView is destroyed before the activity's own teardown runs.
      webView.destroy();
      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key walks the WebView history first and reaches the activity only when there is
      // no page to go back to.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
         webView.goBack();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         // Refresh reloads pageUrl rather than the current page, because after an error the
         // current page is about:blank. reload() is used only when no URL has been recorded yet.
         case R.id.refresh:
            if (webView != null) {
               if (pageUrl != null) {
                  webView.loadUrl(pageUrl);
               } else {
                  webView.reload();
               }
            }
            return true;

         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();

      // The WebView's onPause is called reflectively; if it cannot be found or invoked, nothing
      // happens.
      invokeWebViewMethod("onPause");

      CookieSyncManager.getInstance().stopSync();
      resumed = false;
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only request code 1 with a parked location prompt is handled here; every other result goes
      // to the superclass.
      if ((requestCode == 1) && (pendingLocationCallback != null) && (pendingLocationOrigin != null)) {
         boolean isGranted = false;

         // An empty result array counts as denied, and every entry must be granted: [GRANTED,
         // DENIED] gives false.
         if (grantResults.length > 0) {
            isGranted = true;
            for (int result : grantResults) {
               if (result != PackageManager.PERMISSION_GRANTED) {
                  isGranted = false;
                  break;
               }
            }
         }         
         // The answer is passed with retain set to false, so the WebView does not remember it. The
         // fields are cleared so a later result cannot answer the same prompt twice.
         pendingLocationCallback.invoke(pendingLocationOrigin, isGranted, false);
         pendingLocationCallback = null;
         pendingLocationOrigin = null;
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
      // Saves the WebView state that onCreate restores when the launching intent has no page
      // extra.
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

   /**
    * Acts only when the failing URL is the current pageUrl, so failed subresources are ignored.
    * The page is swapped for about:blank, which onPageStarted does not record, so Retry reloads
    * the failed URL.
    */
   private void showConnectionError(final WebView v, final String url) {
      if ((pageUrl != null) && pageUrl.equals(url)) {
         v.loadUrl("about:blank");

         // The dialog is built only while the activity is resumed and not finishing.
         if (resumed && !isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle("No Internet connection");
            alert.setMessage("Please check your connection and try again.");
            alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  if (pageUrl != null) {
                     v.loadUrl(pageUrl);
                  }
               }
            });
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
               }
            });

            alert.create().show();
         }
      }
   }

   private final class PageChromeClient extends WebChromeClient {
      @Override
      public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
         // The new quota is twice the estimated size: an estimate of 5 MB allows 10 MB.
         quotaUpdater.updateQuota(estimatedSize * 2);
      }

      @Override
      public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
         // With geolocation off, the origin is denied at once and the answer is not retained.
         if (!geolocationEnabled) {
            callback.invoke(origin, false, false);
            return;
         }

         Custompage537334 c = Custompage537334.this;

         // If both location permissions are already granted, the origin is allowed without asking
         // the user.
         if ((ContextCompat.checkSelfPermission(c,
               Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
             (ContextCompat.checkSelfPermission(c,
               Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
         ) {
            callback.invoke(origin, true, false);
            return;
         }

         // The callback and origin are stored before any request, because the answer arrives later
         // in onRequestPermissionsResult.
         pendingLocationCallback = callback;
         pendingLocationOrigin = origin;

         // If no rationale is needed for either permission, the system request is made directly.
         // Otherwise the rationale dialog below asks first.
         if (!ActivityCompat.shouldShowRequestPermissionRationale(c, Manifest.permission.ACCESS_FINE_LOCATION) &&
             !ActivityCompat.shouldShowRequestPermissionRationale(c, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(Custompage537334.this, locationPermissions, 1);
            return;
         }

         final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               switch (which) {
                  case Dialog.BUTTON_POSITIVE:
                     ActivityCompat.requestPermissions(Custompage537334.this, locationPermissions, 1);
                     break;
                  case Dialog.BUTTON_NEGATIVE:
                     // Declining the rationale denies the origin without making a permission
                     // request.
                     pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                     break;
               }
            }
         };

         // Show rationale and request permissions.
         AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537334.this);
         builder.setMessage(Custompage537334.this.getString(R.string.location_permission_request))
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
               public void onCancel(DialogInterface dialog) {
                  // Dismissing the dialog denies the origin, the same as pressing Cancel.
                  pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
               }
            })
            .create()
            .show();
        }
    }

    private final class PageWebViewClient extends WebViewClient {
       /**
        * The last URL this client handled, launched or let through. An about:blank navigation uses
        * it to redo that action or to reload it.
        */
       String lastUrl = "";

      @Override
      public void onLoadResource(WebView view, String url) {
      }

      @Override
      public void onPageFinished(WebView view, String url) {
         // Marks the load done, collapses the refresh view and flushes cookies.
         loading = false;
         if (refreshItem != null) {
            MenuItemCompat.collapseActionView(refreshItem);
         }

         CookieSyncManager.getInstance().sync();

         // Once the blank error page finishes, the WebView history is cleared, so the back key
         // then goes to the activity.
         if (url.equals("about:blank")) {
            view.clearHistory();
         }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         // about:blank is skipped so pageUrl keeps the page that failed.
         if (!url.equals("about:blank")) {
            pageUrl = url;
         }
         loading = true;
         startRefreshAnimation();
      }

      @SuppressWarnings("deprecation")
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         // Older error callback; showConnectionError filters the URL against pageUrl.
         showConnectionError(view, failingUrl);
      }

      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
         error.getErrorCode();
         // The newer callback takes the failing URL from the request, so failed subresources are
         // filtered the same way.
         showConnectionError(view, request.getUrl().toString());
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
         super.onReceivedSslError(view, handler, error);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
         return super.shouldInterceptRequest(view, url);
      }

      /**
       * Returns true when the WebView must not load the URI and false when the WebView loads it.
       * The checks run in order: app links, then fixed schemes, then the catch-all intent branch
       * when handleIntentUrls is set.
       */
      private boolean handleUrlLoad(WebView view, Uri uri) {
         String urlScheme = uri.getScheme();
         String url = uri.toString();

         // An app link is never loaded in the WebView; if it cannot be opened, a toast shows its
         // display URL.
         if (UriUtils.isAppLink(uri)) {
            if (!IntentHelper.openAppLink(Custompage537334.this, uri)) {
               Toast.makeText(getApplicationContext(), Custompage537334.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
            }
            lastUrl = uri.toString();
            return true;
         } else if ("tel".equals(urlScheme)) {
            // A tel link opens the dialer with the URI built from getDialUri.
            startIntentWithFallback(Intent.ACTION_DIAL, IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
            return true;
         } else if (!handleIntentUrls && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
            launchExternalUri(IntentFactory.buildUri(uri, 5432), urlScheme);
            return true;
         } else if ("mailto".equals(urlScheme)) {
            // The fixed-scheme branches return true whether or not startIntentWithFallback finds
            // an app.
            startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);        
            return true;
         } else if ("geo".equals(urlScheme)) {
            startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);        
            return true;
         } else if ("market".equals(urlScheme)) {
            startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);        
            return true;
         } else if ("vnd.youtube".equals(urlScheme)) {
            startIntentWithFallback(Intent.ACTION_VIEW, IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);        
            return true;
         } else if (handleIntentUrls) {
            Uri finalUri = null;
            String resolvedUri = null;
            try {
               if (UriUtils.isWebUri(uri)) {
                  lastUrl = url;
                  return false; // Let through domains that can be handled by WebView
               }

               finalUri = IntentFactory.toExternalUri(uri);
               resolvedUri = finalUri.toString();
               try {
                  IntentHelper.openUrl(view.getContext(), resolvedUri);
               } catch (ActivityNotFoundException e2) {
                  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
               }
               lastUrl = resolvedUri;
               return true;
            } catch (Exception e1) {
               if (UriUtils.isWebUri(uri)) {
                  Toast.makeText(getApplicationContext(), Custompage537334.this.getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
               }
               else if (finalUri != null) {
                  Toast.makeText(getApplicationContext(), Custompage537334.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(finalUri)), Toast.LENGTH_SHORT).show();
                  lastUrl = resolvedUri;
                  return true;
               } else {
                  Toast.makeText(getApplicationContext(), Custompage537334.this.getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
               }
               lastUrl = url;
               return true;
            }
         } else if ("file:///android_asset/webkit/".equals(url)) {
            return false;
         } else if ("about:blank".equalsIgnoreCase(url)) {
            Uri previousUri = Uri.parse(lastUrl);
            boolean handled = false;
            if (previousUri != null) {
               String scheme = previousUri.getScheme();
               handled = ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) ||
                  "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || 
                  "sms".equals(scheme) || "smsto".equals(scheme));
            }

            if (handled) {
               handleUrlLoad(view, previousUri);
               return true;
            } else {
               view.loadUrl(lastUrl);
               return true;
            }
         } else {
            // Any other URL is recorded and loaded by the WebView.
            lastUrl = url;
            return false; // Let through domains that can be handled by WebView, as a fallback
         }
      }

      /**
       * lastUrl is set before the attempt, so it holds the URI even when no app is found. Any
       * exception shows the message, unless its id is 0, and returns false.
       */
      private boolean startIntentWithFallback(String intentAction, Uri finalUri, int errorMsgResourceId) {
         lastUrl = finalUri.toString();
         try {
            Intent intent = new Intent(intentAction, finalUri);
            startActivity(intent);
            return true;
         } catch (Exception e) {
            if (errorMsgResourceId != 0) {
               Toast.makeText(getApplicationContext(), errorMsgResourceId, Toast.LENGTH_SHORT).show();
            }
            return false;
         }
      }

      /**
       * Like startIntentWithFallback, but the intent comes from IntentHelper.createIntent and the
       * failure message is always shown.
       */
      private boolean launchExternalUri(Uri finalUri, String urlScheme) {
         lastUrl = finalUri.toString();
         try {
            Intent intent = IntentHelper.createIntent(finalUri, urlScheme);
            startActivity(intent);
            return true;
         } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            return false;
         }
      }

      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         // The request-based overload passes its URI straight to handleUrlLoad.
         return handleUrlLoad(view, request.getUrl());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, final String url) {
         // A null or empty URL is recorded as lastUrl and never loaded.
         if ((url == null) || (url.equals(""))) {
            lastUrl = url;
            return true;
         }
         Uri uri = Uri.parse(url);
         return handleUrlLoad(view, uri);
      }
   }
}
