package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class ThemeResolver {
    /**
     * The theme resource the activity runs with: its own from the manifest, else the
     * application's.
     */
    public static int resolve(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return activity.getApplicationInfo().theme;
        }
    }
}
