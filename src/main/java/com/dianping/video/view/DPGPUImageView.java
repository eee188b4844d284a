/*
 * Renders one bitmap through a GPU filter chain on a GLSurfaceView that draws only when a render
 * is requested, sizing itself to the image's aspect within a maximum or measured area. setBitmap
 * and setFilter queue texture uploads and filter setup as runnables, and onDrawFrame runs them on
 * the GL thread before drawing, under a lock shared with the callers. Size calculations store
 * outputWidth and outputHeight and post requestLayout to the UI thread, after which onMeasure
 * reports those sizes. In center-crop mode the height is capped and the texture coordinates are
 * cut so the image keeps its aspect.
 */
package com.dianping.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.GlShaderUtils;
import unnamed.GpuFilterGroup;
import unnamed.GpuImageFilter;
import unnamed.LogManager;
import com.dianping.video.videofilter.gpuimage.Rotation;
import unnamed.TextureCoords;
import unnamed.ThrowableUtils;

public class DPGPUImageView extends GLSurfaceView implements GLSurfaceView.Renderer {

  /**
   * Full-area quad in normalized device coordinates, listed as bottom-left, bottom-right,
   * top-left, top-right.
   */
  private static final float CUBE_VERTICES[] = {
          -1.0f, -1.0f,
          1.0f, -1.0f,
          -1.0f, 1.0f,
          1.0f, 1.0f
  };

  /**
   * A value of -1 means no texture is loaded; setBitmap resets it to -1 before queueing a new
   * upload.
   */
  protected int textureId = -1;
  private GpuFilterGroup filterGroup;
  private GpuImageFilter filter;
  /**
   * Filled by runOnDraw from any thread and drained on the GL thread in insertion order; every
   * access locks on the queue itself.
   */
  private Queue<Runnable> pendingTasks = new LinkedList<>();
  protected Rotation rotation = Rotation.NORMAL;

  private FloatBuffer cubeBuffer;
  private FloatBuffer textureBuffer;
  private int imageWidth;
  private int imageHeight;
  /**
   * Zero means no limit: the size calculation then uses the view's measured size instead.
   */
  private int maxWidth;
  private int maxHeight;
  /**
   * Size chosen by the last layout calculation; onMeasure reports it once both values are nonzero.
   */
  private int outputWidth;
  private int outputHeight;
  private boolean cropToFill = false; //是否应用centerCrop布局
  private Bitmap bitmap;

  public DPGPUImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setEGLContextClientVersion(2);
    setRenderer(this);
    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  public DPGPUImageView(Context context) {
    super(context);
    setEGLContextClientVersion(2);
    setRenderer(this);
    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  /**
   * Fits the image inside the target area while keeping its aspect, or defers to applyCenterCrop
   * in crop mode; nothing happens until a bitmap has supplied a nonzero size.
   */
  private void updateLayoutSize() {
    if (cropToFill) {
      applyCenterCrop();
    } else {
      if (imageWidth != 0 && imageHeight != 0) {
        int targetWidth = 0;
        int targetHeight = 0;
        if (maxWidth != 0) {
          targetWidth = maxWidth;
        } else {
          targetWidth = getMeasuredWidth();
        }

        if (maxHeight != 0) {
          targetHeight = maxHeight;
        } else {
          targetHeight = getMeasuredHeight();
        }

        float imageRatio = imageHeight * 1.0f / imageWidth;
        float targetRatio = 1.0f * targetHeight / targetWidth;
        int width = targetWidth;
        int height = 0;
        // A target flatter than the image fills the height: a 500 by 1000 image (ratio 2) in a
        // 1080 by 1920 area (ratio 1.78) gives 960 by 1920, while a 1000 by 500 image in the same
        // area takes the last branch and gives 1080 by 540.
        if (targetRatio < imageRatio) {
          height = targetHeight;
          width = (int) (height / imageRatio);
        } else if (targetRatio == imageRatio) {
          height = targetHeight;
          width = targetWidth;
        } else {
          height = (int) (1.0f * imageRatio * targetWidth);
          width = targetWidth;
        }

        if (outputHeight == height && outputWidth == width) {
        } else {
          // This can run on the GL thread, so requestLayout is posted to the UI thread, and
          // getContext() has to be an Activity for the cast to succeed.
          outputWidth = width;
          outputHeight = height;
          ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
              requestLayout();
            }
          });
        }
      }
    }
  }

  private void applyCenterCrop() {
    if (imageWidth == 0 || imageHeight == 0) {
      return;
    }

    int targetWidth = 0;
    int targetHeight = 0;
    if (maxWidth != 0) {
      targetWidth = maxWidth;
    } else {
      targetWidth = getMeasuredWidth();
    }

    if (maxHeight != 0) {
      targetHeight = maxHeight;
    } else {
      targetHeight = getMeasuredHeight();
    }

    int outputW = targetWidth;
    // Width always matches the target and the image height is scaled to it: a 1000 by 2000 image
    // in 1080 by 1920 gives outputH 2160 and offsetRatio 1920/2160 = 0.889.
    int outputH = (int) (imageHeight * targetWidth * 1.0f / imageWidth);
    float offsetRatio = outputH > targetHeight ? (targetHeight * 1.0f / outputH) : 1.0f;


    // Height is capped at the target when the scaled image is taller and is the scaled height
    // otherwise; layout is requested only when this differs from the current size.
    if (outputWidth != targetWidth || outputHeight != (offsetRatio >= 1.0f ? outputH : targetHeight)) {
      outputWidth = targetWidth;
      outputHeight = offsetRatio >= 1.0f ? outputH : targetHeight;
      ((Activity) getContext()).runOnUiThread(new Runnable() {
        @Override
        public void run() {
          requestLayout();
        }
      });
    }

    // No crop is needed when the image fits, so textureBuffer keeps the full coordinates that
    // setBitmap wrote.
    if (offsetRatio == 1.0f) {
      return;
    }

    // Cuts the overflow evenly from top and bottom: 0.889 gives an offset of 0.056, so y runs from
    // 0.056 to 0.944 while x keeps 0 and 1.
    float offsetY = (1.0f - offsetRatio) / 2.0f;
    float[] pre_textures = TextureCoords.forRotation(Rotation.NORMAL, false, false);
    float[] textures = new float[]{
            pre_textures[0] != 0 ? mirrorCoord(pre_textures[0], 0) : mirrorCoord(pre_textures[0], 0),
            pre_textures[1] != 0 ? mirrorCoord(pre_textures[1], offsetY) : mirrorCoord(pre_textures[1], offsetY),
            pre_textures[2] != 0 ? mirrorCoord(pre_textures[2], 0) : mirrorCoord(pre_textures[2], 0),
            pre_textures[3] != 0 ? mirrorCoord(pre_textures[3], offsetY) : mirrorCoord(pre_textures[3], offsetY),
            pre_textures[4] != 0 ? mirrorCoord(pre_textures[4], 0) : mirrorCoord(pre_textures[4], 0),
            pre_textures[5] != 0 ? mirrorCoord(pre_textures[5], offsetY) : mirrorCoord(pre_textures[5], offsetY),
            pre_textures[6] != 0 ? mirrorCoord(pre_textures[6], 0) : mirrorCoord(pre_textures[6], 0),
            pre_textures[7] != 0 ? mirrorCoord(pre_textures[7], offsetY) : mirrorCoord(pre_textures[7], offsetY)
    };
    // Writes into the buffer that setBitmap allocates, so setBitmap has to run before this.
    textureBuffer.clear();
    textureBuffer.put(textures).position(0);
  }

  private void initCubeBuffer() {
    // Direct, native-order storage at 4 bytes per float is what GL vertex attribute pointers read
    // from.
    cubeBuffer = ByteBuffer.allocateDirect(CUBE_VERTICES.length * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();
    cubeBuffer.put(CUBE_VERTICES).position(0);
  }

  /**
   * 初始化滤镜
   *
   * @param width 图片宽度
   * @param height 图片高度
   * @param filter 滤镜
   */
  private void initFilter(int width, int height, GpuImageFilter filter) {
    // Has to run on the GL thread because it destroys and creates GL programs; the previous group
    // is released first.
    if (this.filterGroup != null) {
      this.filterGroup.destroy();
      this.filterGroup = null;
    }
    GpuFilterGroup group = new GpuFilterGroup();
    this.filterGroup = group;
    // A group's children are copied into the fresh group, so the chain stays flat; null falls back
    // to a plain GpuImageFilter.
    if (filter instanceof GpuFilterGroup) {
      for (GpuImageFilter f : ((GpuFilterGroup) filter).getFilters()) {
        this.filterGroup.addFilter(f);
      }
    } else if (filter != null) {
      group.addFilter(filter);
    } else {
      group.addFilter(new GpuImageFilter());
    }
    GLES20.glClearColor(0, 0, 0, 1);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    this.filterGroup.init();
    GLES20.glUseProgram(this.filterGroup.getProgram());
    this.filterGroup.onOutputSizeChanged(width, height);
  }

  private void runPendingTasks() {
    // Tasks run while the lock is held, so a caller of runOnDraw waits until the whole queue has
    // drained.
    synchronized (pendingTasks) {
      while (!pendingTasks.isEmpty()) {
        pendingTasks.poll().run();
      }
    }
  }

  public void setFilter(final GpuImageFilter filter) {
    this.filter = filter;
    runOnDraw(new Runnable() {
      @Override
      public void run() {
        // outputWidth and outputHeight are read when the task runs on the GL thread, not when
        // setFilter is called.
        initFilter(outputWidth, outputHeight, filter);
      }
    });
  }

  protected void runOnDraw(Runnable runnable) {
    synchronized (pendingTasks) {
      pendingTasks.add(runnable);
    }
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    // Queued uploads and filter changes are applied before drawing, so they show in this frame; in
    // render-when-dirty mode they wait for the next requested render.
    runPendingTasks();
    if (filterGroup != null) {
      filterGroup.onDraw(textureId, cubeBuffer, textureBuffer);
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    GLES20.glViewport(0, 0, width, height);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Once a size has been computed, it replaces the parent's measurement and the measure specs
    // are ignored.
    if (outputHeight != 0 && outputWidth != 0) {
      setMeasuredDimension(outputWidth, outputHeight);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Rebuilt on each surface creation, as is the default passthrough filter that setFilter(null)
    // queues.
    initCubeBuffer();
    updateLayoutSize();
    setFilter(null);
  }

  /**
   * The bitmap must be non-null, because its size is read immediately.
   */
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    imageWidth = this.bitmap.getWidth();
    imageHeight = this.bitmap.getHeight();

    // Allocates a fresh buffer with unrotated coordinates on each call, which clears any crop from
    // an earlier image before updateLayoutSize decides a new one.
    ByteBuffer bb = ByteBuffer.allocateDirect(TextureCoords.NO_ROTATION.length * 4);
    bb.order(ByteOrder.nativeOrder());
    textureBuffer = bb.asFloatBuffer();
    textureBuffer.put(TextureCoords.NO_ROTATION).position(0);

    // The old texture is released here, and the queued upload below then creates a new one
    // starting from id -1.
    if (textureId != -1) {
      GLES20.glDeleteTextures(1, new int[]{
              textureId
      }, 0);
      textureId = -1;
      GlShaderUtils.checkGlError();
    }
    updateLayoutSize();
    runOnDraw(new Runnable() {
      public void run() {
        try {
          // If the upload throws, the error is logged and textureId keeps the value it had.
          textureId = GlShaderUtils.loadTexture(DPGPUImageView.this.bitmap, textureId, false);
        } catch (Exception e) {
          LogManager.getInstance().onMemberAdded(DPGPUImageView.class, "load bitmap error " + ThrowableUtils.getStackTraceString(e));
        }
      }
    });
  }

  /**
   * Returns 0 until a layout calculation has run.
   */
  public int getSurfaceWidth() {
    return outputWidth;
  }

  public int getSurfaceHeight() {
    return outputHeight;
  }

  /**
   * Only stores the limits; they take effect at the next size calculation from setBitmap or
   * surface creation.
   */
  public void setMaxSize(int width, int height) {
    this.maxHeight = height;
    this.maxWidth = width;
  }

  /**
   * 按方向翻转纹理坐标
   *
   * @param direction 方向
   * @param coordinate 坐标
   */
  private float mirrorCoord(float direction, float coordinate) {
    // Only whether direction is zero matters: a nonzero coordinate becomes 1 - coordinate, and
    // zero stays coordinate.
    if (direction != 0) {
      return (1.0f - coordinate);
    } else {
      return coordinate;
    }
  }
}
