/*
 * Glide encoder that wraps the resource's Palette in a SerializedPalette and writes it with Java
 * object serialization; SerializedPaletteDecoder reads this format back.
 */
package com.mivorio.dev651460.app711786;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {

    private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream source) {
        android.support.v7.graphics.Palette palette = resource.get();
        SerializedPalette value = new SerializedPalette(palette);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(source);
            oos.writeObject(value);
            // flush pushes ObjectOutputStream's buffered data into source before returning. The
            // stream is not closed, so the caller still owns source.
            oos.flush();
            return true;
        }
        catch (IOException e) {
            // A write failure is reported as false rather than thrown.
            return false;
        }
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        return writePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) resource, os);
    }
}
