package com.meituan.mtmap.rendersdk;

import android.util.Log;

/**
 * Tracks whether the map renderer's native library is loaded; the native calls of the renderer
 * are made only while it is.
 */
public class InnerInitializer {
    private static final String TAG = "MapRender";
    private static volatile boolean soLoaded;

    private InnerInitializer() {
    }

    /**
     * Records whether the native library was loaded.
     */
    public static void setSoLoaded(boolean loaded) {
        soLoaded = loaded;
    }

    /**
     * Returns whether the native library is loaded; logs the caller's name when it is not.
     */
    public static boolean canNativeBeUsed(String caller) {
        if (!soLoaded) {
            Log.w(TAG, "native renderer not loaded: " + caller);
        }
        return soLoaded;
    }

    /**
     * Returns the renderer's version.
     */
    public static String getVersion() {
        return "v1.12.32";
    }
}
