package com.sankuai.meituan.mapsdk.core.render.egl;

import com.meituan.mtmap.rendersdk.MapObserver;

import unnamed.MapRenderer;

/**
 * Stand-in for the SDK's EGL renderer over a drawing surface: keeps the surface size; draws
 * nothing (the GL engine is not part of this build).
 */
public abstract class EglMapRender extends MapRenderer {

    protected volatile int surfaceWidth;
    protected volatile int surfaceHeight;

    protected EglMapRender(MapObserver observer) {
        super(observer);
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }
}
