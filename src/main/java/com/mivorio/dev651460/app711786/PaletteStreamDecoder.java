package com.mivorio.dev651460.app711786;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Accepts either a cached stream, which is a 0 byte followed by serialized data, or raw image
 * data. From image data it builds a palette over eight targets.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking needs mark/reset, so a stream without it is wrapped in a buffer.
        BufferedInputStream bis = source.markSupported() ? null : new BufferedInputStream(source);
        InputStream bis2 = bis != null ? bis : source;
        if (!bis2.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        boolean serialized = true;
        // Peek if value is serialized
        bis2.mark(1);
        int bit = bis2.read();
        bis2.reset();
        if (bit != 0) {
            serialized = false;
        }
        com.bumptech.glide.load.b.l<android.support.v7.d.b> resource;
        if (serialized) {
            // Consumes the 0 marker before passing the rest to the serialized decoder.
            skipByte(bis2);
            resource = paletteDecoder.a(bis2, width, height);
        } else {
            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(bis2, width, height);
            try {
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmapResource.a())
                        .a()
                        .a(PaletteTargets.FIRST)
                        .a(PaletteTargets.SECOND)
                        .a(PaletteTargets.THIRD)
                        .a(PaletteTargets.FOURTH)
                        .a(PaletteTargets.FIFTH)
                        .a(PaletteTargets.SIXTH)
                        .a(PaletteTargets.SEVENTH)
                        .a(PaletteTargets.EIGHTH)
                        .b();
                final boolean empty = Collections.unmodifiableList(palette.a).isEmpty();
                // An empty first result leads to a second build from the same bitmap.
                if (empty) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResource.a())
                            .a()
                            .a(PaletteTargets.FIRST)
                            .a(PaletteTargets.SECOND)
                            .a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH)
                            .a(PaletteTargets.FIFTH)
                            .a(PaletteTargets.SIXTH)
                            .a(PaletteTargets.SEVENTH)
                            .a(PaletteTargets.EIGHTH);
                    builder.a.clear();
                    palette = builder.b();
                }
                return new c_2<android.support.v7.d.b>(palette);
            }
            finally {
                bitmapResource.c();
            }
        }
        return resource;
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return this.decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }

    /**
     * The marker must be exactly 0. Any other value, including -1 at end of stream, fails.
     */
    private static void skipByte(InputStream source) throws IOException {
        // Read value
        int value = source.read();
        if (value != 0) {
            throw new IOException("Cannot read palette magic.");
        }
    }
}
