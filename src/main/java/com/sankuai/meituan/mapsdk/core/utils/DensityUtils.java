/*
 * Converts between px and dp using the system-wide display density rather than any per-context
 * resources.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import android.content.res.Resources;

public final class DensityUtils {

    public static float pxToDp(float pxVal) {
        // For example, at density 3, 30 px gives 10 dp.
        return (pxVal / Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpToPx(float dpVal) {
        return (dpVal * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

}
