/*
 * Numbers the ad providers; DISABLED, zero, stands for no provider.
 */
package com.mivorio.dev651460.app711786;

public final class AdProviders {
    public static final int DISABLED = 0;
}
