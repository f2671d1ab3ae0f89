/*
 * Contract for a banner ad helper: it reports its provider and whether it is on, prepares an ad
 * view, and adds that view to a screen's layout, each step answering with a boolean.
 */
package com.mivorio.dev651460.app711786;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdHelperBase {
    protected abstract int getProviderId();

    protected abstract boolean isEnabled();

    protected abstract boolean setUpAdView(Activity activity, View adView);

    public abstract boolean addAdView(Activity activity, ViewGroup contentView, int errorStrategy);
}
