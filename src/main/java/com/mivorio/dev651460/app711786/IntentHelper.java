package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserManager;

public final class IntentHelper {
    /**
     * Starts the screen that mivorio://Name/path names, with the path as the page to show.
     * Returns false when no screen could be started.
     */
    public static boolean openAppLink(Activity activity, Uri uri) {
        String className = NotificationHelper.resolveActivityClass(activity, uri.getHost());
        if (className.isEmpty()) {
            return false;
        }
        Intent intent = new Intent().setClassName(activity, className);
        intent.putExtra("com.mivorio.dev651460.app711786.NAVIGATION_PAGE", uri.getPath());
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the address in another app; ActivityNotFoundException reaches the caller.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent createIntent(Uri uri, String scheme) {
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /**
     * True when the user may not change the wallpaper on this device.
     */
    public static boolean isWallpaperDisabled() {
        UserManager users = (UserManager) MivorioApplication.getInstance().getSystemService(Context.USER_SERVICE);
        return users.hasUserRestriction(UserManager.DISALLOW_SET_WALLPAPER);
    }
}
