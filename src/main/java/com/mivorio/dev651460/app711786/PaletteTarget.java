/*
 * Glide target that receives a decoded Palette and passes it to listener's one-argument
 * onPaletteReady. It asks Glide for the source's original size rather than a view size, and load
 * start and failure go straight to BaseTarget.
 */
package com.mivorio.dev651460.app711786;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BaseTarget;

public final class PaletteTarget extends BaseTarget<android.support.v7.graphics.Palette> {

    PaletteListener listener;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteListener listener) {
        this(listener, (byte)0);
    }

    private PaletteTarget(final PaletteListener listener, final byte ignored) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so both dimensions request the full
        // original size.
        this.listener = listener; width = Integer.MIN_VALUE; height = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback sizeReadyCallback) {
        // With both fields at SIZE_ORIGINAL the check passes and the callback fires at once. The
        // exception is reached only if the fields hold other non-positive values.
        if (com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            sizeReadyCallback.onSizeReady(width, height);
            return;
        }

        throw new IllegalArgumentException("Width and height must both be > 0 or"
                + " Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height
                + ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(android.support.v7.graphics.Palette paletteObject, com.bumptech.glide.request.animation.GlideAnimation<? super android.support.v7.graphics.Palette> transition) {
        final android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) paletteObject;
        // listener is not final and may be null; in that case the palette is dropped with no
        // callback.
        if (listener != null) {
            listener.onPaletteReady(palette);
        }
    }
}
