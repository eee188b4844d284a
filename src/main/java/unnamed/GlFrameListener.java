package unnamed;

import android.opengl.EGLContext;

/** GL Frame Listener callback interface */
public interface GlFrameListener {
    /**
     * Called when the frame is ready
     *
     * @param textureId the texture ID that needs to be drawn
     * @param texMatrix matrix of texture
     */
    void onFrameAvailable(int textureId, float[] texMatrix);

    /**
     * Called when create GlContext
     * @param glContext context
     */
    void onContextCreated(EGLContext glContext);

    /**
     * Called when the texture size changes
     *
     * @param width  Texture Width
     * @param height Texture Height
     */
    void onSizeChanged(int width, int height);
}
