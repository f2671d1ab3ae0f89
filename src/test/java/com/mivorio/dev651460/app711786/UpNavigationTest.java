/*
 * Checks Up navigation: the home screen Custompage537322 shows no Up arrow, while Custompage540605
 * shows one. Pressing Up on Custompage540605 starts the home screen with FLAG_ACTIVITY_CLEAR_TOP
 * and finishes the page.
 */
package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpNavigationTest {
    private static boolean showsUp(MivorioActivity activity) {
        // Tests only the DISPLAY_HOME_AS_UP bit, whatever other display options are set.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void upFromAPageReturnsToTheHomeScreen() {
        assertFalse(showsUp(Robolectric.buildActivity(Custompage537322.class, new Intent()).setup().get()));
        Custompage540605 page = Robolectric.buildActivity(Custompage540605.class, new Intent()).setup().get();
        assertTrue(showsUp(page));
        assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(Custompage537322.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing home screen instead of
        // adding a new one on top.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(page.isFinishing());
    }
}
