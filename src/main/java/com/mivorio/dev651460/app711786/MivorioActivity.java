/*
 * onCreate applies the detail override style to the theme for detail screens before the base class
 * builds the window. It then lets the subclass set its content and sets up the support action bar
 * from the subclass hooks. Tapping Up builds an intent for the class that the first entry of
 * getParentClassNamesArray names inside the app's package. It clears the screens above that class
 * and finishes the current one.
 */
package com.mivorio.dev651460.app711786;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: sets the content, the action bar and Up, which returns to the home screen
 * (the first entry of getParentClassNamesArray).
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Up is offered on every screen but the home screen.
     */
    public static class ParentChecker {
        /**
         * Compares the simple class name with the first parent entry, so getParentClassNamesArray
         * must return at least one element or this throws; the theme argument plays no part.
         */
        public boolean isReachable(MivorioActivity activity, String theme) {
            return !activity.getClass().getSimpleName().equals(activity.getParentClassNamesArray()[0]);
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isDetailActivity();

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public void onDelayedAdLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Done before super.onCreate so that the override style is already in the theme when
            // the window and its views are created.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        // Read after setContentView, so a bar that the subclass sets up there is the one found
        // here.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The entry is a simple name appended to the package name, so a first entry "Home" starts
        // "<package>.Home"; the home class must sit directly in the app's package.
        Intent home = new Intent().setClassName(this, getPackageName() + "." + getParentClassNamesArray()[0]);
        // CLEAR_TOP returns to an existing home instance and drops the screens above it instead of
        // stacking a second copy.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
        return true;
    }
}
