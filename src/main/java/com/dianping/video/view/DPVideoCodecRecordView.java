/*
 * Feeds each preview frame drawn by the parent view into a MediaRecorderUnit encoder, so recording
 * happens on the GL render thread. onDrawFrame hands the current texture and a speed-scaled
 * timestamp to processFrame, which runs a small state machine on recordState. supportMergingRecord
 * is the switch that processFrame checks: while it is true an idle recorder is configured and
 * started, and once it is false an active recorder is stopped. Sizes, paths, sessions and speed
 * set through the setters take effect only when the next recording is configured. Encoder end and
 * error callbacks are forwarded to a RecordingStatusListener.
 */
package com.dianping.video.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.EGL14;
import android.util.AttributeSet;

import com.dianping.video.recorder.model.RecordSession;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.CameraUtil;
import unnamed.CanvasState;
import unnamed.FilterBuilder;
import unnamed.MediaRecorderUnit;
import unnamed.RendererFilter;
import unnamed.RenderFilterInfo;
import unnamed.VideoRenderStrategy;

@TargetApi(17)
public class DPVideoCodecRecordView extends DPVideoRecordView {


    /**
     * May be null; both encoder callbacks check for null before forwarding.
     */
    private RecordingStatusListener recordingStatusListener;

    public interface RecordingStatusListener {
        void onRecordingFinished();

        void onError(int what, String extra);

    }

    /**
     * Only Multiple and SupportAll drive the encoder. With Nomal, onDrawFrame never calls
     * processFrame, so an active recording is neither fed nor stopped.
     */
    public static enum RecordType {
        Nomal, // 录制预览视图
        Multiple, // 多段录制
        SupportAll//全录模式
    }

    public DPVideoCodecRecordView(Context context) {
        super(context,null);
        initRecorder();
    }

    public DPVideoCodecRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecorder();
    }

    private MediaRecorderUnit encodeRecorder;

    /**
     * Runs from both constructors, so encodeRecorder is never null once the view exists. The
     * encoder starts as a video-only unit until setMediaType changes it.
     */
    private void initRecorder() {
        encodeRecorder = new MediaRecorderUnit(MediaRecorderUnit.MediaType2.Video);
        encodeRecorder.setEndListener(new MediaRecorderUnit.EndListener() {
            @Override
            public void onEnd() {
                if (recordingStatusListener != null) {
                    recordingStatusListener.onRecordingFinished();
                }
            }
        });

        encodeRecorder.setErrorListener(new MediaRecorderUnit.ErrorListener() {
            @Override
            public void onError() {
                if (recordingStatusListener != null) {
                    // The encoder's error callback carries no detail, so listeners always receive
                    // code 0 and a null extra.
                    recordingStatusListener.onError(0, null);
                }
            }
        });
    }

    public void setRecordSessions(RecordSession recordVideoSession, RecordSession recordAudioSession) {
        encodeRecorder.setRecordSessions(recordVideoSession, recordAudioSession);
    }

    public int getPreviewVideoWidth() {
        return getVideoWidth();
    }

    public int getPreviewVideoHeight() {
        return getVideoHeight();
    }

    /**
     * A value of 0 or less makes processFrame and getRenderStrategy fall back to the preview video
     * size.
     */
    public void setRecordVideoSize(int recordWidth, int recordHeight) {
        this.recordVideoWidth = recordWidth;
        this.recordVideoHeight = recordHeight;
    }

    /**
     * Defaults to Multiple, so frames reach processFrame unless setRecordType is called.
     */
    private RecordType recordType = RecordType.Multiple;

    public void setMediaType(MediaRecorderUnit.MediaType2 mediaType) {
        encodeRecorder.setMediaType(mediaType);
    }

    /**
     * A value of 0 or less falls back to the GL surface size.
     */
    private int canvasWidth;
    private int canvasHeight;

    public void setCanvasSize(int canvasWidth, int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    private int recordVideoWidth;
    private int recordVideoHeight;

    private String videoCacheDir;

    //相对正立的角度
    private int orientation;

    private boolean supportMergingRecord;

    /**
     * 0 means idle and 1 means recording. A value of 2 is treated as active: it is reset to 1
     * while merging is on and stopped otherwise.
     */
    private int recordState;

    private String encodeVideoPath;

    public void setVideoCacheDir(String videoCacheDir) {
        this.videoCacheDir = videoCacheDir;
    }


    /**
     * Must run on the GL thread, because it captures the EGL context that is current there. The
     * configuration branch runs once per recording. Setting recordState to 1 straight after it
     * keeps later frames from configuring the encoder again.
     */
    private void processFrame(int tex, long timestamp) {
        if (supportMergingRecord) {
            if (recordState == 0) {
                int videoWidth = recordVideoWidth > 0 ? recordVideoWidth : getVideoWidth();
                int videoHeight = recordVideoHeight > 0 ? recordVideoHeight : getVideoHeight();

                int canvasWidth = this.canvasWidth > 0 ? this.canvasWidth : getSurfaceWidth();
                // The height is derived from the video aspect using integer arithmetic. For
                // example, a width of 720 with a 1280x720 video gives 720*1280/720 = 1280.
                // getRenderStrategy reads the fields instead of these locals.
                int canvasHeight = (int) (canvasWidth * videoWidth / videoHeight);

                // When merging is supported, no single output path is set here and only the
                // session directory is passed.
                if (!encodeRecorder.getSupportMerging()) {
                    encodeRecorder.setOutputPath(encodeVideoPath);
                }
                encodeRecorder.setSessionDir(videoCacheDir);

                encodeRecorder.setVideoSize(videoWidth, videoHeight);
                encodeRecorder.setViewSize(canvasWidth, canvasHeight);
                encodeRecorder.setFilter(getRenderStrategy());

                // Shares the render thread's current context with the encoder so it can read tex
                // directly.
                encodeRecorder.setEglContext(EGL14.eglGetCurrentContext(), tex);

                //相对正立的角度
                int orientation = getOrientation();
                // Front camera with a flipped sensor: 180 is added and wrapped. For example, 270
                // becomes 450 % 360 = 90.
                if (cameraId == 1 && CameraUtil.isFrontSensorFlipped()) {
                    orientation = orientation + 180;
                    orientation = orientation % 360;
                }
                encodeRecorder.setOrientation(orientation);

                // Video recording starts only after audio start completes. recordState is already
                // 1 before that, so frames that arrive in between are still passed to
                // onFrameAvailable.
                encodeRecorder.startAudio(new MediaRecorderUnit.CompletionListener() {
                    @Override
                    public void onComplete() {
                        encodeRecorder.startRecord();
                    }
                });

                recordState = 1;
            } else if (recordState == 2) {
                recordState = 1;
            }
        } else {
            if (recordState == 1 || recordState == 2) {
                encodeRecorder.stopRecord();
                recordState = 0;
            }
        }
        // Every frame is forwarded, whatever the state, including right after stopRecord.
        encodeRecorder.onFrameAvailable(timestamp);
    }

    /**
     * Maps the display rotation to an encoder angle. A flipped sensor shifts the result by 180.
     * For example, rotation 90 gives 0, or 180 when flipped. The result is also stored in the
     * orientation field. Any other rotation value returns the previous field value, which
     * setVideoOrientation may have set.
     */
    private int getOrientation() {
        if (rotationDegree == 0) {
            if (CameraUtil.isSensorFlipped()) {
                orientation = 270;
            } else {
                orientation = 90;
            }
        } else if (rotationDegree == 90) {
            if (CameraUtil.isSensorFlipped()) {
                orientation = 180;
            } else {
                orientation = 0;
            }
        } else if (rotationDegree == 180) {
            if (CameraUtil.isSensorFlipped()) {
                orientation = 90;
            } else {
                orientation = 270;
            }
        } else if (rotationDegree == 270) {
            if (CameraUtil.isSensorFlipped()) {
                orientation = 0;
            } else {
                orientation = 180;
            }
        }
        return orientation;
    }

    private double speed = 1;

    public void setSpeed(double d) {
        speed = d;
    }

    /**
     * Builds a single-stage chain with one RendererFilter. It center-crops the video size into the
     * view size, using the parent's transformMatrix as it stands when the recording starts.
     */
    private VideoRenderStrategy getRenderStrategy() {
        ArrayList<ArrayList<RenderFilterInfo>> renderFilterInfoList = new ArrayList<>();
        ArrayList<RenderFilterInfo> renderFilterInfos = new ArrayList<>();
        RenderFilterInfo info = new RenderFilterInfo();
        info.gpuImageFilter = new RendererFilter(false);
        renderFilterInfos.add(info);
        renderFilterInfoList.add(renderFilterInfos);

        int viewWidth = canvasWidth > 0 ? canvasWidth : getSurfaceWidth();
        int viewHeight = canvasHeight > 0 ? canvasHeight : getSurfaceHeight();
        int videoWidth = recordVideoWidth > 0 ? recordVideoWidth : getVideoWidth();
        int videoHeight = recordVideoHeight > 0 ? recordVideoHeight : getVideoHeight();


        VideoRenderStrategy videoRenderStrategy =
                new FilterBuilder("Nomal")
                        .setScaleType(CanvasState.ScaleType.CENTER_CROP)
                        .setMatrix(transformMatrix)
                        .setViewSize(viewWidth, viewHeight)
                        .setPrimaryFlag(true)
                        .setSecondaryFlag(true)
                        .setVideoSize(videoWidth, videoHeight)
                        .build(renderFilterInfoList);
        return videoRenderStrategy;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);
        if (recordType == RecordType.Multiple || recordType == RecordType.SupportAll) {
            // getTimestamp is in nanoseconds, and dividing by speed changes playback rate. For
            // example, 1,000,000,000 ns at speed 2 is encoded as 500,000,000 ns, so the recording
            // plays twice as fast.
            processFrame(textureId, (long) (surfaceTexture.getTimestamp() / speed));
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
    }

    public void setVideoOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setRotationDegree(int orientation) {
        super.setRotationDegree(orientation);
        // Called for its side effect of refreshing the stored orientation. The return value is
        // discarded.
        getOrientation();
    }

    /**
     * The change is seen on the next drawn frame: true starts recording from the idle state, and
     * false stops an active one.
     */
    public void setSupportMergingRecord(boolean support) {
        // Changes the recorder's merging flag and whether frames are recorded.
        this.supportMergingRecord = support;
        encodeRecorder.setSupportMerging(support);
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    public void setRecordingStatusListener(RecordingStatusListener recordingStatusListener) {
        this.recordingStatusListener = recordingStatusListener;
    }

    public String getEncodeVideoPath() {
        return encodeVideoPath;
    }

    public void setEncodeVideoPath(String encodeVideoPath) {
        this.encodeVideoPath = encodeVideoPath;
    }

    /**
     * Delegates to the encoder's video track length. The units depend on MediaRecorderUnit.
     */
    public long getVideoDuration() {
        return encodeRecorder.getVideoTrackLength();
    }


}
