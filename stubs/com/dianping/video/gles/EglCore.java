// Stand-in for the video SDK's EGL core (display and context of the GL renderer). No GL is run
// here, so the core holds no display or context and only keeps the surfaces made on it.
package com.dianping.video.gles;

public class EglCore {

    /**
     * Makes a window surface for the given surface; here the surface itself stands for it.
     */
    public Object createWindowSurface(Object surface) {
        if (surface == null) {
            throw new RuntimeException("invalid surface: null");
        }
        return surface;
    }

    /**
     * Releases a surface made by {@link #createWindowSurface(Object)}.
     */
    public void releaseSurface(Object eglSurface) {
    }
}
