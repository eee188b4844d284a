package com.sankuai.ngboss.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp-to-pixel conversion.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The whole pixels of {@code dp} with the context's screen density. */
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /** The whole pixels of {@code dp} on this screen. */
    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    /** Same as {@link #dp2px(Context, float)}. */
    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /** The density (pixels per dp) of this screen. */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** The density of the context's screen in dots per inch. */
    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The width of the context's screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The height of the status bar in pixels, or 0 when the system defines none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The name of a Configuration orientation: "landscape" for ORIENTATION_LANDSCAPE, else "portrait". */
    public static String getOrientationName(int orientation) {
        return orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }
}
