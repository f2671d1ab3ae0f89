package com.mivorio.dev651460.app711786;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one per lightness band of width 1/8 from darkest (FIRST) to lightest
 * (EIGHTH). Each aims at the middle of its band; saturation range, weights and exclusivity keep
 * the Target.Builder defaults.
 */
public final class PaletteTargets {
    public static final Target FIRST = new Target.Builder()
            .setMinimumLightness(0f)
            .setTargetLightness(0.0625f)
            .setMaximumLightness(0.125f)
            .build();
    public static final Target SECOND = new Target.Builder()
            .setMinimumLightness(0.125f)
            .setTargetLightness(0.1875f)
            .setMaximumLightness(0.25f)
            .build();
    public static final Target THIRD = new Target.Builder()
            .setMinimumLightness(0.25f)
            .setTargetLightness(0.3125f)
            .setMaximumLightness(0.375f)
            .build();
    public static final Target FOURTH = new Target.Builder()
            .setMinimumLightness(0.375f)
            .setTargetLightness(0.4375f)
            .setMaximumLightness(0.5f)
            .build();
    public static final Target FIFTH = new Target.Builder()
            .setMinimumLightness(0.5f)
            .setTargetLightness(0.5625f)
            .setMaximumLightness(0.625f)
            .build();
    public static final Target SIXTH = new Target.Builder()
            .setMinimumLightness(0.625f)
            .setTargetLightness(0.6875f)
            .setMaximumLightness(0.75f)
            .build();
    public static final Target SEVENTH = new Target.Builder()
            .setMinimumLightness(0.75f)
            .setTargetLightness(0.8125f)
            .setMaximumLightness(0.875f)
            .build();
    public static final Target EIGHTH = new Target.Builder()
            .setMinimumLightness(0.875f)
            .setTargetLightness(0.9375f)
            .setMaximumLightness(1f)
            .build();
}
