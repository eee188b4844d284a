/*
 * Callback for frame timestamps by index and for a newly created EGL context.
 */
package unnamed;

import android.opengl.EGLContext;

public interface GlContextListener {
    void onFrameTimestamp(int index, long timestamp);
    void onEglContextCreated(EGLContext eglContext);
}
