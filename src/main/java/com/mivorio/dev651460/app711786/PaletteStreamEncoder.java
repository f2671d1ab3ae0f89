package com.mivorio.dev651460.app711786;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the 0 marker byte that PaletteStreamDecoder peeks for, then the wrapped encoder's output.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream source) {
        try {
            source.write(0);
            return paletteEncoder.a(resource, source);
        }
        catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object resource, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) resource, os);
    }
}
