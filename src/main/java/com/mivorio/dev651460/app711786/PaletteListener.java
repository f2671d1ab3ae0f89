/*
 * Callback for a ready Palette, with an optional view and position; PaletteTarget calls only the
 * first form.
 */
package com.mivorio.dev651460.app711786;

import android.view.View;

public interface PaletteListener {
    void onPaletteReady(final android.support.v7.graphics.Palette palette);
    void onPaletteReady(final android.support.v7.graphics.Palette palette, View view, int position);
}
