/*
 * Static helpers on packed 32-bit ARGB ints: one sorts the top alpha byte into three codes, the
 * other scales the existing alpha by a 0–255 factor and keeps the RGB bits.
 */
package unnamed;

public class ColorUtils {

    public static int getAlphaType(int color) {
        int alphaBits = color >>> 24;
        switch (alphaBits) {
            case 255:
                return -1;// opaque
            case 0:
                return -2;// transparent
            default:
                return -3;// translucent
        }
    }

    /**
     * Adding alpha >> 7 before the divide-by-256 shift keeps the scaling close to alpha/255, e.g.
     * color alpha 255 with alpha 128 gives 255*129 >> 8 = 128.
     */
    public static int applyAlpha(int originalColor, int alpha) {
        if (alpha == 255) {
            return originalColor;
        } else if (alpha == 0) {
            return originalColor &= 0x00FFFFFF;
        } else {
            // scale the existing alpha by alpha / 255
            return (originalColor & 0x00FFFFFF) | ((originalColor >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24);
        }
    }
}
