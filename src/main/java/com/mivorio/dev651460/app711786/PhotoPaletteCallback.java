/*
 * Image-load callback that puts the loaded drawable into a PhotoView only while the view's tag
 * still matches expectedTag. A view whose tag has changed since the request is left alone.
 */
package com.mivorio.dev651460.app711786;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoPaletteCallback implements ImageLoader.Callback {
    private final String expectedTag;
    /**
     * A soft reference, so the callback does not keep the view alive; if the reference was
     * cleared, the update is skipped.
     */
    private final SoftReference<PhotoView> viewRef;

    public PhotoPaletteCallback(PhotoView view, String expectedTag) {
        viewRef = new SoftReference<PhotoView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable bitmapDrawable) {
        final PhotoView view = viewRef.get();
        if (view != null) {
            final Object tag = view.getTag();
            if (tag != null && tag instanceof String) {
                final String tagValue = (String)tag;
                boolean tagOk = tagValue != null ? (tagValue.equalsIgnoreCase(expectedTag)): true;
                if (tagOk) {
                    view.setImageDrawable(bitmapDrawable);
                    // Clearing the tag makes any later callback with the same expectedTag skip
                    // this view.
                    view.setTag(null);
                }
            }
        }
    }
}
