package com.sankuai.meituan.mapsdk.core.render.egl;

import android.view.SurfaceHolder;

import com.meituan.mtmap.rendersdk.MapObserver;

/**
 * Stand-in for the renderer drawing into a GL surface view: follows the surface's size and asks
 * for a frame when the surface changes; draws nothing.
 */
public class SurfaceViewMapRender extends EglMapRender implements SurfaceHolder.Callback {

    public SurfaceViewMapRender(MapObserver observer, MTGLSurfaceView surfaceView) {
        super(observer);
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceWidth = 0;
        surfaceHeight = 0;
    }
}
