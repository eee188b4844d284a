/*
 * Pixel format preferences; DEFAULT resolves to PREFER_RGB_565, and ALWAYS_ARGB_8888 is
 * deprecated.
 */
package unnamed;

public enum PixelFormat {

    @Deprecated
    ALWAYS_ARGB_8888,

    PREFER_ARGB_8888,

    PREFER_RGB_565;

    public static final PixelFormat DEFAULT = PixelFormat.PREFER_RGB_565;
}
