package com.sankuai.ngboss.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels (dp) to screen pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * The pixels of {@code dp} on this screen, unrounded.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The whole pixels of {@code dp} with the context's screen density.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The whole pixels of {@code dp} on this screen.
     */
    public static int dp2px(float dp) {
        return (int) (dpToPx(dp) + 0.5f);
    }

    /** Same as {@link #dpToPx(Context, float)}. */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
