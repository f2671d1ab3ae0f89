/*
 * A parameterized test that runs once for each item in src/main/res/values/arrays.xml whose text
 * starts with "Custompage". Each such name is both an activity class in this package and the
 * prefix of two string resources, "<name>_activity_title" and "<name>_webview_content". Each run
 * builds the activity and checks its title and first loaded URL against those strings. It then
 * follows tel, mailto and app links and starts a download that no app can open.
 */
package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Every web page of activity_000_classes starts with its own title and content and routes its links.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PagesTest {
    /**
     * Simple class name of the page under test, also used as its resource prefix.
     */
    private final String name;

    public PagesTest(String name) {
        this.name = name;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> pages() throws Exception {
        // The path is relative to the working directory, so the test must be run from the module
        // folder for the file to be found.
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/values/arrays.xml")).getElementsByTagName("item");
        List<Object[]> pages = new ArrayList<Object[]>();
        for (int i = 0; i < items.getLength(); i++) {
            String item = items.item(i).getTextContent();
            // Items without the prefix are skipped; every kept item must match a class, or
            // Class.forName fails that run.
            if (item.startsWith("Custompage")) {
                pages.add(new Object[] {item});
            }
        }
        return pages;
    }

    private String string(String key) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier returns 0 for a missing name and getString(0) then throws, so a page
        // without either string fails its run.
        return res.getString(res.getIdentifier(name + key, "string", RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void pageStartsAndRoutesItsLinks() throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + name).asSubclass(Activity.class);
        Activity page = Robolectric.buildActivity(type, new Intent()).setup().get();
        WebView view = page.findViewById(R.id.webView1);
        assertEquals(string("_activity_title"), page.getTitle().toString());
        assertEquals(string("_webview_content"), shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "tel:555-0100"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:someone@example.com"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:someone@example.com", mail.getDataString());

        // A mivorio link with no path starts the named screen, here Gallery116368.
        assertTrue(client.shouldOverrideUrlLoading(view, "mivorio://Gallery116368"));
        assertEquals(Gallery116368.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Unlike HomePageTest, no viewer is registered here. With activity checking on, the
        // download fallback finds nothing, so the page shows the no_app_found_to_open_url toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(view).getDownloadListener().onDownloadStart("https://example.com/file.xyz", "agent", "attachment", "application/x-unknown", 10);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
    }
}
