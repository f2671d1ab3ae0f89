/*
 * Indexed get and set of Palette entries; SwatchArray implements it.
 */
package com.mivorio.dev651460.app711786;

public interface SwatchContainer {
    android.support.v7.graphics.Palette getSwatch(int index);
    void setSwatch(int index, android.support.v7.graphics.Palette swatch);
}
