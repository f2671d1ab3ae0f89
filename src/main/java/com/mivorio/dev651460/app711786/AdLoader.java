package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Hands the screen's ad layout to the banner helper. Ads are switched off, so nothing is added.
 */
public final class AdLoader {
    public static void loadAd(Activity activity, LinearLayout layout, int unit) {
        new DisabledBannerAdHelper().addAdView(activity, layout, unit);
    }
}
