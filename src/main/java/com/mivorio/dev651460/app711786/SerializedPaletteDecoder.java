/*
 * Glide decoder that reads a SerializedPalette from a Java object stream and returns its rebuilt
 * Palette, ignoring width and height. The ObjectInputStream resolves only class names that
 * isPaletteType admits and refuses every proxy class. Any failure, including a top-level object of
 * another type, surfaces as an IOException.
 */
package com.mivorio.dev651460.app711786;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream source) throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(source) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Checked for each class descriptor before the class is resolved, so a
                    // disallowed name stops decoding before that class loads.
                    if (!isPaletteType(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in palette stream");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in palette stream");
                }
            };
            SerializedPalette value = (SerializedPalette) ois.readObject();
            SimpleResource<android.support.v7.graphics.Palette> resource = new SimpleResource<android.support.v7.graphics.Palette>(value.palette);
            return resource;
        }
        catch (Exception e) {
            // Everything is caught, so InvalidClassException, ClassCastException and the rest
            // reach Glide as one IOException type.
            throw new IOException("Cannot read palette", e);
        }
    }

    private static boolean isPaletteType(String name) {
        String type = name;
        if (type.startsWith("[")) {
            while (type.startsWith("[")) {
                type = type.substring(1);
            }
            if (type.length() == 1) {
                return true;
            }
            if (type.startsWith("L") && type.endsWith(";")) {
                type = type.substring(1, type.length() - 1);
            }
        }
        return type.equals(SerializedPalette.class.getName())
                || type.startsWith("java.lang.")
                || type.startsWith("java.util.");
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
