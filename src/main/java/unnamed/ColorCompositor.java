/*
 * Alpha-composites two ARGB colors with the "over" operator and replaces a color's alpha byte,
 * using 0–255 integer arithmetic throughout.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;

public final class ColorCompositor {
    private static final ThreadLocal<double[]> threadLocalBuffer = new ThreadLocal<>();

    /**
     * Composites the {@code foreground} color over the {@code background} color.
     *
     * @param foreground color on top
     * @param background color on bottom
     * @return resulting color
     */
    public static int blendColors(@ColorInt final int foreground, @ColorInt final int background) {
        final int bgAlpha = Color.alpha(background);
        final int fgAlpha = Color.alpha(foreground);
        // The result alpha is computed first because each color channel is divided by it to
        // un-premultiply.
        final int a = ColorCompositor.blendAlpha(fgAlpha, bgAlpha);

        final int r = ColorCompositor.blendChannel(
                Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha,
                a);

        final int g = ColorCompositor.blendChannel(
                Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha,
                a);

        final int b = ColorCompositor.blendChannel(
                Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha,
                a);

        return Color.argb(a, r, g, b);
    }

    private static int blendAlpha(final int foreground, final int background) {
        // Standard "over" alpha: 255 − (255−bg)(255−fg)/255. For example, fg 128 over bg 0 gives
        // 255 − 255·127/255 = 128, and any fully opaque input gives 255.
        return 0xFF - (0xFF - background) * (0xFF - foreground) / 0xFF;
    }

    private static int blendChannel(
            final int foreground, final int fgAlpha,
            final int background, final int bgAlpha,
            final int a) {
        // a is 0 only when both input alphas are 0, and this guard avoids dividing by zero in that
        // case.
        if (a == 0) {
            return 0;
        }

        // Weights each channel by its alpha, then divides by the result alpha. For example, red
        // 255 at alpha 128 over opaque black gives (255·255·128 + 0)/(255·255) = 128.
        return (0xFF * foreground * fgAlpha + background * bgAlpha * (0xFF - fgAlpha)) / (a * 0xFF);
    }

    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0L, to = 255L) int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the RGB bits and puts alpha in the top byte; alpha 255 yields a negative int,
        // which is still a valid ColorInt.
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
