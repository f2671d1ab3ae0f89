package com.mivorio.dev651460.app711786;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Sets a loaded thumbnail on its grid cell only while the cell still waits for that asset path, as
 * its String tag, compared ignoring case; a reused cell keeps its new image.
 */
public final class ImageLoadTask implements ImageLoader.Callback {
    private final String expectedTag;
    private final SoftReference<ImageView> viewRef;

    public ImageLoadTask(ImageView view, String expectedTag) {
        viewRef = new SoftReference<ImageView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable bitmapDrawable) {
        final ImageView view = viewRef.get();
        if (view != null && view.getTag() instanceof String && ((String) view.getTag()).equalsIgnoreCase(expectedTag)) {
            view.setImageDrawable(bitmapDrawable);
            view.setTag(null);
        }
    }
}
