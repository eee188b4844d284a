/*
 * Renders EGL output to an Android Surface through a window surface. Clients can reattach it to a
 * new EglCore and release it, optionally releasing the Surface too.
 */
package unnamed;

import android.view.Surface;

public class SurfaceRenderOutput extends EglSurfaceBase {
    private Surface surface;
    private boolean releaseOnClose;

    public SurfaceRenderOutput(EglCore eglCore, Surface surface, boolean releaseOnClose) {
        super(eglCore);
        createWindowSurface(surface);
        this.surface = surface;
        this.releaseOnClose = releaseOnClose;
    }

    public void reattach(EglCore eglCore) {
        // After release the surface is null, so a later reattach throws here.
        if (surface == null) {
            throw new RuntimeException("not yet implemented for SurfaceTexture");
        }
        this.eglCore = eglCore;
        createWindowSurface(surface);
    }

    public void release() {
        releaseSurface();
        if (surface != null) {
            if (releaseOnClose) surface.release();
            // Cleared whether or not the Surface itself was released, so release can safely be
            // called twice.
            surface = null;
        }
    }
}
