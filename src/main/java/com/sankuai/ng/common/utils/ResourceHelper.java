package com.sankuai.ng.common.utils;

import android.graphics.drawable.Drawable;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Resource look-ups of the common widget library, under the name its callers import; each reads
 * the app's resources through {@link ResourceUtils}.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * Returns the colour with the given id as an ARGB int.
     */
    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }

    /**
     * Returns the dimension with the given id in whole pixels.
     */
    public static int getDimen(int resId) {
        return ResourceUtils.getDimen(resId);
    }

    /**
     * Returns the dimension with the given id in whole pixels.
     */
    public static int getDimensionPixelSize(int resId) {
        return ResourceUtils.getDimensionPixelSize(resId);
    }

    /**
     * Returns the drawable with the given id.
     */
    public static Drawable getDrawable(int resId) {
        return ResourceUtils.getDrawable(resId);
    }

    /**
     * Same as {@link #getColor(int)} (the short name the table widgets call).
     */
    public static int b(int resId) {
        return getColor(resId);
    }

    /**
     * Same as {@link #getDimen(int)} (the short name the table widgets call).
     */
    public static int c(int resId) {
        return getDimen(resId);
    }
}
