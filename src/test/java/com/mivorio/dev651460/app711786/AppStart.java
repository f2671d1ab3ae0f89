/*
 * Starts the app under Robolectric the way the launcher would. It asks the package manager for the
 * launch intent, loads the class that intent names and builds that activity with the intent
 * through its lifecycle. It then prints the screen's simple name, its title and the last URL its
 * WebView loaded. It asserts nothing, so it fails only when a step throws, for example when there
 * is no launch intent or no webView1 view.
 */
package com.mivorio.dev651460.app711786;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: launches the manifest's LAUNCHER activity as Android would and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        System.out.println("Screen: " + type.getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        System.out.println("WebView URL: " + shadowOf(webView).getLastLoadedUrl());
    }
}
