/*
 * No-op AdHelperBase that reports provider id 0 and reports itself disabled. setUpAdView and
 * addAdView both return false without touching the activity or any view.
 */
package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledBannerAdHelper extends AdHelperBase {

    @Override
    protected final int getProviderId() {
        return 0;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean setUpAdView(Activity activity, View adView) {
        return false;
    }

    @Override
    public final boolean addAdView(Activity activity, ViewGroup contentView, int errorStrategy) {
        return false;
    }
}
