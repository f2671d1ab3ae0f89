/*
 * Numbers the ad units a screen can ask for; CONTENT is unit zero.
 */
package com.mivorio.dev651460.app711786;

public final class AdConfig {
    public static final class AdUnits {
        public static final int CONTENT = 0;
    }
}
