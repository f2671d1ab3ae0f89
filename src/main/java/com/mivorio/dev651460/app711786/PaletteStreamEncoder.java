/*
 * Glide encoder that writes a single 0 byte and then delegates to paletteEncoder. That byte is the
 * marker PaletteStreamDecoder peeks for to choose its serialized-palette path.
 */
package com.mivorio.dev651460.app711786;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteStreamEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream source) {
        try {
            // If writing the marker throws, false is returned and paletteEncoder is never called;
            // otherwise its own result is returned.
            source.write(0);
            return paletteEncoder.encode(resource, source);
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * A constant id taken from the simple class name.
     */
    @Override
    public final String getId() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) resource, os);
    }
}
