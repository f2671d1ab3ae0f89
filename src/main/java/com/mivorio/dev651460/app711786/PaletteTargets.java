package com.mivorio.dev651460.app711786;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one per lightness band of width 1/8 from darkest (FIRST) to lightest
 * (EIGHTH). Each aims at the middle of its band; saturation range, weights and exclusivity keep
 * the Target.Builder defaults.
 */
public final class PaletteTargets {
    public static final Target FIRST = band(0);
    public static final Target SECOND = band(1);
    public static final Target THIRD = band(2);
    public static final Target FOURTH = band(3);
    public static final Target FIFTH = band(4);
    public static final Target SIXTH = band(5);
    public static final Target SEVENTH = band(6);
    public static final Target EIGHTH = band(7);

    private static Target band(int index) {
        return new Target.Builder()
                .setMinimumLightness(index / 8f)
                .setTargetLightness((index + 0.5f) / 8f)
                .setMaximumLightness((index + 1) / 8f)
                .build();
    }
}
