package com.sankuai.titans.protocol.utils;

import android.app.Activity;

/**
 * App helpers of the web container.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Returns whether the activity is non-null and neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
