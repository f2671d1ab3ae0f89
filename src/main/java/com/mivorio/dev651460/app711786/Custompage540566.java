/*
 * Hosts a WebView that loads a bundled asset page named by an intent extra, a restored history, or
 * a default URL from a string resource, and decides where each link the page opens should go.
 * PageClient tracks the current and last URLs, drives the refresh spinner through the shared
 * loading flag and refreshItem, and sends non-web schemes to other apps as intents. When the
 * current page fails to load, it blanks the view and offers a retry. ChromeClient answers
 * geolocation prompts, parking the WebView callback in geoCallback and geoOrigin until
 * onRequestPermissionsResult completes it. Lifecycle callbacks pause and resume the WebView and
 * cookie syncing, and the resumed flag decides whether the failure dialog may appear.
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

public class Custompage540566 extends MivorioActivity {
	/**
	 * -1 marks the theme as unresolved; onCreate resolves it only while it still holds -1.
	 */
	int themeIndex      = -1;
	private int savedIndex = -1;

	protected String getActivityTitleForAnalytics() { 
		return this.getString( R.string.Custompage540566_activity_title ); 
	} 

	protected String getActivityTypeForAnalytics() { return "Custom Page"; }

	protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray( R.array.activity_000_classes );
	}

	WebView webView;
	private String currentUrl;
	/**
	 * Decides which branches of handleUrl are reachable: while true, sms links and every other
	 * link fall into the internal branch that hands non-web URIs to other apps.
	 */
	private boolean handleIntentsInternally = true;
	MenuItem refreshItem;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a
	 * load can start the spinner at once.
	 */
	private boolean loading = false;
	/**
	 * While false the setting is never applied and ChromeClient denies every geolocation prompt.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives zoom support, the built-in pinch controls, overview mode and the wide
	 * viewport together.
	 */
	private boolean zoomEnabled = true;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ( themeIndex == -1 ) themeIndex = ThemeResolver.resolve( this );

		this.setToolbarTitle( R.string.Custompage540566_activity_title );

		// The sync manager must exist before onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, so a package "a.b" gives
		// "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Mixed content mode and third-party cookies are set only on API 21 and above.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			webView.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
			CookieManager.getInstance().setAcceptThirdPartyCookies( webView, true );
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);		
		}
		
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// On-screen zoom buttons stay hidden even when pinch zoom is on.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);

		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener( new DownloadListener() {
			@Override
			public void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength ) {
				// A download is offered to any app that can view the URL with its MIME type;
				// failing that, IntentHelper.openUrl is tried, and a toast is the last resort.
				Intent i = new Intent( Intent.ACTION_VIEW );
				i.setDataAndType( Uri.parse( url ), mimetype );
				try {
					Custompage540566.this.startActivity( i );

				} catch ( ActivityNotFoundException e ) {
					try {
						IntentHelper.openUrl( webView.getContext(), url );
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		
		
		// Prefer navigation destination over last saved page
		String navigationPage = "";
		// getStringExtra returns null when the extra is absent, which is why the test below checks
		// for null as well as the empty string.
		Intent data = getIntent();
		if ( data != null ) navigationPage = data.getStringExtra( "com.mivorio.dev651460.app711786.NAVIGATION_PAGE" );
		
		if ( null != navigationPage && !navigationPage.equals( "" ) ) {
			String path = "file:///android_asset/Custompage540566" + navigationPage;
			webView.loadUrl( path );
			
		} else if (savedInstanceState != null) {
			// Saved WebView history is used only when no navigation page was requested.
			webView.restoreState(savedInstanceState);

		} else {
			webView.loadUrl(getString(R.string.Custompage540566_webview_content));
		}
		

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		// Cached so PageClient and startRefreshSpinner can expand or collapse it later; it stays
		// null until the menu exists.
		refreshItem = menu.findItem(R.id.refresh);
	    if (loading) {
	    	startRefreshSpinner();
	    }

		return super.onCreateOptionsMenu( menu );
	}

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();

		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
  }

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown runs.
		webView.destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Back walks WebView history first and only then falls to the activity.
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && webView.canGoBack() ) {
			webView.goBack();

			return true;

		} else {
			return super.onKeyDown( keyCode, event );
		}
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
	    switch (item.getItemId()) {
	        case R.id.refresh:
	        	if (webView != null) {
	        		// currentUrl is reloaded instead of calling reload, because after a failure
	        		// the view shows about:blank and currentUrl still holds the real page.
	        		if (currentUrl != null)webView.loadUrl(currentUrl);
	        		else webView.reload();
	        	}
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Calls WebView.onPause by name through reflection; a missing method or a failing call is
		// silently ignored.
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
		// Once paused, onLoadFailed no longer shows its dialog.
		resumed = false;
	}
	
	/**
	 * Both location permissions are always requested together under the same request code.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	private static final int geoPermissionRequestCode = 1;
	
	@Override
	public void onRequestPermissionsResult( int req, String[] perm, int[] results ) {
		if (req == geoPermissionRequestCode && geoCallback != null && geoOrigin != null) {
			// An empty result array, as when the request is cancelled, counts as a denial. Every
			// entry must be granted, so [GRANTED, DENIED] gives false.
			boolean granted = results.length > 0;
			for ( int i: results ) {
				if (i != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
			
			geoCallback.invoke(geoOrigin, granted, false);
			// Clearing the pending prompt means a later result without a prompt falls through to
			// super.
			geoCallback = null;
			geoOrigin = null;
		
		} else {
			super.onRequestPermissionsResult(req, perm, results);
		}
	}
	
	private class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
		        long currentQuota, long estimatedSize,
		        long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so a 1 MB estimate becomes a 2 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
	
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if ( ContextCompat.checkSelfPermission(Custompage540566.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				   && ContextCompat.checkSelfPermission(Custompage540566.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					
					// Both permissions are already held, so the origin is allowed without asking;
					// the last argument means the choice is not retained.
					callback.invoke( origin, true, false );
				
				} else {
					// Stored before any dialog or request so the permission result, or the dialog
					// buttons, can answer the same WebView callback.
					geoCallback = callback;
					geoOrigin = origin;
					
					// When a rationale is due, a dialog explains it first: OK requests the
					// permissions, while Cancel or dismissing the dialog denies the origin.
					if ( ActivityCompat.shouldShowRequestPermissionRationale( Custompage540566.this, Manifest.permission.ACCESS_FINE_LOCATION ) ||
					     ActivityCompat.shouldShowRequestPermissionRationale( Custompage540566.this, Manifest.permission.ACCESS_COARSE_LOCATION ) ) {
						
						String message = Custompage540566.this.getString( R.string.location_permission_request );
						
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog, int which ) {
								switch ( which ){
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions( Custompage540566.this, locationPermissions, geoPermissionRequestCode );
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke( geoOrigin, false, false );
									break;
								}
							}
						};
						
						new AlertDialog.Builder( Custompage540566.this )
							.setMessage( message )
							.setPositiveButton( android.R.string.ok, listener )
							.setNegativeButton( android.R.string.cancel, listener )
							.setOnCancelListener( new DialogInterface.OnCancelListener() {
								public void onCancel( DialogInterface dialog ) {
									geoCallback.invoke( geoOrigin, false, false );
								}
							} )
							.create().show();
						
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions( Custompage540566.this, locationPermissions, geoPermissionRequestCode );
					}
				}
			
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}
	
	private final class PageClient extends WebViewClient {
		/**
		 * Last URL this client acted on; an intercepted about:blank replays it.
		 */
		String lastUrl = "";
		
		@Override
		public void onLoadResource( WebView view, String url ) {
			
		}

		@Override
		public void onPageFinished( WebView view, String url ) {
			loading = false;
			// Ends the spinner started in onPageStarted.
			if (refreshItem != null) MenuItemCompat.collapseActionView( refreshItem );
			
			CookieSyncManager.getInstance().sync();

			if ( url.equals( "about:blank" ) ) {
				// Clearing history on the blank page means the back key no longer walks through it
				// and falls through to the activity.
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted( WebView view, String url, Bitmap favicon ) {
			// about:blank is never stored as currentUrl, so refresh and Retry return to the real
			// page rather than the blank one.
			if ( !url.equals( "about:blank" ) ) {
				currentUrl = url;
			}
			
			loading = true;
			startRefreshSpinner();
		}

		@Override
		public void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {
			// Both error overloads funnel into onLoadFailed; the newer one takes the URL from the
			// request.
			onLoadFailed( view, failingUrl );

		}

		@TargetApi( Build.VERSION_CODES.N )
		@Override
		public void onReceivedError( WebView view, WebResourceRequest request, WebResourceError error ) {
			error.getErrorCode();
			
			onLoadFailed( view, request.getUrl().toString() );

		}

		@Override
		public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error ) {
			super.onReceivedSslError( view, handler, error );
		}

		@Override
		public WebResourceResponse shouldInterceptRequest( WebView view, String url ) {
			return super.shouldInterceptRequest( view, url );
		}

		@TargetApi( Build.VERSION_CODES.N )
		@Override
		public boolean shouldOverrideUrlLoading( WebView view, WebResourceRequest request ) {
			// Returning true means the link was dealt with here and the WebView will not load it;
			// false lets the WebView load it.
			return handleUrl( view, request.getUrl() );
		}

		@SuppressWarnings( "deprecation" )
		@Override
		public boolean shouldOverrideUrlLoading( WebView view, String url ) {
			// A null or empty URL is swallowed without loading anything.
			if ((url == null) || url.equals("")) {
				lastUrl = url;
				return true;
			}

			return handleUrl( view, Uri.parse( url ) );
		}

		private boolean handleUrl( WebView view, Uri uri ) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			// Order matters: app links come first, then tel, sms (only when not handling
			// internally), mailto, geo, market and vnd.youtube, then the general branch. The
			// asset, about:blank and default branches run only when handleIntentsInternally is
			// false.
			if ( UriUtils.isAppLink( uri ) ) {
				if ( !IntentHelper.openAppLink( Custompage540566.this, uri ) ) {
					Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriUtils.getDisplayUrl( uri ) ), Toast.LENGTH_SHORT ).show();
				}

				lastUrl = uri.toString();
				return true;

			} else if ( "tel".equals( scheme ) ) {
				// tel links open the dialer with the number filled in rather than placing the
				// call.
				startViewIntent( Intent.ACTION_DIAL, IntentFactory.buildUri( UriUtils.getDialUri( uri ), 5432 ), R.string.dialer_not_available );
				return true;

			} else if ( ( ! handleIntentsInternally ) && ( "sms".equals( scheme ) || "smsto".equals( scheme ) ) ) {
				startIntent( IntentFactory.buildUri( uri, 5432 ), scheme );
				return true;

			} else if ( "mailto".equals( scheme ) ) {
					startViewIntent( Intent.ACTION_VIEW, IntentFactory.buildUri( uri, 5418 ), R.string.no_email_clients_configured );
					return true;

  			} else if ( "geo".equals( scheme ) ) {
				startViewIntent( Intent.ACTION_VIEW, IntentFactory.buildUri( uri, 5418 ), R.string.no_app_found_to_open_map_location );
				return true;

			} else if ( "market".equals( scheme ) ) {
				startViewIntent( Intent.ACTION_VIEW, IntentFactory.buildUri( uri, 5432 ), R.string.no_app_found_to_open_market_link );
				return true;
				
			} else if ( "vnd.youtube".equals( scheme ) ) {
				startViewIntent( Intent.ACTION_VIEW, IntentFactory.buildUri( uri, 5383 ), R.string.no_app_found_to_open_url );
				return true;
				
			} else if ( handleIntentsInternally ) {
				// Hand the link to another app and report when it cannot be opened
				Uri redirectUri = null;
				String redirect = null;

				try {
					// Web URIs are left for the WebView to load; any other scheme is converted by
					// toExternalUri and given to another app.
					if ( UriUtils.isWebUri( uri ) ) {
						lastUrl = url;
						return false;
					}

					redirectUri = IntentFactory.toExternalUri( uri );
					redirect = redirectUri.toString();

					try {
						IntentHelper.openUrl( view.getContext(), redirect );

					} catch ( ActivityNotFoundException e ) {
						Toast.makeText( getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT ).show();

					}

					lastUrl = redirect;
					return true;

				} catch ( Exception ex ) {
					if ( UriUtils.isWebUri( uri ) ) {
						Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriUtils.formatForDisplay( UriUtils.getDisplayUrl( uri ) ) ), Toast.LENGTH_SHORT ).show();
						lastUrl = url;

					} else if ( redirectUri != null ) {
						Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriUtils.getDisplayUrl( redirectUri ) ), Toast.LENGTH_SHORT ).show();
						lastUrl = redirect;

					} else {
						Toast.makeText( getApplicationContext(), getString( R.string.failed_to_open_url, UriUtils.getDisplayUrl( uri ) ), Toast.LENGTH_SHORT ).show();
						lastUrl = url;
					}

					return true;
				}
				
			} else if ( "file:///android_asset/webkit/".equals( url ) ) {
				return false;
				
			} else if ( "about:blank".equalsIgnoreCase( url ) ) {
				// For a blank page, the last URL is replayed: a scheme from the list below goes
				// back through handleUrl, and anything else is loaded in the view. For example, a
				// lastUrl of "geo:0,0" reopens the map app.
				Uri last = Uri.parse( lastUrl );
				String lastScheme = null;
				boolean knownScheme = false;
				
				if ( last != null ) {
					lastScheme = last.getScheme();
					
					knownScheme =
						"mivorio".equals( lastScheme )
						|| "tel".equals( lastScheme )
						|| "mailto".equals( lastScheme )
						|| "geo".equals( lastScheme )
						|| "market".equals( lastScheme )
						|| "vnd.youtube".equals( lastScheme )
						|| "sms".equals( lastScheme )
						|| "smsto".equals( lastScheme );
				}
				
				if ( knownScheme ) {
					handleUrl(view, last);
					return true;
					
				} else {
					view.loadUrl( lastUrl );
					return true;
				}

			} else {
				// Allow normal processing to continue
				lastUrl = url;
				return false;
			}
		}

		private void onLoadFailed( final WebView view, String failingUrl ) {
			boolean matchingUrl = currentUrl != null && currentUrl.equals( failingUrl );

			if ( matchingUrl ) {
				// The failed page is replaced with a blank one, and the dialog is shown only while
				// the activity is resumed and not finishing.
				view.loadUrl( "about:blank" );

				if ( resumed && !isFinishing() ) {
					AlertDialog.Builder bld = new AlertDialog.Builder( Custompage540566.this );
					bld.setTitle( "No Internet connection" );
					bld.setMessage( "Please check your connection and try again." );
					bld.setPositiveButton( "Retry", new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog, int which ) {
								// Retry reloads the page that failed, which currentUrl still holds
								// because onPageStarted skips about:blank.
								if (currentUrl != null)view.loadUrl( currentUrl );
							}
						} );
					bld.setNegativeButton( "Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick( DialogInterface dialog, int which ) {
								dialog.dismiss();
							}
						} );

					bld.create().show();
				}
			}
		}
		
		private boolean startIntent(Uri uri, String scheme) {
			// lastUrl is recorded before launching so a following about:blank can replay it.
			// handleUrl ignores the result and reports the link as handled either way.
			lastUrl = uri.toString();
			try {
				Intent i = IntentHelper.createIntent(uri, scheme);
				startActivity(i);
				return true;
		
			} catch ( Exception e ) {
				Toast.makeText( getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT ).show();
				return false;
			}
		}
		
		private boolean startViewIntent( String action, Uri uri, int noAppFoundMessage ) {
			lastUrl = uri.toString();
			try {
				Intent i = new Intent( action, uri );
				startActivity( i );
				return true;

			} catch (Exception e) {
				// A message id of zero suppresses the toast.
				if ( noAppFoundMessage != 0 ) {
					Toast.makeText( getApplicationContext(), noAppFoundMessage, Toast.LENGTH_SHORT ).show();
				}

				return false;
			}
		}
	}
	
	protected final void startRefreshSpinner() {
		// Expanding the refresh item's action view shows progress; before the menu is created this
		// does nothing.
		if (refreshItem != null) MenuItemCompat.expandActionView( refreshItem );
	}

	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(method);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved into the same bundle that onCreate restores when no navigation page is requested.
		webView.saveState(outState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();
		// Allows onLoadFailed to show its dialog again.
		resumed = true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private boolean resumed;

	@Override
	protected boolean isDetailActivity() { return false; }

	// Navigation
	@Override
	protected boolean isToolbarEnabled() { return true; }

	/**
	 * One shared checker serves every instance; isParentReachable queries it with "material".
	 */
	private static ParentChecker activityHelper = new ParentChecker();
	@Override
	protected boolean isParentReachable() { return activityHelper.isReachable( this, "material" ); }
}
