/*
 * Shows one page in a WebView and decides where each link the page opens should go. onCreate sets
 * up the WebView (JavaScript, storage, cookies, zoom, downloads) and picks what to load: an asset
 * path from the launching intent's NAVIGATION_PAGE extra, else saved WebView state, else the URL
 * in a string resource. CustomWebViewClient records the current page and the last handled URL,
 * toggles the refresh item's action view through the shared loading flag, and swaps a failed page
 * for about:blank with a retry dialog. CustomWebChromeClient grants location or asks for it,
 * parking the WebView callback in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult answers request code 1.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage540597 extends MivorioActivity {
	/**
	 * -1 means not yet resolved; onCreate resolves the theme only while the value is still -1.
	 */
	int themeId = -1;
	/**
	 * Set by onPageStarted for every page except about:blank, so after an error swap it still
	 * names the failed page; refresh, error matching and Retry all read it.
	 */
	private String currentUrl;
	WebView webView;
	private int lastPageId = -1;
	/**
	 * When true, unrecognised schemes go to other apps and web URIs load in the view. When false,
	 * sms and smsto get a view intent and every other URI loads in the WebView.
	 */
	private boolean handleExternally = true;

	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
	 */
	private boolean resumed;

	/**
	 * Calls a no-argument WebView method by reflection, if it exists.
	 *
	 * @param methodName	Name of the WebView method to call.
	 */
	private void callWebViewMethod(String methodName) {
		// All three reflection exceptions are swallowed, so a missing method, or an exception
		// thrown by the method itself, leaves the call as a no-op.
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);

			} catch (NoSuchMethodException ignored) {
				// method not available, so just don't do it

			} catch (IllegalAccessException ignored) {

			} catch (InvocationTargetException ignored) {
			}
		}
	}

	/**
	 * Null until onCreateOptionsMenu runs, so every use checks it first.
	 */
	MenuItem refreshItem;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
	 * built mid-load starts out expanded.
	 */
	private boolean loading = false;

	/**
	 * Expanding the refresh item's action view is the loading indicator; onPageFinished collapses
	 * it again. Before the menu exists this does nothing.
	 */
	protected final void startRefreshing() {
		MenuItem rItem = refreshItem;
		if (rItem != null) {
			MenuItemCompat.expandActionView(rItem);
		}
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage540597_activity_title);
	}

	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isDetailActivity() {
		return false;
	}

	protected boolean isParentReachable() {
		// Asks the shared static checker with the key "material" whether this activity's parent
		// can be reached.
		return materialChecker.isReachable(this, "material");
	}

	protected boolean isToolbarEnabled() {
		return true;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Called when the activity is first created.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.themeId == -1)
		this.themeId = ThemeResolver.resolve(this);
		setToolbarTitle(R.string.Custompage540597_activity_title);
		// The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
		// call getInstance().
		CookieSyncManager.createInstance(this);
		// From here on, onDestroy, onKeyDown and onSaveInstanceState use webView without a null
		// check, so webView1 must be in the webview_main layout.
		this.webView = findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new CustomWebChromeClient());

		// The same flag decides in CustomWebChromeClient whether a page's location request can be
		// granted at all.
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new CustomWebViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);

		// enable window.open
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// enable touch on input fields
        this.webView.getSettings().setLightTouchEnabled(true);

		// enable database
		this.webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's private databases directory, built from the package
		// name.
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

		// enable DomStorage

		this.webView.getSettings().setDomStorageEnabled(true);

		// allow mixed content
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets a secure page load some insecure subresources; this and the
			// third-party cookie call run only on API 21 and up.
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			// enable 3rd party cookies
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(this.webView, true);
		}

		// enable plugins

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
    		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // apply the zoom settings

        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		// The on-screen zoom buttons stay hidden even when built-in zoom is on, so pinch zoom
		// works without them.
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		// Overview mode and wide viewport follow zoomEnabled too, so turning zoom off also renders
		// the page at device width.
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        
        // add support for HTML file downloads
        this.webView.setDownloadListener(new DownloadListener() {
    	    // Hands the download to another app with a VIEW intent carrying the MIME type. If none
    	    // accepts it, IntentHelper.openUrl is tried, and a toast appears only when that fails
    	    // as well.
    	    public void onDownloadStart(String url, String userAgent,
    	                                String contentDisposition, String mimetype,
						long contentLength) {
    	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        	intent.setDataAndType(Uri.parse(url), mimetype);
	        	
	        	try {
			       startActivity(intent);
			    } catch (ActivityNotFoundException e) {
			    	// no application found to open this file type
			    	try {
			    		IntentHelper.openUrl(Custompage540597.this.webView.getContext(), url);
			    	} catch (ActivityNotFoundException e2) {
			    		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			    	}
			    }
    	    }
        });

        // getStringExtra can return null, so both null and empty are checked below.
        String navigatePage = "";
        Intent intent = getIntent();
        if (intent != null) {
    	    navigatePage = intent.getStringExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE");
        }
        	
        if (navigatePage != null && !navigatePage.equals("")) {
        	String url = "file:///android_asset/Custompage540597" + navigatePage;
        	this.webView.loadUrl(url);
        } else if (savedInstanceState != null) {
        	// Saved state is used only when no navigation extra was given, so the extra wins on
        	// recreation.
        	this.webView.restoreState(savedInstanceState);
        } else {
			String url_full = getString(R.string.Custompage540597_webview_content);
			this.webView.loadUrl(url_full);
        }
		// onDelayedAdLoad repeats this exact call into the same layout.
		AdLoader.loadAd(this,
				findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// inflate the selected menu
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Captured so the WebView client can expand and collapse it during page loads.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			startRefreshing();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this,
				findViewById(R.id.contentAdLayout), AdConfig.AdUnits.CONTENT);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy; this needs onCreate to have set
		// webView.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks WebView history; the activity's own back handling runs only when there
		// is nothing to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.refresh) {
			if (this.webView != null) {
				// loadUrl(currentUrl) is used instead of reload() because after an error the view
				// shows about:blank while currentUrl still holds the failed page.
				if (this.currentUrl != null) {
					this.webView.loadUrl(this.currentUrl);
				} else {
					this.webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing, and clears resumed so load errors raise no
		// dialog while in the background.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending callback and origin is handled here; everything else
		// goes to the superclass.
		if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// An empty result array, as from an interrupted request, counts as denied, and one denial
		// denies all: {GRANTED, DENIED} gives false.
		boolean allGranted = false;
		if (grantResults.length > 0) {
			allGranted = true;
			for (int grant : grantResults) {
				if (grant != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
		}
		// The last argument false means the WebView does not keep the decision. Clearing both
		// fields afterwards stops a stale callback from being answered twice.
		this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allGranted, false);
		this.pendingGeoCallback = null;
		this.pendingGeoOrigin = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stores the WebView history that onCreate passes to restoreState when no navigation extra
		// is present.
		this.webView.saveState(savedInstanceState);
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
	 * Keeps a private lastUrl, the last URI the override logic handled or launched. When an
	 * about:blank navigation arrives, that value is replayed or reloaded.
	 */
	private final class CustomWebViewClient extends WebViewClient {

		// last URL handled by the override logic
		private String lastUrl = "";

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			// Clears loading, collapses the refresh indicator and flushes cookies to storage.
			loading = false;
			MenuItem rItem = refreshItem;
			if (rItem != null) {
				MenuItemCompat.collapseActionView(rItem);
			}

			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				WebView localWebView = view;
				// Clearing history on the blank page means Back cannot return to it or to the page
				// that failed before it.
				localWebView.clearHistory();
			}
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {	
			// about:blank is skipped so the error swap keeps the failed URL in currentUrl.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			startRefreshing();
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Both onReceivedError overloads reduce to handleLoadError with the failing URL.
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			// The request may be for a subresource; handleLoadError ignores it unless it equals
			// currentUrl.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// API 24 and up path; the String overload below serves older versions.
			Uri url = request.getUrl();

			// check now to see if we are overriding the behavior
			return handleUrlOverride(view, url);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// If the url is empty, do nothing.
			if (url == null || url.equals("")) {
				// Returning true stops the WebView from loading a null or empty URL.
				this.lastUrl = url;
				return true;
			}
			
			return handleUrlOverride(view, Uri.parse(url));
		}

		/**
		 * Only an error for currentUrl counts; failures of other resources on the page are
		 * ignored.
		 */
		private void handleLoadError(final WebView view, String failingUrl) {
			// only handle errors of the page currently being shown
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				// Replaces the broken page; because onPageStarted skips about:blank, currentUrl
				// still holds the failed URL for Retry.
				view.loadUrl("about:blank");

				// No dialog is shown while the activity is paused or finishing, since showing one
				// then could fail.
				if (!resumed || isFinishing()) {
					return;
				}
				
				// prompt the user with a message
				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage540597.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// try to load the failed page again
		            	final String url = currentUrl;
		            	if (url != null) {
		            		view.loadUrl(url);
		            	}
		            }
		        });
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	// remove the dialog
		                dialog.dismiss();
		            }
		        });
				builder.create().show();
			}
		}

		/**
		 * Returns true when the WebView must not load the URI itself and false to let it load.
		 * Branches are tested in order, so app links and the listed schemes take priority over
		 * handleExternally.
		 */
		private boolean handleUrlOverride(WebView view, final Uri uri) {
			String scheme = uri.getScheme();
			String uriString = uri.toString();

			// If the URI pattern specifies one of our accepted schemes, stop processing here
			if (UriUtils.isAppLink(uri)) {
				// A toast reports the URI only when openAppLink returns false.
				if (!IntentHelper.openAppLink(Custompage540597.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = uri.toString();

		    } else if ("tel".equals(scheme)) {
    			// Phone numbers
    			launchIntent("android.intent.action.DIAL", IntentFactory.buildUri(UriUtils.getDialUri(uri), 5432), R.string.dialer_not_available);
    			
			} else if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
    			// Reached only when handleExternally is false; otherwise sms and smsto fall
    			// through to the external branch below.
    			launchViewIntent(IntentFactory.buildUri(uri, 5432), scheme);

    		} else if ("mailto".equals(scheme)) {
    			// Email addresses
    			launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_email_clients_configured);

    		} else if ("geo".equals(scheme)) {
    			// Map locations
    			launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);

    		} else if ("market".equals(scheme)) {
    			// Market links
    			launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);

    		} else if ("vnd.youtube".equals(scheme)) {
    			// YouTube links
    			launchIntent("android.intent.action.VIEW", IntentFactory.buildUri(uri, 5383), R.string.no_app_found_to_open_url);

    		} else if (handleExternally) {
    			// any other URI scheme we will send to the OS to handle
    			Uri browserUri = null;
    			try {
					// Web URIs return false and load in the view even while handling externally;
					// any other URI is converted with toExternalUri and opened outside.
					if (UriUtils.isWebUri(uri)) {
						this.lastUrl = uriString;
						return false;
					}
    				// An exception other than ActivityNotFoundException, from here or from
    				// openUrl, lands in the catch below.
    				browserUri = IntentFactory.toExternalUri(uri);
					uriString = browserUri.toString();
    		        try {
    		        	IntentHelper.openUrl(view.getContext(), uriString);
    		        	
    				} catch (ActivityNotFoundException e) {
        		    	//there was no suitable app found anyway
            		    Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    				}
    		        
    		        this.lastUrl = uriString;
    		        return true;
    		        
				} catch (Exception e) {
    				//report the url that could not be opened
					if (UriUtils.isWebUri(uri)) {
	            		// For web URIs the toast shows the formatted display URL, when conversion
	            		// succeeded it shows the converted URI, and otherwise it shows the
	            		// original; every path returns true.
	            		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatForDisplay(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					} else {
						if (browserUri != null) {
		            		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(browserUri)), Toast.LENGTH_SHORT).show();
		            		this.lastUrl = uriString;
		            		return true;
						} else {
		            		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						}
					}
					this.lastUrl = uri.toString();
					return true;
				}
			
    		} else if ("file:///android_asset/webkit/".equals(uriString)) {
    			// The asset webkit directory itself always loads in the view.
    			return false;
    			
    		} else if ("about:blank".equalsIgnoreCase(uriString)) {
                Uri lastUri = Uri.parse(this.lastUrl);
                boolean needToLoadLastUri = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();

                    if ("mivorio".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)) {
                        needToLoadLastUri = true;
                    }

					if ("sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
						needToLoadLastUri = true;
					}
                }

		         if (needToLoadLastUri) {
                    // Re-entering the override sends the remembered URI back through the scheme
                    // branches above.
                    handleUrlOverride(view, lastUri);

                } else {
		             view.loadUrl(this.lastUrl);
		         }
    			
    		} else {
    			// load the remaining URLs in the webView unless we are handling loads externally
    	        this.lastUrl = uriString;
    			// Reached only when handleExternally is false, so every other URI loads in the
    			// WebView.
    			return false;
    		}
    		
			return true;
		}


		/**
		 * lastUrl is recorded before the attempt so about:blank handling can replay it even if
		 * launching fails. Any exception counts as failure, and a message id of 0 suppresses the
		 * toast.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessageId) {
			this.lastUrl = uri.toString();

			try {
    			Intent i = new Intent(action, uri);
    	        startActivity(i);

    		} catch (Exception anfe) {
    	    	//there was no suitable app found
		    	if (errorMessageId != 0) {
        		    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
		    	}
    	        return false;
    		}
			
			return true;
		}

		/**
		 * The intent comes from IntentHelper.createIntent with the URI and its scheme; any
		 * exception shows the generic no-app toast and returns false.
		 */
		private boolean launchViewIntent(Uri uri, String scheme) {
			this.lastUrl = uri.toString();
			
			try {
    			Intent i = IntentHelper.createIntent(uri, scheme);
    	        startActivity(i);
    		      
    		} catch (Exception anfe) {
    	    	//there was no suitable app launched anyway
    		    Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        	    return false;
    		}
			
			return true;
		}
	}

	private final class CustomWebChromeClient extends WebChromeClient {

		/**
		 * The quota becomes twice the estimated size; an estimate of 5 MB yields 10 MB.
		 */
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

			// increase the database quota
	    	quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Location is allowed at once only when both fine and coarse permissions are
				// already granted.
				if (ContextCompat.checkSelfPermission(Custompage540597.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Custompage540597.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// location services have already been allowed
					callback.invoke(origin, true, false);
					return;
				}

				// hold the callback until the permission request finishes
				pendingGeoCallback = callback;
				// Both fields are read by onRequestPermissionsResult and by the dialog listeners
				// below.
				pendingGeoOrigin = origin;

				// without a rationale to show, request the permissions directly
				if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage540597.this, Manifest.permission.ACCESS_FINE_LOCATION)
						&& !ActivityCompat.shouldShowRequestPermissionRationale(Custompage540597.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					// Request code 1 must match the check in onRequestPermissionsResult, which
					// answers the parked callback.
					ActivityCompat.requestPermissions(Custompage540597.this, LOCATION_PERMISSIONS, 1);
					return;
				}

				// Reached when the system says a rationale should be shown, so the user sees the
				// explanation before the permission request.
				String message = getString(R.string.location_permission_request);

				DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Negative denies the site at once. Positive requests permissions, and the
						// answer arrives later in onRequestPermissionsResult.
						switch (i) {
							case DialogInterface.BUTTON_NEGATIVE:
								// notify the webview that the action was canceled
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								return;

							case DialogInterface.BUTTON_POSITIVE:
								// request the permissions
								ActivityCompat.requestPermissions(Custompage540597.this, LOCATION_PERMISSIONS, 1);
								return;

							default:
								return;
						}
					}
				};

				// show a prompt to allow the user to grant or deny permission to location services
				new AlertDialog.Builder(Custompage540597.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, buttonListener)
						.setNegativeButton(android.R.string.cancel, buttonListener)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							// Dismissing the dialog without a button also denies location to the
							// waiting page.
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								// notify the webview that the action was canceled
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						})
						.create()
						.show();
				return;
			}
			// With geolocation disabled, every location request is denied.
			callback.invoke(origin, false, false);
		}
	}

	/**
	 * Requested together and both required; onRequestPermissionsResult grants only when every
	 * entry is granted.
	 */
	private static String[] LOCATION_PERMISSIONS = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Shared across instances; isParentReachable queries it.
	 */
	private static MivorioActivity.ParentChecker materialChecker = new MivorioActivity.ParentChecker();

	/**
	 * Read in onCreate and by the chrome client; zoomEnabled drives all four zoom-related
	 * settings.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Holds the WebView's location callback and origin while a permission dialog or request is
	 * open.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
}
