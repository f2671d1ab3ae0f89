package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.content.Intent;

public final class Navigator {
    /**
     * Starts the screen, unless an interstitial is shown first; ads are switched off, so the screen
     * starts at once.
     */
    public static void navigate(Activity activity, Intent intent) {
        if (!new DisabledInterstitialHelper().show(activity)) {
            activity.startActivity(intent);
        }
    }
}
