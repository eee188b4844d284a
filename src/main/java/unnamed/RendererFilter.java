package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * The first filter of every chain: draws the source frame. With externalTexture it samples a
 * camera/decoder (OES) texture, else a plain 2D texture (the default).
 */
public class RendererFilter extends GpuImageFilter {

    private static final String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    private static final String OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    private final boolean externalTexture;
    private int drawingTextureId = -1;

    public RendererFilter() {
        this(false);
    }

    public RendererFilter(boolean externalTexture) {
        super();
        this.externalTexture = externalTexture;
        if (externalTexture) {
            setShaders(VERTEX_SHADER, OES_FRAGMENT_SHADER);
        }
    }

    public boolean isExternalTexture() {
        return externalTexture;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        drawingTextureId = textureId;
        super.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // The base binds the id as a 2D texture; an OES source is bound on its own target.
        if (externalTexture && drawingTextureId != -1) {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, drawingTextureId);
        }
    }
}
