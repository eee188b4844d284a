package com.sankuai.ngboss.baselibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The size of this screen and dp-to-pixel conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** The whole pixels of {@code dp}, rounded. */
    public static int dpToPxRounded(float dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /** The width of the context's screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height in pixels. */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the screen is short for its width: height / width at most 1.78 (16:9 or squarer).
     */
    public static boolean isSmallScreen() {
        DisplayMetrics dm = getDisplayMetrics();
        return dm.widthPixels > 0 && (float) dm.heightPixels / dm.widthPixels <= 1.78f;
    }

    /** Whether this is a large screen (a tablet). */
    public static boolean isLargeScreen() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
