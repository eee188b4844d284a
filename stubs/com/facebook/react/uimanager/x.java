// Stand-in for React Native's PixelUtil (the engine is not in this build), under the shrunk name
// "x" that its callers use: converts between density-independent pixels and pixels.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class x {
    /** Converts a value in dp to pixels (PixelUtil.toPixelFromDIP). */
    public static float a(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Converts a value in pixels to dp (PixelUtil.toDIPFromPixel). */
    public static float d(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }
}
