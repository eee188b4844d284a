/*
 * A screenshot strategy that captures the root view synchronously through ScreenshotUtils, by
 * drawing cache or canvas draw, shrinks it by the scale divisor and hands the result to the
 * listener. The window argument is not used.
 */
package com.meituan.android.mrn.whitescreen.screenshot;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import com.meituan.android.common.weaver.impl.blank.Screenshot;

public class ScaledScreenshot implements Screenshot {

    private final boolean useDrawingCache;
    private float scale;

    public ScaledScreenshot(boolean useDrawingCache, float scale) {
        this.useDrawingCache = useDrawingCache;
        this.scale = scale;
    }

    /**
     * Captures the root view as a bitmap scaled down by {@code scale}.
     */
    @Override
    public void screenShot(Window window, View rootView, Screenshot.ScreenshotDoneListener listener) {
        Bitmap bitmap;
        if (useDrawingCache) {
            bitmap = ScreenshotUtils.getDrawingCacheBitmap(rootView, false, scale);
        } else {
            bitmap = ScreenshotUtils.getCanvasBitmap(rootView, false, scale);
        }
        // The code is always 0; a failed or out-of-memory capture shows up only as a null bitmap.
        listener.onScreenshotDone(0, bitmap);
    }


    /**
     * Nothing is held between captures, so there is nothing to release.
     */
    @Override
    public void destroy() {
    }

}
