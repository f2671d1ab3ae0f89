/*
 * Tests how the application ties into the push service in com.onesignal. At start the application
 * passes ai an init builder with an open handler, and it pushes its notification settings into
 * ai's static fields. open() wraps an in-focus flag and a launch URL in an ab result and hands it
 * to that handler through ai.notificationOpened. It then returns the activity the handler started,
 * or null if it started none. The last test shows the settings reach ai at start and again each
 * time a preference changes.
 */
package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.onesignal.ab;
import com.onesignal.ai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application joins the push service at start; a tapped notification is routed by its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Robolectric creates the app's own application class (the first test checks this), so its
     * start-up code has run before each test body.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(boolean inFocus, String launchUrl) {
        // notificationOpened reaches a handler only if the app passed ai.a a builder whose b is
        // set; otherwise nothing starts and this returns null.
        ai.notificationOpened(new ab(new ab.Notification(inFocus, new ab.Payload(launchUrl))));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webLinkOpensInABrowser() {
        assertTrue(app instanceof MivorioApplication);
        Intent view = open(false, "https://example.com/news");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
    }

    @Test
    public void appLinkStartsTheNamedScreenWhateverItsCase() {
        // The host is matched to a class name without regard to case. FLAG_ACTIVITY_NEW_TASK is
        // required because the start comes from outside any activity.
        Intent screen = open(false, "mivorio://custompage537323");
        assertEquals(Custompage537323.class.getName(), screen.getComponent().getClassName());
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void noUrlOrUnknownScreenStartsTheLaunchScreenOnlyWhenTheAppIsNotInFront() {
        // A null URL, an unknown host, an empty host and a null notification all fall back to the
        // launch screen when the app is in the background. With the app in front and no URL,
        // nothing is started.
        assertEquals(Custompage537322.class.getName(), open(false, null).getComponent().getClassName());
        assertEquals(Custompage537322.class.getName(), open(false, "mivorio://NoSuchScreen").getComponent().getClassName());
        assertEquals(Custompage537322.class.getName(), open(false, "mivorio://").getComponent().getClassName());
        ai.notificationOpened(new ab(null));
        assertEquals(Custompage537322.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(open(true, null));
    }

    @Test
    public void notificationSettingsReachThePushServiceAtStartAndOnChange() {
        assertTrue(ai.subscription && ai.sound && ai.vibration);
        // commit() writes synchronously and notifies preference listeners, so ai.sound changes
        // before the next assertion without idling any looper. The keys notification_sound,
        // notification_enabled and notification_vibrate map to sound, subscription and vibration.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification_sound", false).commit();
        assertFalse(ai.sound);
        assertTrue(ai.subscription && ai.vibration);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification_enabled", false).putBoolean("notification_vibrate", false).commit();
        assertFalse(ai.subscription || ai.vibration);
    }
}
