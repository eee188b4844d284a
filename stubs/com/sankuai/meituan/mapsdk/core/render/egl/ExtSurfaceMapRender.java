package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.mtmap.rendersdk.MapObserver;

/**
 * Stand-in for the renderer drawing into a surface the host app supplies (never added as a
 * view): keeps the surface and its size; draws nothing.
 */
public class ExtSurfaceMapRender extends EglMapRender {

    private volatile Object surface;

    public ExtSurfaceMapRender(MapObserver observer, Object surface, int width, int height) {
        super(observer);
        this.surface = surface;
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        surfaceWidth = width;
        surfaceHeight = height;
        requestRender();
    }

    public void onSurfaceChanged(Object surface, int width, int height) {
        this.surface = surface;
        onSizeChanged(width, height, surfaceWidth, surfaceHeight);
    }

    @Override
    public boolean isRenderReady() {
        return surface != null && super.isRenderReady();
    }
}
