// Stand-in for React Native's PixelUtil (the engine is not in this build): converts between dp and pixels.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class PixelUtil {
    /** Converts a value in dp to pixels. */
    public static float toPixelFromDIP(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Converts a value in dp to pixels. */
    public static float toPixelFromDIP(double value) {
        return toPixelFromDIP((float) value);
    }

    /** Converts a value in pixels to dp. */
    public static float toDIPFromPixel(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }
}
