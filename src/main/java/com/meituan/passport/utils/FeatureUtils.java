package com.meituan.passport.utils;

/**
 * The passport's feature switches. No remote switch of the passport is configured in this build,
 * so each switch reads as off.
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    /**
     * Whether the portrait crop asks for the cropped bitmap back in its result (Android 11 and
     * later); off, so the crop result is read from its output file.
     */
    public static boolean isCropReturnDataEnabled() {
        return false;
    }
}
