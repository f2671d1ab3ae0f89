package com.mivorio.dev651460.app711786;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper that carries the palette between SerializedPaletteEncoder and
 * SerializedPaletteDecoder.
 */
final class SerializedPalette implements Serializable {
    private static final Map<String, android.support.v7.d.c> swatchNames;
    android.support.v7.d.b palette;

    // Maps each target's key to the target
    static {
        // Targets whose fields are equal produce the same key, and the later put replaces the
        // earlier one.
        swatchNames = new HashMap<String, android.support.v7.d.c>();
        swatchNames.put(toKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchNames.put(toKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchNames.put(toKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchNames.put(toKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchNames.put(toKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchNames.put(toKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchNames.put(toKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchNames.put(toKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchNames.put(toKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchNames.put(toKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchNames.put(toKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchNames.put(toKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchNames.put(toKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchNames.put(toKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializedPalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins ten field values with "_" in the order j, i[2], i[1], h[0..2], i[0], g[0..2]. Changing
     * the order changes every key.
     */
    private static String toKey(android.support.v7.d.c swatch) {
        return swatch.j + "_" + swatch.i[2] + "_" + swatch.i[1] + "_" + swatch.h[0] + "_" + swatch.h[1] + "_" + swatch.h[2] + "_" + swatch.i[0] + "_" + swatch.g[0] + "_" + swatch.g[1] + "_" + swatch.g[2];
    }

}
