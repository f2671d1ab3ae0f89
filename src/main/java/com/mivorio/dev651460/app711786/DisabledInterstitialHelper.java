/*
 * No-op InterstitialHelperBase with provider id AdProviders.DISABLED. It is never enabled, loaded
 * or loading, show() returns false without displaying anything, and load() does nothing.
 */
package com.mivorio.dev651460.app711786;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected final int getProviderId() {
        return AdProviders.DISABLED;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean show(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isLoading() {
        return false;
    }

    @Override
    protected final void load() {
    }
}
