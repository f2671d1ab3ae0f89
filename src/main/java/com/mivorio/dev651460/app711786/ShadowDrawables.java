/*
 * Builds a vertical gradient drawable that fades from fully transparent at the top to topColor's
 * alpha at the bottom. It caches the result, so later calls return the same PaintDrawable
 * instance.
 */
package com.mivorio.dev651460.app711786;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.LruCache;

public final class ShadowDrawables {
    private static final LruCache<Integer, Drawable> cache = new LruCache<Integer, Drawable>(10);
    public static Drawable getShadowDrawable() {
        Object temp = cache.get(-1526726204);
        if (temp != null) {
            return (Drawable) temp;
        }
        int topColor = 0xE5000000;
        float startX = 0.0f; float startY = 0.0f;
        float endX = 0.0f; float endY = 1.0f;
        // Uses 12 color stops; the max keeps at least 2, so steps - 1 is never 0 in the division
        // below.
        int steps = Math.max(12, 2);
        PaintDrawable shadow = new PaintDrawable();
        shadow.setShape(new RectShape());
        int[] colors = new int[steps];
        int red = Color.red(topColor);
        int green = Color.green(topColor);
        int blue = Color.blue(topColor);
        int alpha = Color.alpha(topColor);
        for (int i=0; i<steps; i++) {
            float value = i * 1f / (steps - 1);
            // Cubing the position makes the fade slow near the top. At i = 5, 5/11 cubed is about
            // 0.094, so that stop has about 9% of topColor's alpha.
            float scaledColor = (float) Math.pow(value, 3);
            scaledColor = Math.max(0f, Math.min(1f, scaledColor));
            float scaledAlpha = scaledColor * alpha;
            int color = Color.argb((int)scaledAlpha, red, green, blue);
            colors[i] = color;
        }
        shadow.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Coordinates are fractions of the bounds, so the gradient spans top edge to
                // bottom edge at any size.
                return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
            }
        });
        cache.put(-1526726204, shadow);
        return shadow;
    }
}
