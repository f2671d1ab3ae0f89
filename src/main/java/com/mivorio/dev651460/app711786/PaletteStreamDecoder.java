/*
 * Glide decoder that produces a Palette from either of two stream formats, chosen by peeking at
 * the first byte. A 0 byte marks a serialized palette, which paletteDecoder reads after that byte.
 * Any other byte means an image: bitmapDecoder decodes it and a palette is generated from the
 * bitmap over the eight PaletteTargets. The 0 byte is the marker that PaletteStreamEncoder writes
 * before its inner encoder's output.
 */
package com.mivorio.dev651460.app711786;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder, com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking needs mark and reset, so a stream without mark support is wrapped in a
        // BufferedInputStream.
        BufferedInputStream bis = source.markSupported() ? null : new BufferedInputStream(source);
        InputStream bis2 = bis != null ? bis : source;
        if (!bis2.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        boolean serialized = true;
        // Peek if value is serialized
        bis2.mark(1);
        // Marking one byte and then resetting leaves the byte unread. An empty stream reads -1,
        // which is not 0, so it takes the bitmap path.
        int bit = bis2.read();
        bis2.reset();
        if (bit != 0) {
            serialized = false;
        }
        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource;
        if (serialized) {
            // The marker must be consumed first, because paletteDecoder expects its own data to
            // start at the first byte it reads.
            skipByte(bis2);
            resource = paletteDecoder.decode(bis2, width, height);
        } else {
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(bis2, width, height);
            try {
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(PaletteTargets.FIRST)
                        .addTarget(PaletteTargets.SECOND)
                        .addTarget(PaletteTargets.THIRD)
                        .addTarget(PaletteTargets.FOURTH)
                        .addTarget(PaletteTargets.FIFTH)
                        .addTarget(PaletteTargets.SIXTH)
                        .addTarget(PaletteTargets.SEVENTH)
                        .addTarget(PaletteTargets.EIGHTH)
                        .generate();
                // If no swatch survives the builder's default color filter, the palette is rebuilt
                // with filters cleared, so colors that filter rejects can still form swatches.
                final boolean empty = Collections.unmodifiableList(palette.getSwatches()).isEmpty();
                if (empty) {
                    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteTargets.FIRST)
                            .addTarget(PaletteTargets.SECOND)
                            .addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH)
                            .addTarget(PaletteTargets.FIFTH)
                            .addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH)
                            .addTarget(PaletteTargets.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }
                return new SimpleResource<android.support.v7.graphics.Palette>(palette);
            }
            finally {
                // The bitmap is needed only to build the palette, so it is recycled whether
                // generation succeeds or throws.
                bitmapResource.recycle();
            }
        }
        return resource;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return this.decodePalette((InputStream) source, width, height);
    }

    /**
     * Returns the simple class name, a constant id that Glide uses in cache keys to tell this
     * decoder apart.
     */
    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }

    /**
     * Consumes the marker byte that was peeked earlier; any value other than 0 throws IOException.
     */
    private static void skipByte(InputStream source) throws IOException {
        // Read value
        int value = source.read();
        if (value != 0) {
            throw new IOException("Cannot read palette magic.");
        }
    }
}
