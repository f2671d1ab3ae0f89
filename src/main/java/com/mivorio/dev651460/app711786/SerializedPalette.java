/*
 * Makes a Palette, which is not Serializable, storable through Java serialization. The transient
 * palette field is filled either by the constructor or by readObject. readObject rebuilds it from
 * stored swatches and target keys looked up in swatchNames. So only the six built-in Target
 * constants and the eight PaletteTargets can be restored. SerializedPaletteEncoder writes
 * instances and SerializedPaletteDecoder reads them.
 */
package com.mivorio.dev651460.app711786;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializedPalette implements Serializable {
    /**
     * Maps each toKey string to its target. Keys come from target parameters, so two targets with
     * identical parameters share a key and the later put wins.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchNames;
    transient android.support.v7.graphics.Palette palette;

    // Maps each target's key to the target
    static {
        swatchNames = new HashMap<String, android.support.v7.graphics.Target>();
        swatchNames.put(toKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        swatchNames.put(toKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        swatchNames.put(toKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        swatchNames.put(toKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        swatchNames.put(toKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        swatchNames.put(toKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        swatchNames.put(toKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchNames.put(toKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchNames.put(toKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchNames.put(toKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchNames.put(toKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchNames.put(toKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchNames.put(toKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchNames.put(toKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializedPalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins the exclusive flag and nine weight and bound values with underscores. For example, an
     * exclusive target with population weight 0.5 gives a key starting true_0.5_. Equal parameters
     * always give equal keys, so matching is by value, not by identity.
     */
    private static String toKey(android.support.v7.graphics.Target swatch) {
        return swatch.isExclusive() + "_" + swatch.getPopulationWeight() + "_" + swatch.getLightnessWeight() + "_" + swatch.getMinimumLightness() + "_" + swatch.getTargetLightness() + "_" + swatch.getMaximumLightness() + "_" + swatch.getSaturationWeight() + "_" + swatch.getMinimumSaturation() + "_" + swatch.getTargetSaturation() + "_" + swatch.getMaximumSaturation();
    }

    /**
     * Palette is not Serializable, so the stream carries only types SerializedPaletteDecoder
     * admits: the swatches as {rgb, population} int pairs, then the palette's targets, in order,
     * by their toKey string.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes no fields of its own, since palette is transient and swatchNames is static. It
        // keeps the layout that defaultReadObject in readObject expects.
        out.defaultWriteObject();
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        int[][] swatchValues = new int[swatches.size()][];
        for (int i = 0; i < swatchValues.length; i++) {
            android.support.v7.graphics.Palette.Swatch swatch = swatches.get(i);
            // Each swatch becomes a pair of rgb and population, so three swatches give an
            // int[3][2].
            swatchValues[i] = new int[] {swatch.getRgb(), swatch.getPopulation()};
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        String[] targetKeys = new String[targets.size()];
        for (int i = 0; i < targetKeys.length; i++) {
            targetKeys[i] = toKey(targets.get(i));
        }
        out.writeObject(swatchValues);
        out.writeObject(targetKeys);
    }

    /**
     * Rebuilds the palette over the stored swatches. Targets are added in their written order,
     * because exclusive targets claim swatches in that order; a key missing from swatchNames is
     * skipped.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // These reads must follow writeObject's order: the swatch array first, then the keys.
        int[][] swatchValues = (int[][]) in.readObject();
        String[] targetKeys = (String[]) in.readObject();
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<android.support.v7.graphics.Palette.Swatch>(swatchValues.length);
        for (int[] swatchValue : swatchValues) {
            // Each entry needs at least two ints. A shorter one throws
            // ArrayIndexOutOfBoundsException, which SerializedPaletteDecoder turns into an
            // IOException.
            swatches.add(new android.support.v7.graphics.Palette.Swatch(swatchValue[0], swatchValue[1]));
        }
        // Building from a swatch list needs no bitmap. clearTargets drops the builder's default
        // targets so that only the stored ones apply.
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (String targetKey : targetKeys) {
            android.support.v7.graphics.Target target = swatchNames.get(targetKey);
            if (target != null) {
                builder.addTarget(target);
            }
        }
        // generate() matches the stored swatches to the re-added targets, so the result depends
        // only on the stored data and target order.
        palette = builder.generate();
    }

}
