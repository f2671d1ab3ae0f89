/*
 * Contract for a full-screen interstitial helper: it reports its provider and whether it is
 * enabled, loading or loaded, starts a load, and shows an ad, returning whether one was shown.
 */
package com.mivorio.dev651460.app711786;

import android.app.Activity;

public abstract class InterstitialHelperBase {
    protected abstract int getProviderId();

    protected abstract boolean isLoaded();

    protected abstract boolean isEnabled();

    protected abstract boolean show(Activity activity);

    protected abstract boolean isLoading();

    protected abstract void load();
}
