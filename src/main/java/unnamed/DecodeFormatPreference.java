/*
 * Three decoding format choices, with DEFAULT fixed to PREFER_RGB_565 and ALWAYS_ARGB_8888 marked
 * deprecated.
 */
package unnamed;

public enum DecodeFormatPreference {

    @Deprecated
    ALWAYS_ARGB_8888,
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormatPreference DEFAULT = PREFER_RGB_565;
}
