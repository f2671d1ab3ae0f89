/*
 * Tests decoding an image into a Palette for Glide, and caching that palette. image() draws
 * vertical 10x20 stripes in the given colors and encodes them as PNG. decoder() pairs
 * SerializedPaletteDecoder, for cached palette bytes, with Glide's StreamBitmapDecoder, for
 * images, so one decoder reads both forms. The tests cover Glide's configuration and the fixed
 * eight targets. They also cover the rebuild when the default filters leave no colors, a round
 * trip through PaletteStreamEncoder and the refusal of other serialized classes. The remaining
 * tests cover PaletteTarget's size request and reuse of SwatchArray through its pool.
 */
package com.mivorio.dev651460.app711786;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * SIZE_ORIGINAL asks Glide to decode at full size, without scaling.
     */
    private static final int ORIGINAL = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    /**
     * The palette's targets must equal this list in this order.
     */
    private static final List<Target> EIGHT = Arrays.asList(PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD,
            PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH);

    private static InputStream image(int... colors) {
        // Each color gets a 10-pixel-wide stripe; two colors give a 20x20 bitmap with stripes at x
        // 0–10 and 10–20.
        Bitmap bitmap = Bitmap.createBitmap(10 * colors.length, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < colors.length; i++) {
            // save/restore undoes each clip, so the next stripe is not confined to the previous
            // rectangle.
            canvas.save();
            canvas.clipRect(10 * i, 0, 10 * (i + 1), 20);
            canvas.drawColor(colors[i]);
            canvas.restore();
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the stripe colors are decoded exactly; the quality value has no
        // effect for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new ByteArrayInputStream(png.toByteArray());
    }

    private static PaletteStreamDecoder decoder() {
        return new PaletteStreamDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void glideAppliesTheAppsModuleAtStart() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // Reads Glide's private decodeFormat by reflection. Glide.get builds Glide with the app's
        // module, which must set PREFER_ARGB_8888.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(glide, "decodeFormat"));
    }

    @Test
    public void imageBecomesAPaletteOverTheEightTargets() throws IOException {
        Palette palette = decoder().decode(image(0xFF1565C0, 0xFFFFB300), ORIGINAL, ORIGINAL).get();
        assertEquals(EIGHT, palette.getTargets());
        // Two distinct stripe colors give exactly two swatches.
        assertEquals(2, palette.getSwatches().size());
    }

    @Test
    public void imageThatTheFiltersEmptyIsBuiltAgainWithoutThem() throws IOException {
        // Palette's default filter drops colors near black, so pure black would leave no swatches.
        // The decoder builds the palette again without filters, and the single swatch is black.
        Palette palette = decoder().decode(image(Color.BLACK), ORIGINAL, ORIGINAL).get();
        assertEquals(Color.BLACK, palette.getSwatches().get(0).getRgb());
    }

    @Test
    public void cachedPaletteReadsBackWithTheSameSwatchPerTarget() throws IOException {
        Palette original = decoder().decode(image(0xFF1565C0, 0xFFFFB300, 0xFF2E7D32, 0xFFE0E0E0), ORIGINAL, ORIGINAL).get();
        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        assertTrue(new PaletteStreamEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<Palette>(original), cache));
        // The cached form starts with a zero byte, ahead of the serialized palette.
        assertEquals(0, cache.toByteArray()[0]);
        Palette read = decoder().decode(new ByteArrayInputStream(cache.toByteArray()), ORIGINAL, ORIGINAL).get();
        // Swatches, the target list and each target's chosen swatch all survive the round trip.
        assertEquals(original.getSwatches(), read.getSwatches());
        assertEquals(EIGHT, read.getTargets());
        for (Target target : EIGHT) {
            assertEquals(original.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void streamHoldingAnotherClassIsRefused() throws IOException {
        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        // Zero marker followed by a serialized BigInteger: the decoder must throw IOException for
        // an object of the wrong class, and fail() runs if it returns.
        cache.write(0);
        new ObjectOutputStream(cache).writeObject(BigInteger.ONE);
        try {
            decoder().decode(new ByteArrayInputStream(cache.toByteArray()), ORIGINAL, ORIGINAL);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void paletteTargetAsksForTheOriginalSizeAndHandsOnThePalette() throws IOException {
        final Palette[] delivered = new Palette[1];
        // PaletteListener has two callbacks; only the one-argument form is expected from
        // PaletteTarget.
        PaletteTarget target = new PaletteTarget(new PaletteListener() {
            @Override
            public void onPaletteReady(Palette palette) {
                delivered[0] = palette;
            }

            @Override
            public void onPaletteReady(Palette palette, View view, int position) {
            }
        });
        final int[] size = new int[2];
        // Reading size right after the call shows getSize answers synchronously, with
        // SIZE_ORIGINAL for both sides.
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        assertEquals(ORIGINAL, size[0]);
        assertEquals(ORIGINAL, size[1]);
        Palette palette = decoder().decode(image(Color.RED), ORIGINAL, ORIGINAL).get();
        // A null transition is accepted, and the same Palette object reaches the listener.
        target.onResourceReady(palette, null);
        assertSame(palette, delivered[0]);
    }

    @Test
    public void swatchArrayKeepsPalettesByIndexAndThePoolGivesItBackCleared() throws IOException {
        Palette palette = decoder().decode(image(Color.RED), ORIGINAL, ORIGINAL).get();
        // An array of 3 slots has indices 0 to 2. setSwatch(3) is ignored without throwing, so
        // getSwatch(3) reads null.
        SwatchArray array = new SwatchArray(3);
        array.setSwatch(2, palette);
        array.setSwatch(3, palette);
        assertSame(palette, array.getSwatch(2));
        assertNull(array.getSwatch(0));
        assertNull(array.getSwatch(3));
        // With nothing released yet, acquire creates a new array with 3 slots, as index 3 again
        // reads null.
        SwatchArrayPool pool = new SwatchArrayPool(3);
        SwatchArray made = (SwatchArray) pool.acquire();
        made.setSwatch(2, palette);
        made.setSwatch(3, palette);
        assertSame(palette, made.getSwatch(2));
        assertNull(made.getSwatch(3));
        // The released array comes back from acquire as the same object, with its slots emptied
        // and size reset to 0.
        pool.release(array);
        SwatchArray reused = (SwatchArray) pool.acquire();
        assertSame(array, reused);
        assertNull(reused.getSwatch(2));
        assertEquals(0, reused.size);
    }
}
