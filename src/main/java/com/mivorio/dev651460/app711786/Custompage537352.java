/*
 * Shows one web page in a WebView and sends links with non-web schemes to other apps through
 * intents. onCreate configures the WebView and picks the first content: a navigation extra, then
 * saved state, then a string resource. PageWebViewClient.handleUrl decides for each navigation
 * whether the WebView loads it or an external app handles it. currentUrl, set in onPageStarted,
 * drives refresh, error detection and retry. geoCallback and geoOrigin carry a pending geolocation
 * prompt from ChromeClient to onRequestPermissionsResult under request code 1, and pageResumed,
 * toggled by onResume and onPause, decides whether the connection-error dialog may appear.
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

public class Custompage537352 extends MivorioActivity
{
   /**
    * -1 means the theme is not resolved yet; onCreate resolves it only while it still holds -1.
    */
   int themeResId = -1;
   WebView webView;

   private int pendingIndex = -1;
   /**
    * When true, handleUrl's fallback block returns for every URL that reaches it, so the sms
    * branch and the about:blank recovery further down only run when this is false.
    */
   private boolean handleUnknownSchemes = true;
   private boolean pageLoading = false;
   /**
    * While false, onCreate leaves geolocation off and ChromeClient denies every geolocation prompt
    * at once.
    */
   private boolean geolocationEnabled = false;
   /**
    * One switch for built-in zoom, zoom support, overview mode and wide viewport, all applied
    * together in onCreate.
    */
   private boolean zoomEnabled = true;
   /**
    * A geolocation prompt waiting on the runtime permission result; it is set together with
    * geoOrigin and cleared together with it once the result arrives.
    */
   private GeolocationPermissions.Callback geoCallback = null;
   private String geoOrigin = null;
   /**
    * Last started page other than about:blank; refresh reloads it, showConnectionError compares
    * against it, and Retry loads it again.
    */
   private String currentUrl;
   /**
    * True between onResume and onPause; showConnectionError shows its dialog only while this is
    * true.
    */
   private boolean pageResumed;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      if (themeResId == -1) {
         themeResId = ThemeResolver.resolve(this);
      }

      setToolbarTitle(R.string.Custompage537352_activity_title);
      // Must run before onResume calls CookieSyncManager.getInstance(), which requires
      // createInstance to have been called first.
      CookieSyncManager.createInstance(this);
      webView = findViewById(R.id.webView1);

      webView.setWebChromeClient(new ChromeClient());
      if(geolocationEnabled) {
         webView.getSettings().setGeolocationEnabled(true);
      }
      webView.setWebViewClient(new PageWebViewClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);
      webView.getSettings().setDatabaseEnabled(true);	
      // Web SQL databases go under the app's own data directory, built from the package name.
      webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
      webView.getSettings().setDomStorageEnabled(true);
      // Mixed-content mode and third-party cookies need API 21, so older devices keep the WebView
      // defaults.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
         CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      }

      if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
         webView.getSettings().setPluginState(WebSettings.PluginState.ON);

      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      // On-screen zoom buttons stay hidden even when zoom is on, so zooming is by pinch only.
      webView.getSettings().setDisplayZoomControls( false);
      webView.getSettings().setSupportZoom(zoomEnabled);
      webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);

      // Hands each download to an app that can view the URL with the server's MIME type; if none
      // matches, it retries through IntentHelper.openUrl, and if that also finds no app it shows a
      // toast.
      webView.setDownloadListener(new DownloadListener() {
         public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), mimetype);
            try{
               startActivity(i);
            }catch(ActivityNotFoundException activityNotFound){
               try {
                  IntentHelper.openUrl(webView.getContext(), url);
               } catch (ActivityNotFoundException e2) {
                  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
               }
            }

         }
      });      


      String navigation = "";
      Intent intent = getIntent();
      if(intent != null) {
         navigation = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
      }
      if (navigation != null && !navigation.equals(""))
      {
         String url = "file:///android_asset/Custompage537352" + navigation;
         webView.loadUrl(url);
      } else if(savedInstanceState != null) {
         webView.restoreState(savedInstanceState);
      } else
      {             
         webView.loadUrl(getString(R.string.Custompage537352_webview_content));
      }        
      // The same ad load is repeated in onDelayedAdLoad.
      LinearLayout content = findViewById(R.id.contentAdLayout);      
      AdLoader.loadAd(this, content, AdConfig.AdUnits.CONTENT);
   }
   
   @Override
   protected void setContentView(){
      setContentView(R.layout.webview_main);
   }

   @Override
   protected void onResume(){
      super.onResume();
      // Pauses and resumes WebView work together with the activity, and cookie syncing follows the
      // same lifecycle.
      callWebViewMethod("onResume");
      CookieSyncManager.getInstance().startSync();
      pageResumed = true;
   }

   @Override
   protected void onPause(){
      super.onPause();
      callWebViewMethod("onPause");
      CookieSyncManager.getInstance().stopSync();
      pageResumed = false;
   }

   /**
    * Looks up a public no-argument WebView method by name and invokes it. All three reflection
    * exceptions are caught and ignored, so a missing method does nothing, and a null webView is
    * skipped.
    */
   private void callWebViewMethod(String name){
      if(webView != null){         
         try {
            Method method = WebView.class.getMethod(name);
            method.invoke(webView);
         } catch (NoSuchMethodException e) {
         } catch (IllegalAccessException e) {
         } catch (InvocationTargetException e) {

         }
      }
   }

   @Override
   protected void onStart(){
      super.onStart();
   }

   @Override
   protected void onStop(){
      super.onStop();
   }

   @Override
   protected void onDestroy(){	
      // The WebView is destroyed before the activity's own teardown runs.
      webView.destroy();
      super.onDestroy();
   }

   @Override
   public void onBackPressed()
   {
      super.onBackPressed();
   }

   @Override
   public void onDelayedAdLoad()
   {
      super.onDelayedAdLoad();
      LinearLayout content = findViewById(R.id.contentAdLayout);      
      AdLoader.loadAd(this, content, AdConfig.AdUnits.CONTENT);
   }

   @Override
   protected String getActivityTypeForAnalytics() {
      return "Custom Page";
   }

   @Override
   protected String getActivityTitleForAnalytics() {
      return getString(R.string.Custompage537352_activity_title);
   }

   @Override
   protected boolean isToolbarEnabled()
   {
      return true;
   }

   @Override
   protected boolean getHandleCustomWindowColor() {
      return false;
   }

   @Override
   protected boolean isDetailActivity()
   {
      return false;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
      // Back first steps through the WebView's history; only when there is nothing to go back to
      // does the key get default handling.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
      {
         webView.goBack();
         return true;
      }
      // Use normal processing for key events.
      return super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.webview_options_menu, menu);
      // Kept so animateRefresh and onPageFinished can expand and collapse it. A page may already
      // be loading before the menu exists, so the animation is started here in that case.
      refreshMenuItem = menu.findItem(R.id.refresh);
      if(pageLoading){
         animateRefresh();  
      }      

      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // Handle item selection
      final int refId = item.getItemId();
      if (refId == R.id.refresh)
      {
         if (webView != null)
         {
            // currentUrl is used instead of reload() because after a connection error the WebView
            // shows about:blank, and reload() would only reload that blank page.
            if(currentUrl != null){
               webView.loadUrl(currentUrl);
            }else{
               webView.reload();
            }

         }
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Expands the refresh item's action view as a loading indicator; onPageFinished collapses it
    * again.
    */
   protected final void animateRefresh(){
      if (refreshMenuItem != null)
      {
         MenuItemCompat.expandActionView(refreshMenuItem);
      }        
   }


   /**
    * Both location permissions are requested together under request code 1, which
    * onRequestPermissionsResult checks for.
    */
   private static String[] locationPermissions = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION,
   };
   MenuItem refreshMenuItem;  

   private static ParentChecker  parentChecker = new ParentChecker();

   @Override
   protected boolean isParentReachable() {
      return parentChecker.isReachable(this, "material");
   }

   @Override
   public String[] getParentClassNamesArray()
   {
      return getResources().getStringArray(R.array.activity_000_classes);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode,
                      String permissions[], int[] grantResults) {
      // Handles only request code 1 while a prompt is pending; every other result goes to the
      // superclass.
      if (requestCode == 1 && geoCallback != null && geoOrigin != null)
      {
         // If request is cancelled, the result arrays are empty.
         boolean granted = false;
         // Empty result arrays mean the request was cancelled, which counts as denied. Otherwise
         // every entry must be granted; for example, fine denied with coarse granted gives false.
         if (grantResults.length > 0)
         {
            granted = true;
            for (int r : grantResults)
            {
               if (r != PackageManager.PERMISSION_GRANTED)
               {
                  granted = false;
               }
            }                        
         }                        

         // The last argument false tells the WebView not to remember the decision. Clearing the
         // pending pair afterwards means a later code-1 result goes to the superclass.
         geoCallback.invoke(geoOrigin, granted, false);
         geoCallback = null;
         geoOrigin = null;
      }
      else
      {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
       // The WebView history saved here is what onCreate restores when no navigation extra is
       // present.
       webView.saveState(outState);
   }


   /**
    * Answers storage-quota and geolocation requests coming from page scripts.
    */
   private final class ChromeClient extends WebChromeClient
   {       

      @Override
      public void onExceededDatabaseQuota(String url, String databaseIdentifier,
         long currentQuota, long estimatedSize,
         long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
         // Grants twice the size the page estimates; for example, an estimate of 5 MB gets a 10 MB
         // quota.
         quotaUpdater.updateQuota(estimatedSize * 2);
      }

      @Override
      public void onGeolocationPermissionsShowPrompt(final String origin,
                                   final GeolocationPermissions.Callback callback) {
         if (geolocationEnabled)
         {
            if (ContextCompat.checkSelfPermission(Custompage537352.this,
                                   Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Custompage537352.this,
                                         Manifest.permission.ACCESS_COARSE_LOCATION)
                   == PackageManager.PERMISSION_GRANTED)
            {
               // Both permissions are already held, so the origin is allowed right away without
               // asking the user.
               callback.invoke(origin, true, false);
            }
            else
            {
               // Stored before asking because the permission result arrives later in
               // onRequestPermissionsResult, which needs both values to answer the page.
               geoCallback = callback;
               geoOrigin = origin;
               // When a rationale is due, a dialog explains why first. OK starts the permission
               // request, while Cancel or dismissing the dialog denies the origin straight away.
               if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage537352.this,
                                         Manifest.permission.ACCESS_FINE_LOCATION)
                   || ActivityCompat.shouldShowRequestPermissionRationale(Custompage537352.this,
                                            Manifest.permission.ACCESS_COARSE_LOCATION))
               {
                  String text = getString(R.string.location_permission_request);
                  DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener()
                  {
                     public void onClick(DialogInterface dialog, int which)
                     {
                        switch (which)
                        {
                           case DialogInterface.BUTTON_POSITIVE:
                              ActivityCompat.requestPermissions(Custompage537352.this,
                                                    locationPermissions,
                                                    1);
                              break;
                           case DialogInterface.BUTTON_NEGATIVE:
                              geoCallback.invoke(geoOrigin, false, false);
                              break;
                        }
                     }
                  };
                  DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener()
                  {
                     @Override
                     public void onCancel(DialogInterface dialog)
                     {
                        geoCallback.invoke(geoOrigin, false, false);
                     }
                  };

                  AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage537352.this)
                     .setMessage(text)
                     .setPositiveButton(android.R.string.ok, onClick)
                     .setNegativeButton(android.R.string.cancel, onClick)
                     .setOnCancelListener(onCancel);
                  dialogBuilder.create().show();
               }
               else
               {
                  ActivityCompat.requestPermissions(Custompage537352.this,
                                         locationPermissions,
                                         1);
               }
            }
         }
         else
         {
            callback.invoke(origin, false, false);
         }
      }
   }  

   /**
    * Routes page navigations through handleUrl. lastUrl holds the most recent URL it handled so a
    * later about:blank navigation can replay it.
    */
   private final class PageWebViewClient extends WebViewClient
   {
      String lastUrl = "";

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
         // Certificate errors are never bypassed; the default handling cancels the load.
         super.onReceivedSslError(view, handler, error);
      }

      /**
       * Returns true when it consumed the URL itself and false to let the WebView load it. Scheme
       * checks run in order: app links, tel, sms/smsto (only when unknown-scheme handling is off),
       * mailto, geo, market, vnd.youtube, and then the fallback block.
       */
      private  boolean handleUrl(WebView view, Uri url){
         String scheme = url.getScheme();
         String stringUrl = url.toString();

         if(UriUtils.isAppLink(url)){

            boolean success = IntentHelper.openAppLink(Custompage537352.this, url);
            if(!success){
               Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();        
            }
            lastUrl = url.toString();
            return true;
         }
         else if ("tel".equals(scheme))
         {
            Uri dialUri = UriUtils.getDialUri(url);
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Uri parsedUri = IntentFactory.buildUri(dialUri, 5432);
            
            launchIntent(
                 Intent.ACTION_DIAL,
                 parsedUri,
                 R.string.dialer_not_available);
            return true;

         }
         else if(!handleUnknownSchemes && ("sms".equals(scheme) || "smsto".equals(scheme)))
         {
            Uri parsedUri = IntentFactory.buildUri(url, 5432);
            
            launchUriIntent(parsedUri, scheme);
            return true;

         }
         else if ("mailto".equals(scheme))
         {
            launchIntent(
                 Intent.ACTION_VIEW,
                 IntentFactory.buildUri(url, 5418),
                 R.string.no_email_clients_configured);
            return true;
         }
         else if("geo".equals(scheme))
         {
            launchIntent(
                 Intent.ACTION_VIEW,
                 IntentFactory.buildUri(url, 5418),
                 R.string.no_app_found_to_open_map_location);           
            return true;

         }
         else if("market".equals(scheme))
         {
            launchIntent(Intent.ACTION_VIEW,
                 IntentFactory.buildUri(url, 5432),
                 R.string.no_app_found_to_open_market_link);   
            return true;
         }
         else if("vnd.youtube".equals(scheme)){
            launchIntent(Intent.ACTION_VIEW,
                 IntentFactory.buildUri(url, 5383),
                 R.string.no_app_found_to_open_url);   
            return true;
         }
         // Fallback: web URIs load in the WebView, and anything else is converted and opened
         // externally. An exception anywhere in the try falls through to the error toast below,
         // which reports the converted URI if the conversion had already succeeded.
         if (handleUnknownSchemes) 
         {               
            Uri uri = null;
            try
            {
               if(UriUtils.isWebUri(url)){
                  lastUrl = stringUrl;
                  return false;
               }
               uri = IntentFactory.toExternalUri(url);
               stringUrl = uri.toString();
               try
               {
                  IntentHelper.openUrl(view.getContext(), stringUrl);
               }
               catch (ActivityNotFoundException activityNotFound)
               {
                  Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
               }
               lastUrl = stringUrl;
               return true;
            }
            catch (Exception ex)
            {
            }

            // Picks the display text for the failure message: the formatted display URL for web
            // URIs, otherwise the original URL's display form.
            String error = null;
            if(UriUtils.isWebUri(url)){
               error = getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(url)));
            }
            else{
               if(uri != null){
                  error = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));

                  Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                  lastUrl = stringUrl;
                  return true;
               }
               error = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(url));
            }               

            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            lastUrl = url.toString();
            return true;
         }
         // This asset URL loads in the WebView as is.
         if("file:///android_asset/webkit/".equals(stringUrl)){
            return false;
         }
         else if ("about:blank".equalsIgnoreCase(stringUrl)){
            
            Uri lastUri = Uri.parse(lastUrl);
            
            if(lastUri != null){
               String lastUriScheme = lastUri.getScheme();
               // This list must match the scheme branches above, plus "mivorio". A scheme added
               // there but missing here would be loaded into the WebView as a page.
               boolean isUnknownScheme = "mivorio".equals(lastUriScheme) ||
                  "tel".equals(lastUriScheme) ||
                  "mailto".equals(lastUriScheme) ||
                  "geo".equals(lastUriScheme) ||
                  "market".equals(lastUriScheme) ||
                  "vnd.youtube".equals(lastUriScheme) ||
                  "sms".equals(lastUriScheme) ||
                  "smsto".equals(lastUriScheme);
               if(isUnknownScheme){
                  handleUrl(view, lastUri);
                  return true;
               }               
            }
            view.loadUrl(lastUrl);
            return true;
         }

         // Any other URL is recorded and loaded by the WebView itself.
         lastUrl = stringUrl;
         return false;
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
          return super.shouldInterceptRequest(view, url);
      }

      @Override
      @TargetApi(Build.VERSION_CODES.N)
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         // API 24+ overload; both overloads route through handleUrl.
         return handleUrl(view, request.getUrl());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String stringUrl)
      {

         // A null or empty URL is consumed without loading anything.
         if(stringUrl == null || stringUrl.equals("")){
            lastUrl = stringUrl;
            return true;
         }

         Uri url = Uri.parse(stringUrl);

         return handleUrl(view, url);
      }

      @Override
      public void onPageFinished(WebView view, String url)
      {
         // Ends the loading state started in onPageStarted and writes cookies to storage.
         pageLoading = false;
         if(refreshMenuItem != null){
            MenuItemCompat.collapseActionView(refreshMenuItem);
         }
         CookieSyncManager.getInstance().sync();
         if(url.equals("about:blank")){
            // Clearing the history once the blank error page finishes makes canGoBack false, so
            // Back falls to default handling instead of walking the back-forward list.
            view.clearHistory();
         }
      }      

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon)
      {
         // about:blank is not recorded, so after an error currentUrl still points at the failed
         // page for Retry and refresh.
         if(!url.equals("about:blank")){
            currentUrl = url;
         }
         pageLoading = true;
         animateRefresh();
      }

      @Override
      public void onLoadResource(WebView view, String url)
      {
      }

      @Override
      @TargetApi(Build.VERSION_CODES.N)
      public void onReceivedError(WebView view, WebResourceRequest request,
                  WebResourceError error)
      {
         int errorCode = error.getErrorCode();
         Uri failingUrl = request.getUrl();
         // Both error overloads go through the same check and dialog.
         showConnectionError(view, failingUrl.toString());
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
         showConnectionError(view, failingUrl);
      }

      private void showConnectionError(final WebView view, String url){
         // Only failures of the current main page matter; a failing image or script has a
         // different URL, so this returns early.
         if(currentUrl == null || !currentUrl.equals(url)){
            return;
         }

         // Replaces the browser's error page with a blank page before offering retry.
         view.loadUrl("about:blank");

         // Skipped while paused or finishing, so no dialog is shown for an activity that is not in
         // the foreground.
         if(pageResumed && !isFinishing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage537352.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
               public void onClick(DialogInterface dialog, int id)
               {
                  // currentUrl still holds the failed page because loading about:blank does not
                  // overwrite it.
                  if(currentUrl != null){
                     view.loadUrl(currentUrl);
                  }
               }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
               public void onClick(DialogInterface dialog, int id)
               {
                  dialog.dismiss();
               }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
         }

      }

      /**
       * Records the URI in lastUrl before launching so about:blank recovery can replay it. Any
       * exception from building or starting the intent shows a generic toast and returns false.
       */
      private boolean launchUriIntent(Uri uri, String scheme)
      {
         lastUrl = uri.toString();
         Intent intent = null;
         try
         {
            intent = IntentHelper.createIntent(uri, scheme);
            startActivity(intent);
         }
         catch (Exception ex)
         {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show(); 
            return false;
         }
         return true;   

      }      

      /**
       * Same recording as launchUriIntent; an error resource of 0 suppresses the toast when no app
       * can take the intent.
       */
      private boolean launchIntent(String action, Uri url, int error)
      {
         lastUrl = url.toString();
         Intent intent = null;
         try
         {
            intent = new Intent(action, url);
            startActivity(intent);
         }
         catch (Exception ex)
         {
            if (error!= 0) {            
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();            
            }
            return false;
         }
         return true;
      }
   }
   
}
