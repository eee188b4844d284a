/*
 * Renders frames that arrive on a SurfaceTexture, which is bound to an external OES texture,
 * through a FrameRenderUnit, and draws only when a new frame or a requestRender call arrives. On
 * the GL thread, onSurfaceCreated runs any queued setup tasks, creates the texture, calls the
 * subclass hook onSurfaceInit, and then queues render-unit creation and the current filter on the
 * draw queue. Each onDrawFrame latches the latest image, runs the queued draw tasks, renders, and
 * then runs the frame tasks. Layout (onMeasure) and rendering share the surface size, while
 * subclasses supply the video size.
 */
package com.dianping.video.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import com.dianping.util.exception.StackTraces;
import com.dianping.video.constant.VideoConstants;
import com.dianping.video.log.CodeLogManager;
import com.dianping.video.model.ScaleConfig;
import com.dianping.video.videofilter.gpuimage.AlphaFilter;
import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.gpuimage.GLResourceManager;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;
import com.dianping.video.videofilter.gpuimage.Rotation;
import com.dianping.video.videofilter.render.FrameRenderUnit;
import com.dianping.video.videofilter.renderformat.RenderFormat;
import com.dianping.video.videofilter.renderformat.RenderFormatBuilder;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view is both the frame listener and the renderer, so one object receives new-frame notices
 * and runs the GL callbacks.
 */
public abstract class DPVideoBaseView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener,
        GLSurfaceView.Renderer {

    public static enum ScaleType {
        CENTER_INSIDE,
        CENTER_CROP
    }

    /**
     * onSurfaceReady is called on the GL thread at the end of each onSurfaceCreated, once the
     * surface size is settled; onSurfaceChanged2 passes on each onSurfaceChanged with the new GL
     * size.
     */
    public interface SurfaceCallback {
        void onSurfaceReady(int width, int height);

        void onSurfaceChanged2(int width, int height);
    }

    protected FilterGroup gpuImage;

    protected SurfaceTexture surfaceTexture;
    /**
     * Stays -1 until initSurfaceTexture generates the OES texture, and is passed to
     * renderUnit.render on every drawn frame.
     */
    protected int textureId = -1;

    /**
     * Incremented only after a frame has fully rendered; logFps divides it by the whole seconds
     * elapsed.
     */
    protected long frameCount = 0;

    private long fpsStartTime = 0;

    private long fpsLastTime = 0;

    protected int surfaceHeight;
    protected int surfaceWidth;

    /**
     * Volatile because the GL thread sets it while setSurfaceCallers on other threads read it; it
     * is true from the end of onSurfaceCreated until onPause.
     */
    protected volatile boolean surfaceValid = false;

    private SurfaceCallback surfaceCallback;
    protected Rotation rotation = Rotation.NORMAL;
    protected ScaleType scaleType = ScaleType.CENTER_CROP;

    private FrameRenderUnit renderUnit;

    private RenderFormat renderFormat;


    protected GPUImageFilter currentFilter = null;

    /**
     * Each queue is drained under its own lock: draw tasks run before rendering, surface-created
     * tasks at the start of onSurfaceCreated, and frame tasks after rendering.
     */
    private Queue<Runnable> drawTasks = new LinkedList<>();
    private Queue<Runnable> surfaceCreatedTasks = new LinkedList<>();
    private Queue<Runnable> frameTasks = new LinkedList<>();
    /**
     * initRenderUnit passes this same array to the render unit, and getTransformMatrix refills it
     * in place each frame when the constant flag is on.
     */
    protected volatile float[] transformMatrix = new float[16];

    public DPVideoBaseView(Context context) {
        super(context);
        // The client version and renderer must be set before setRenderMode; with
        // RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public DPVideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This may run on the frame producer's thread; requestRender wakes the GL thread, whose
        // onDrawFrame then latches the frame.
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CodeLogManager.getInstance().debugWithTag("DPVideoBaseView", "current thread = " + Thread.currentThread().toString());
        Log.d("DPVideoBaseView", "DPVideoBaseView onSurfaceCreated");
        long b1 = System.currentTimeMillis();
        // Queued setup runs before the texture exists; initRenderUnit only enqueues work, so the
        // unit is built on the next onDrawFrame, and setGPUImageFilter queues the filter after it
        // whenever renderUnit is still null.
        runAll(surfaceCreatedTasks);
        long b2 = System.currentTimeMillis();
        Log.d("DPVideoBaseView", "runAll cost time = " + (b2 - b1));
        initSurfaceTexture();
        long t2 = System.currentTimeMillis();
        Log.d("DPVideoBaseView", "gpu init cost time = " + (t2 - b2));
        onSurfaceInit();
        long t3 = System.currentTimeMillis();
        Log.d("DPVideoBaseView", "onSurfaceInit cost time = " + (t3 - t2));
        initRenderUnit();
        initSurfaceSize();
        long t4 = System.currentTimeMillis();
        Log.d("DPVideoBaseView", "adapterPreviewSize cost time = " + (t4 - t3));
        setGPUImageFilter(currentFilter);
        // The surface is marked valid only after all setup is queued, so that setSurfaceSize can
        // safely re-run the size logic from here on.
        surfaceValid = true;
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceReady(surfaceWidth, surfaceHeight);
            Log.d("DPVideoBaseView", "onSurfaceCreated callback cost time = " + (System.currentTimeMillis() - t4));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("DPVideoBaseView", "DPVideoBaseView onPause");
        // Once the surface is gone, tasks queued for it are dropped, and setSurfaceSize stops
        // reapplying the size until the next onSurfaceCreated.
        GLResourceManager.release();
        surfaceValid = false;
        surfaceCreatedTasks.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected abstract int getVideoWidth();

    protected abstract int getVideoHeight();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("DPVideoBaseView", "onMeasure mSurfaceHeight = " + surfaceHeight + " mSurfaceHeight = " + surfaceHeight);
        // Until a surface size is known the normal measurement applies; after that the parent
        // specs are ignored, so for example setSurfaceSize(720, 1280) measures the view as
        // 720x1280.
        if (surfaceHeight == 0 || surfaceWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("DPVideoBaseView", "onSurfaceChanged width = " + width + " height = " + height);
        // The viewport covers the new surface, but surfaceWidth and surfaceHeight are not updated
        // here.
        GLES20.glViewport(0, 0, width, height);
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceChanged2(width, height);
        }
    }

    protected abstract void onSurfaceInit();

    /**
     * Whether the view is attached to a window.
     */
    protected boolean attached = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Hook run before playback starts; nothing by default.
     */
    protected void onBeforePlay() {
    }

    /**
     * Hook run before playback pauses or stops; nothing by default.
     */
    protected void onBeforeStop() {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            // updateTexImage must run on the GL thread that holds the context; if it throws, the
            // error is logged and the rest of this frame is skipped.
            surfaceTexture.updateTexImage();
            if (VideoConstants.TRANSFORM_MATRIX_ENABLED) {
                surfaceTexture.getTransformMatrix(transformMatrix);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            CodeLogManager.getInstance().infoWithTag(DPVideoBaseView.class, "DPVideoBaseView", StackTraces.toStackTraceString(e));
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Draw tasks run after the clear and before render, so a queued render-unit init or filter
        // change takes effect in the same frame.
        runAll(drawTasks);
        onFrameDrawn();
        if (renderUnit != null) {
            renderUnit.render(textureId, surfaceWidth, surfaceHeight);
        }
        runAll(frameTasks);
        frameCount++;
    }

    private void onFrameDrawn() {

    }

    public void initRenderUnit() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The format and the unit are built once and then reused; later calls only
                // re-attach the matrix and re-run init, so the format keeps the surface and video
                // sizes seen on the first run.
                if (renderFormat == null) {
                    renderFormat = new RenderFormatBuilder("Nomal")
                            .setScaleType(ScaleConfig.ScaleType.CENTER_CROP).setRotation(rotation)
                            .setSurfaceSize(surfaceWidth, surfaceHeight)
                            .setVideoSize(getVideoWidth(), getVideoHeight())
                            .build();
                }
                if (renderUnit == null) {
                    renderUnit = new FrameRenderUnit(renderFormat, new WeakReference<Context>(getContext()));
                }
                renderUnit.setTransformMatrix(transformMatrix);
                renderUnit.init();
                Log.d("DPVideoBaseView", "init frame render unit");
            }
        });
    }

    protected void resetFrameCounter() {
        frameCount = 0;
        fpsStartTime = System.currentTimeMillis();
    }

    protected void logFps() {
        fpsLastTime = System.currentTimeMillis();
        // Integer division truncates: 90 frames over 2500 ms gives 2 seconds and logs 45, and
        // nothing is logged if less than a second has passed.
        long timeTakenInSeconds = (fpsLastTime - fpsStartTime) / 1000;
        if (timeTakenInSeconds > 0) {
            Log.d("DPVideoBaseView", "\u5f53\u524d\u5e27\u7387(fps)\u4e3a:" + (frameCount / timeTakenInSeconds));
        }
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setGPUImageFilter(final GPUImageFilter filter) {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                Log.d("DPVideoBaseView", "changeGpuImageFilter");
                // If the unit exists when called, the filter is applied at once on the caller's
                // thread; otherwise it is queued on drawTasks behind render-unit creation.
                if (renderUnit != null) {
                    renderUnit.setFilter(filter);
                    currentFilter = filter;
                } else {
                    // render unit not ready yet, retry on the next frame
                    runOnDraw(this);
                }
            }
        };
        if (renderUnit != null) {
            r.run();
        } else {
            runOnDraw(r);
        }
        // This forces a draw pass so the queued task runs even if no new video frame arrives.
        requestRender();
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public void setSurfaceSize(int width, int height, boolean clearOld) {
        Log.d("DPVideoBaseView", "setSurfaceSize surfaceIsValid:" + surfaceValid);
        // Nothing happens unless the size changes; requestLayout makes onMeasure pick up the new
        // size, and the reapply step runs only on a live surface with clearOld set.
        if (!(width == surfaceWidth && height == surfaceHeight)) {
            surfaceWidth = width;
            surfaceHeight = height;
            if (surfaceValid && clearOld) {
                initSurfaceSize();
                setGPUImageFilter(currentFilter);
            }
            requestLayout();
        }
    }

    public void setSurfaceSize(int width, int height) {
        // Defaults clearOld to true.
        setSurfaceSize(width, height, true);
    }


    public void animateFilterValue(float from, float to, long time) {
        ValueAnimator va = ValueAnimator.ofFloat(from, to);
        va.setDuration(time);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The first filter of gpuImage must be an AlphaFilter or the cast throws;
                // ValueAnimator calls this back on the thread that started it, which needs a
                // Looper.
                float currentValue = (Float) animation.getAnimatedValue();
                ((AlphaFilter) gpuImage.getFilters().get(0)).setAlpha(currentValue);
            }
        });
        va.start();
    }

    public GPUImageFilter getCurrentGPUImageFilter() {
        return currentFilter;
    }

    /**
     * 如果发现所容器大小不为0,却不生效
     * 1.检查是否先用setSurfaceSize更改过了若改变过会跟现在的surfaceWidth值相等
     */
    protected void initSurfaceSize() {
        // Only non-positive sizes are filled from the measurement: 0x0 with a measured size of
        // 1080x1920 becomes 1080x1920, while sizes set earlier by setSurfaceSize are kept.
        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            surfaceWidth = getMeasuredWidth();
            surfaceHeight = getMeasuredHeight();

        }
    }

    private void runAll(Queue<Runnable> queue) {
        // This locks on the queue itself, the same lock runOnDraw uses, so tasks added by other
        // threads while the queue drains are blocked until this pass ends.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                CodeLogManager.getInstance().debugWithTag("DPVideoBaseView", "poll and run");
                queue.poll().run();
            }
        }
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (drawTasks) {
            drawTasks.add(runnable);
        }
    }

    private void initSurfaceTexture() {
        // The previous surface's texture is released and its listener detached, so the old texture
        // no longer triggers renders.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        textureId = textures[0];
        // External OES textures support only clamp-to-edge wrapping and no mipmaps; minification
        // is nearest and magnification is linear.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Each frame the producer writes into this SurfaceTexture triggers onFrameAvailable on
        // this view.
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        // Its methods are called on the GL thread, not the UI thread.
        this.surfaceCallback = surfaceCallback;
    }
}
