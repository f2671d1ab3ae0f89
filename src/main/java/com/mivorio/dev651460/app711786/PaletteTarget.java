package com.mivorio.dev651460.app711786;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b.a;

/**
 * Glide target that passes the finished palette to its listener through the overload without a
 * view.
 */
public final class PaletteTarget extends a {

    PaletteListener listener;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteListener listener) {
        this(listener, (byte)0);
    }

    private PaletteTarget(final PaletteListener listener, final byte ignored) {
        // Both dimensions are always Integer.MIN_VALUE, because no constructor takes a size.
        this.listener = listener; width = Integer.MIN_VALUE; height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g sizeReadyCallback) {
        // Both values here are Integer.MIN_VALUE. The callback receives them when the check
        // passes, and otherwise the exception reports them.
        if (com.bumptech.glide.h.h.a(width, height)) {
            sizeReadyCallback.a(width, height);
            return;
        }

        throw new IllegalArgumentException("Width and height must both be > 0 or"
                + " Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height
                + ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object paletteObject, com.bumptech.glide.f.a.c transition) {
        final android.support.v7.d.b palette = (android.support.v7.d.b) paletteObject;
        // With a null listener, the result is dropped.
        if (listener != null) {
            listener.onPaletteReady(palette);
        }
    }
}
