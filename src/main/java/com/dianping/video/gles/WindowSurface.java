/*
 * Wraps an Android Surface as an EGL window surface built through the base class, and can release
 * it or rebuild it on another EglCore.
 */
package com.dianping.video.gles;

import android.view.Surface;

public class WindowSurface extends EglSurfaceBase {
    private Surface surface;
    /**
     * When true, release() also releases the given Surface.
     */
    private boolean releaseOnClose;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseOnClose) {
        super(eglCore);
        createWindowSurface(surface);
        this.surface = surface;
        this.releaseOnClose = releaseOnClose;
    }

    public void release() {
        releaseEglSurface();
        if (surface != null) {
            if (releaseOnClose) {
                surface.release();
            }
            // Once cleared, repeat release() calls skip the Surface and setEglContext throws.
            surface = null;
        }
    }

    public void setEglContext(EglCore eglCore) {
        if (surface != null) {
            this.eglCore = eglCore;
            createWindowSurface(surface);
        } else {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
    }
}
