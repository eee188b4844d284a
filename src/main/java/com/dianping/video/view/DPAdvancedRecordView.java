/*
 * Extends the camera record view so that, after each preview frame is drawn, the same camera
 * texture can be passed to a TextureMovieEncoder that writes a video. onDrawFrame hands frames to
 * updateRecording when the record type is Multiple or SupportAll. updateRecording keeps a small
 * status value beside the recording flag and starts, rebinds or stops the encoder from inside the
 * draw callback. setupVertexBuffers builds the encoder's own vertex and texture coordinates,
 * cropped or fitted to the video size, once layout is ready. Encoder errors are relayed to an
 * optional listener.
 */
package com.dianping.video.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.CamcorderProfile;
import android.opengl.EGL14;
import android.os.Build;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.CameraUtil;
import unnamed.CameraUtils;
import com.dianping.video.videofilter.gpuimage.Rotation;
import unnamed.TextureCoords;
import unnamed.TextureMovieEncoder;
import unnamed.VertexCoords;
import unnamed.VideoRecordConfig;

/**
 * 自定义录制view
 */
@Deprecated
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class DPAdvancedRecordView extends DPVideoRecordView {

  /**
   * 是否录制中
   */
  private boolean recording;

  /**
   * 视频录制状态机
   */
  private int status;

  private VideoRecordConfig eglCore;

  private TextureMovieEncoder videoRecorder;
  private String encodeVideoPath;

  //是否翻转渲染
  private boolean flipHorizontal;
  private boolean flipVertical;

  private CamcorderProfile camcorderProfile;
  private OnRecordingErrorListener recordingErrorListener;

  /**
   * Playback speed factor: frame timestamps are divided by it, and the encoder receives it when a
   * recording starts.
   */
  private double speed = 1.0f;

  private RecordType recordType = RecordType.Nomal;

  public DPAdvancedRecordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    videoRecorder = new TextureMovieEncoder();
    // The listener field is read when an error arrives, so a listener set after construction still
    // receives errors; with none set, errors are dropped.
    videoRecorder.setErrorListener(new TextureMovieEncoder.ErrorListener() {

      @Override
      public void onError(int errorCode, String errorMsg) {
        if (recordingErrorListener != null) {
          recordingErrorListener.onError(errorCode, errorMsg);
        }
      }
    });
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    super.onDrawFrame(gl);
    if (recordType == RecordType.Multiple || recordType == RecordType.SupportAll) {
      // Dividing the SurfaceTexture nanosecond timestamp by speed compresses or stretches time:
      // with speed 2.0, a frame captured at 1,000,000,000 ns is stamped 500,000,000 ns, so the
      // recording plays twice as fast.
      updateRecording(textureId, (long) (surfaceTexture.getTimestamp() / speed));
    }
  }

  /**
   * 录制进度更新
   *
   * @param textureId 画面纹理id
   * @param timestamp 时间戳
   */
  private void updateRecording(int textureId, long timestamp) {
    // 利用状态机切换暂停、开始状态
    if (recording) {
      // Status 0 means the encoder is idle, 1 means it is recording, and 2 means it must be
      // rebound before continuing. eglGetCurrentContext returns the context current on this
      // thread, the one the camera texture was drawn with, so these calls have to stay inside the
      // draw callback.
      switch (status) {
        case 0:
          eglCore.setEglContext(EGL14.eglGetCurrentContext());
          videoRecorder.setSpeed(speed);
          videoRecorder.startRecording2(eglCore);
          videoRecorder.updateTextureId(textureId);
          status = 1;
          break;
        case 1:
          break;
        // Re-points the encoder at the current EGL context and texture and resumes as status 1
        // without starting a new recording.
        case 2:
          videoRecorder.updateSharedContext(EGL14.eglGetCurrentContext());
          videoRecorder.updateTextureId(textureId);
          status = 1;
          break;
        default:
          throw new RuntimeException("unknown status " + status);
      }
    } else {
      switch (status) {
        case 0:
          break;
        case 1:
        case 2:
          videoRecorder.stopRecording();
          status = 0;
          break;
        default:
          throw new RuntimeException("unknown status " + status);
      }
    }
    // Runs on every forwarded frame in any state, including right after stopRecording and while
    // idle.
    videoRecorder.onFrameAvailable(timestamp);
  }

  /**
   * Maps rotationDegree and camera facing to an orientation. A value of 0 gives 270 for the front
   * camera and 90 for the back. A value of 90 gives 180 or 0, and any other value gives 90 for
   * both.
   */
  private int getOrientation() {
    int orientation;
    if (rotationDegree == 0) {
      orientation = CameraUtil.isFrontCamera() ? 270 : 90;
    }else {
      if( rotationDegree == 90){
        orientation = CameraUtil.isFrontCamera() ? 180 : 0;
      }else{
        orientation = 90;
      }
    }
    return orientation;
  }

  protected void setupVertexBuffers(int width, int height) {
    // Integer arithmetic that keeps the preview aspect at the given width; with a 1280 by 720
    // preview and a width of 720, this gives 1280.
    int recordHeight = DPVideoRecordView.previewWidth * width / DPVideoRecordView.previewHeight;

    float[] vertices = VertexCoords.CUBE;
    FloatBuffer vertexArrayBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexArrayBuffer.put(vertices).position(0);

    float[] defaultTextures = TextureCoords.NO_ROTATION;
    FloatBuffer textureArrayBuffer = ByteBuffer.allocateDirect(defaultTextures.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    textureArrayBuffer.put(defaultTextures).position(0);

    float recordW = width;
    float recordH = recordHeight;
    // 旋转90/270度时宽高互换
    if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
      float temp = recordH;
      recordH = recordW;
      recordW = temp;
    }

    float videoWidth = getVideoWidth();
    float videoHeight = getVideoHeight();
    // Taking the larger ratio makes the video cover the record area, so one of widthRatio and
    // heightRatio is about 1 and the other is at least 1. For a 720 by 1280 area and a 960 by 1280
    // video, scale is 1.0, widthRatio is 960/720 = 1.333 and heightRatio is 1.
    float scale = Math.max(recordW / videoWidth, recordH / videoHeight);
    float widthRatio = Math.round(videoWidth * scale) / recordW;
    float heightRatio = Math.round(videoHeight * scale) / recordH;

    float[] pre_textures = TextureCoords.forRotation(Rotation.NORMAL, flipVertical, flipHorizontal);

    if (scaleType == DPVideoBaseView.ScaleType.CENTER_CROP) {
      // Insets the texture coordinates so the overflow is cropped evenly: a widthRatio of 1.333
      // gives (1 - 0.75) / 2 = 0.125, so x runs from 0.125 to 0.875.
      float widthOffset = (1.0f - 1.0f / widthRatio) / 2.0f;
      float heightOffset = (1.0f - 1.0f / heightRatio) / 2.0f;
      pre_textures = new float[]{
              mirrorCoord(pre_textures[0], widthOffset), mirrorCoord(pre_textures[1], heightOffset),
              mirrorCoord(pre_textures[2], widthOffset), mirrorCoord(pre_textures[3], heightOffset),
              mirrorCoord(pre_textures[4], widthOffset), mirrorCoord(pre_textures[5], heightOffset),
              mirrorCoord(pre_textures[6], widthOffset), mirrorCoord(pre_textures[7], heightOffset)
      };
    } else {
      // Fit mode shrinks the quad instead, dividing each x by heightRatio and each y by
      // widthRatio, while the texture coordinates keep their full range.
      vertices = new float[]{
              vertices[0] / heightRatio, vertices[1] / widthRatio,
              vertices[2] / heightRatio, vertices[3] / widthRatio,
              vertices[4] / heightRatio, vertices[5] / widthRatio,
              vertices[6] / heightRatio, vertices[7] / widthRatio
      };
    }

    vertexArrayBuffer.clear();
    vertexArrayBuffer.put(vertices);
    vertexArrayBuffer.position(0);

    float[] textures = pre_textures;
    textureArrayBuffer.clear();
    textureArrayBuffer.put(textures);
    textureArrayBuffer.position(0);

    videoRecorder.setBuffers(vertexArrayBuffer, textureArrayBuffer);
  }

  @Override
  protected void onLayoutReady() {
    super.onLayoutReady();
    // Runs after the parent's layout handling, so the record geometry uses the final surface size.
    setupVertexBuffers(surfaceWidth, surfaceHeight);
  }

  @Override
  public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    super.onSurfaceCreated(gl10, eglConfig);
    // Picks the camcorder profile again each time the GL surface is created.
    camcorderProfile = CameraUtils.getBestProfile();
  }

  /**
   * 按方向翻转纹理坐标
   *
   * @param direction 方向
   * @param coordinate 坐标
   */
  private float mirrorCoord(float direction, float coordinate) {
    // Only whether direction is zero matters. A nonzero texture coordinate becomes 1 - coordinate
    // and zero becomes coordinate, so (1, 0.125) gives 0.875 and (0, 0.125) gives 0.125.
    if (direction != 0) {
      return (1.0f - coordinate);
    } else {
      return coordinate;
    }
  }


  public String getEncodeVideoPath() {
    return encodeVideoPath;
  }

  public void setEncodeVideoPath(String encodeVideoPath) {
    this.encodeVideoPath = encodeVideoPath;
  }

  public void setMute(boolean mute) {
    // Forwarded to the encoder at once rather than stored here.
    videoRecorder.setAudioMuted(mute);
  }

  /**
   * 错误监听
   */
  public interface OnRecordingErrorListener {
    /**
     * 错误的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);
  }

  public void setOnRecordingErrorListener(OnRecordingErrorListener listener) {
    this.recordingErrorListener = listener;
  }

  /**
   * 录制模式
   */
  public enum RecordType {
    /**
     * 默认模式
     */
    Nomal,
    /**
     * Only Multiple and SupportAll feed frames to the encoder from onDrawFrame.
     */
    Multiple,
    SupportAll;
  }

  public void setRecordType(RecordType type) {
    this.recordType = type;
  }

  /**
   * Timestamps use the new value from the next frame on; the encoder's own speed is set only when
   * a recording starts.
   */
  public void setSpeed(double speed) {
    this.speed = speed;
  }
}
