/*
 * Robolectric tests for Custompage537322, the screen the launcher opens. Each test builds the
 * activity through start(), reaches its WebView and the WebViewClient the activity installed on it
 * through shadows, and calls those callbacks directly: URL overrides, page start, errors, menu
 * clicks, key events, geolocation prompts and downloads. Each test then checks the last URL loaded
 * or the Intent the activity started. nextStarted() removes one intent from the application's
 * queue of started activities, so a test that follows several links reads each intent right after
 * its link. A null from nextStarted() means nothing was started.
 */
package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private static final String PAGE = "com.mivorio.dev651460.app711786.NAVIGATION_PAGE";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Custompage537322 start(Intent intent) {
        // setup() drives the activity through create, start and resume, so the WebView exists and
        // its first URL is already loaded when the test reads it.
        return Robolectric.buildActivity(Custompage537322.class, intent).setup().get();
    }

    private static WebView webView(Custompage537322 page) {
        return page.findViewById(R.id.webView1);
    }

    private static WebViewClient client(Custompage537322 page) {
        // This is the client the activity registered on its WebView; calling it directly stands in
        // for real page loads.
        return shadowOf(webView(page)).getWebViewClient();
    }

    private Intent nextStarted() {
        // getNextStartedActivity returns the oldest started Intent and drops it from the queue, or
        // null when the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheHomePage() {
        // The launch intent comes from the manifest's launcher entry, so this pins
        // Custompage537322 as the start screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Custompage537322.class.getName(), launch.getComponent().getClassName());
        Custompage537322 page = start(launch);
        assertEquals("Home", page.getTitle().toString());
        // With no PAGE extra, the activity loads index.html from its own asset folder.
        assertEquals("file:///android_asset/Custompage537322/index.html", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void linksAreRoutedByScheme() {
        Custompage537322 page = start(new Intent());
        WebView view = webView(page);
        WebViewClient client = client(page);

        assertTrue(client.shouldOverrideUrlLoading(view, "mivorio://Custompage537322/other.html"));
        Intent screen = nextStarted();
        assertEquals(Custompage537322.class.getName(), screen.getComponent().getClassName());
        assertEquals("/other.html", screen.getStringExtra(PAGE));

        // A tel link opens the dialer with the same number through ACTION_DIAL and does not place
        // a call.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:555-0100"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:someone@example.com"));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:someone@example.com", mail.getDataString());

        // Ordinary web links return false, so the WebView loads them itself and no Intent is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://example.com/page"));
        assertNull(nextStarted());

        assertTrue(client.shouldOverrideUrlLoading(view, "intent:#Intent;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Ffallback;end"));
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/fallback", outside.getDataString());
    }

    @Test
    public void linkThatNothingOpensShowsFailedToast() {
        Custompage537322 page = start(new Intent());
        // The link is still reported as handled (true), but since no class matches the host
        // nothing starts and a "Failed to open " toast names the whole URL.
        assertTrue(client(page).shouldOverrideUrlLoading(webView(page), "mivorio://NoSuchScreen"));
        assertNull(nextStarted());
        assertEquals("Failed to open mivorio://NoSuchScreen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationPageLoadsOnlyFilesInsideThePageFolder() {
        Custompage537322 inside = start(new Intent().putExtra(PAGE, "/other.html"));
        assertEquals("file:///android_asset/Custompage537322/other.html", shadowOf(webView(inside)).getLastLoadedUrl());
        // A path with ".." that would leave Custompage537322's folder is refused, and the activity
        // falls back to index.html instead of loading a sibling folder.
        Custompage537322 escaping = start(new Intent().putExtra(PAGE, "/../Custompage537323/index.html"));
        assertEquals("file:///android_asset/Custompage537322/index.html", shadowOf(webView(escaping)).getLastLoadedUrl());
    }

    @Test
    public void refreshReloadsTheCurrentPage() {
        Custompage537322 page = start(new Intent());
        WebView view = webView(page);
        // onPageStarted records the current URL. The later loadUrl changes only the WebView's last
        // load, so refresh reloading "current" shows that it uses the recorded URL.
        client(page).onPageStarted(view, "http://example.com/current", null);
        view.loadUrl("http://example.com/elsewhere");
        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals("http://example.com/current", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheWebViewHistoryFirst() {
        Custompage537322 page = start(new Intent());
        WebView view = webView(page);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the WebView has history, back is consumed, it goes back one step and the activity
        // stays open.
        shadowOf(view).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Without history the key is not used for the WebView, so the goBack count stays at 1.
        shadowOf(view).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }

    @Test
    public void mainPageLoadErrorOffersRetry() {
        Custompage537322 page = start(new Intent());
        WebView view = webView(page);
        // An error for a URL other than the page last started, such as a stylesheet, is ignored
        // and no dialog appears.
        client(page).onReceivedError(view, -2, "offline", "http://example.com/sub.css");
        assertNull(ShadowDialog.getLatestDialog());
        client(page).onPageStarted(view, "http://example.com/main", null);
        // An error for the page last started blanks the view with about:blank and shows a retry
        // dialog.
        client(page).onReceivedError(view, -2, "offline", "http://example.com/main");
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as a message on the main looper, so the looper is
        // idled before the reload of the failed URL can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.com/main", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Records the allow flag handed to the WebView's callback. allowed stays null until invoke
     * runs, which tells "not answered yet" apart from a refusal.
     */
    private static final class Answer implements GeolocationPermissions.Callback {
        Boolean allowed;

        @Override
        public void invoke(String origin, boolean allow, boolean retain) {
            allowed = allow;
        }
    }

    @Test
    public void geolocationPromptFollowsThePermissions() {
        Custompage537322 page = start(new Intent());
        Answer shipped = new Answer();
        // As built, geolocationEnabled is off, so every prompt is refused at once.
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", shipped);
        assertEquals(Boolean.FALSE, shipped.allowed);

        // Sets the private field by reflection, so renaming geolocationEnabled breaks this test
        // without a compile error.
        ReflectionHelpers.setField(page, "geolocationEnabled", true);
        Answer denied = new Answer();
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", denied);
        // Enabled but with no location permission held, the prompt is left unanswered while a
        // runtime permission request is pending.
        assertNull(denied.allowed);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Request code 1 with fine granted and coarse denied answers the pending prompt with
        // false.
        page.onRequestPermissionsResult(1, location, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Boolean.FALSE, denied.allowed);

        // Once both permissions are already held, a new prompt is granted straight away with no
        // request.
        shadowOf(app).grantPermissions(location);
        Answer granted = new Answer();
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", granted);
        assertEquals(Boolean.TRUE, granted.allowed);
    }

    @Test
    public void downloadThatNoAppViewsOpensItsUrl() throws Exception {
        Custompage537322 page = start(new Intent());
        String url = "https://example.com/file.xyz";
        // Registers a browser that views https links. With checkActivities(true), startActivity
        // throws for any Intent that nothing resolves, so only this fallback can start.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
        shadowOf(app).checkActivities(true);
        shadowOf(webView(page)).getDownloadListener().onDownloadStart(url, "agent", "attachment", "application/x-unknown", 10);
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
        // The MIME type application/x-unknown has no viewer, so the activity opens the bare URL
        // with no type set, which the registered browser can take.
        assertNull(opened.getType());
    }
}
