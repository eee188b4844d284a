/*
 * Draws one texture through an OpenGL ES 2.0 shader program over four vertices, as a base that
 * subclasses extend through hook methods. Construct it with shader sources, then call init() on
 * the GL thread to build the program and look up its locations. Report the surface size with
 * onOutputSizeChanged, call onDraw for each frame, and call destroy at the end. Uniform setters do
 * not call GL directly; they queue Runnables that onDraw runs after binding the program.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GpuImageFilter {
    protected int mGLProgId;
    protected int mGLAttribPosition;
    protected int mGLUniformTexture;
    protected int mGLAttribTextureCoordinate;
    private boolean mIsInitialized;
    private String mVertexShader;
    private String mFragmentShader;
    protected int mOutputWidth;
    protected int mOutputHeight;
    protected float[] mMvpMatrix = new float[16];
    protected float[] mTextureMatrix = new float[16];
    public static boolean sDebug = false;

    public GpuImageFilter() {
        // The default shaders pass the position and texture coordinate through unchanged and
        // sample the texture as it is.
        this("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
    }

    public GpuImageFilter(String vertexShader, String fragmentShader) {
        this.mVertexShader = vertexShader;
        this.mFragmentShader = fragmentShader;
    }

    /**
     * The flag is cleared first, so any later onDraw stops after running the queued tasks. The
     * delete needs the GL context that owns the program to be current.
     */
    public final void destroy() {
        this.mIsInitialized = false;
        GLES20.glDeleteProgram(this.mGLProgId);
        this.onDestroy();
    }

    public void onDestroy() {
    }

    public int getProgram() {
        return this.mGLProgId;
    }

    public boolean isInitialized() {
        return this.mIsInitialized;
    }

    /**
     * onInit runs before the flag is set and onInitialized runs after it, so onInitialized can
     * rely on the program and its locations.
     */
    public final void init() {
        this.onInit();
        this.mIsInitialized = true;
        this.onInitialized();
    }

    public void onInit() {
        // This reads the current shader strings, so setShaders only takes effect on the next init.
        this.mGLProgId = GlShaderUtils.loadProgram(this.mVertexShader, this.mFragmentShader);
        this.mGLAttribPosition = GLES20.glGetAttribLocation(this.mGLProgId, "position");
        this.mGLUniformTexture = GLES20.glGetUniformLocation(this.mGLProgId, "inputImageTexture");
        this.mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(this.mGLProgId, "inputTextureCoordinate");
        this.mIsInitialized = true;
    }

    public void onInitialized() {
    }

    public void onOutputSizeChanged(int width, int height) {
        this.mOutputWidth = width;
        this.mOutputHeight = height;
    }

    public void setShaders(String vertexShader, String fragmentShader) {
        this.mVertexShader = vertexShader;
        this.mFragmentShader = fragmentShader;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(this.mGLProgId);
        // Queued tasks run after glUseProgram so their uniform writes reach this program, and they
        // run even when the filter is not initialized.
        this.runPendingOnDrawTasks();
        if (!this.mIsInitialized) {
            return;
        }
        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound first; each vertex takes two tightly packed floats.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(this.mGLAttribPosition, 2, 5126, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(this.mGLAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.mGLAttribTextureCoordinate, 2, 5126, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(this.mGLAttribTextureCoordinate);
        // A textureId of -1 skips both the texture bind and the sampler uniform.
        if (textureId != -1) {
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, textureId);
            GLES20.glUniform1i(this.mGLUniformTexture, 0);
        }

        // Hook for subclasses to set extra state after the attributes and texture are bound and
        // just before the draw.
        this.onDrawArraysPre();
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(this.mGLAttribTextureCoordinate);
        GLES20.glBindTexture(3553, 0);
    }

    protected void onDrawArraysPre() {
    }

    private final LinkedList<Runnable> mRunOnDraw = new LinkedList<>();

    protected void runOnDraw(final Runnable runnable) {
        synchronized (this.mRunOnDraw) {
            this.mRunOnDraw.addLast(runnable);
        }
    }

    protected void runPendingOnDrawTasks() {
        synchronized (this.mRunOnDraw) {
            // The lock is held while tasks run. A task that queues another on the same thread
            // re-enters the lock, and the new task runs in this same pass.
            while (!this.mRunOnDraw.isEmpty()) {
                this.mRunOnDraw.removeFirst().run();
            }
        }
    }

    protected void setFloat(final int location, final float floatValue) {
        this.runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        this.runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to it show through.
     */
    public void setTextureMatrix(float[] matrix) {
        mTextureMatrix = matrix;
        LogManager.getInstance().onNameMapped("GPUImageFilter", "set STMatrix");
    }
}
