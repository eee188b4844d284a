package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;

/**
 * Common base class for EGL surfaces.
 */
public class EglSurfaceBase {
    // EglCore object we're associated with.
    protected EglCore eglCore;

    /**
     * EGL_NO_SURFACE marks that no surface exists. -1 is the size value restored on release.
     */
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private int width = -1;
    private int height = -1;

    /**
     * Creates a new instance.
     */
    protected EglSurfaceBase(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    /**
     * Creates a window surface.
     */
    public void createWindowSurface(Object surface) {
        // Only one window surface per instance; call releaseSurface before creating another.
        if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        this.eglSurface = eglCore.createWindowSurface(surface);
    }

    /**
     * Release the Surface
     */
    public void releaseSurface() {
        eglCore.releaseSurface(eglSurface);
        // Resetting the handle here is what lets createWindowSurface succeed again.
        eglSurface = EGL14.EGL_NO_SURFACE;
        height = width = -1;
    }

    /**
     * Calls eglSwapBuffers.  Use this to "publish" the current frame.
     *
     * @return false on failure
     */
    public boolean swapBuffers2() {
        boolean result = eglCore.swapBuffers(eglSurface);
        // Failure is only logged, not thrown, so the caller must check the result.
        if (!result) {
            Log.d("EglSurfaceBase", "WARNING: swapBuffers() failed");
        }
        return result;
    }

    /**
     * Makes our EGL context and surface current.
     */
    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }


    /**
     * Sends the presentation time stamp to EGL.
     *
     * @param nsecs Timestamp, in nanoseconds.
     */
    public void setPresentationTime(long nsecs) {
        eglCore.setPresentationTime(eglSurface, nsecs);
    }
}
