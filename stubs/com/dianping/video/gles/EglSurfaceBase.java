// Stand-in for the video SDK's EGL surface base of the GL renderer. No GL is run here: the surface
// made on the core is only kept until it is released.
package com.dianping.video.gles;

public class EglSurfaceBase {

    protected EglCore eglCore;

    private Object eglSurface;

    protected EglSurfaceBase(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    /**
     * Makes the window surface for the given surface; a surface may be made only once.
     */
    public void createWindowSurface(Object surface) {
        if (eglSurface != null) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = eglCore.createWindowSurface(surface);
    }

    /**
     * Releases the window surface, if one was made.
     */
    public void releaseEglSurface() {
        if (eglSurface != null) {
            eglCore.releaseSurface(eglSurface);
            eglSurface = null;
        }
    }
}
