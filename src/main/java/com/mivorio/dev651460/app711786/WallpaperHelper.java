package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper {
    /**
     * The "set as" chooser is preferred to setting the photo directly.
     */
    public static boolean isChooserPreferred() {
        return true;
    }

    /**
     * True when an app offers to pick a wallpaper, for when no app takes the photo itself.
     */
    public static boolean isFallbackAvailable() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    public static void startFallback(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), activity.getString(R.string.set_as_chooser_title)));
    }
}
