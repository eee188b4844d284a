package unnamed;

import android.opengl.EGLContext;

import com.dianping.video.recorder.model.RecordSession;

/**
 * Stand-in for the hardware recorder engine (MediaCodec video/audio encoders and the muxer that
 * DPVideoCodecRecordView drives). It records nothing: the settings are kept, audio start is
 * reported as complete, and startRecord reports failure through the error listener.
 */
public class MediaRecorderUnit {

    public enum MediaType2 {
        Video
    }

    public interface EndListener {
        void onEnd();
    }

    public interface ErrorListener {
        void onError();
    }

    public interface CompletionListener {
        void onComplete();
    }

    private MediaType2 mediaType;
    private EndListener endListener;
    private ErrorListener errorListener;
    private RecordSession videoSession;
    private RecordSession audioSession;
    private boolean supportMerging;
    private String outputPath;
    private String sessionDir;
    private int videoWidth;
    private int videoHeight;
    private int viewWidth;
    private int viewHeight;
    private VideoRenderStrategy filter;
    private EGLContext eglContext;
    private int textureId;
    private int orientation;

    public MediaRecorderUnit(MediaType2 mediaType) {
        this.mediaType = mediaType;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setRecordSessions(RecordSession videoSession, RecordSession audioSession) {
        this.videoSession = videoSession;
        this.audioSession = audioSession;
    }

    public void setMediaType(MediaType2 mediaType) {
        this.mediaType = mediaType;
    }

    public boolean getSupportMerging() {
        return supportMerging;
    }

    public void setSupportMerging(boolean supportMerging) {
        this.supportMerging = supportMerging;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setSessionDir(String sessionDir) {
        this.sessionDir = sessionDir;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void setFilter(VideoRenderStrategy filter) {
        this.filter = filter;
    }

    public void setEglContext(EGLContext eglContext, int textureId) {
        this.eglContext = eglContext;
        this.textureId = textureId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void startAudio(CompletionListener listener) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /** No encoder in this build: reports failure. */
    public void startRecord() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void stopRecord() {
    }

    public void onFrameAvailable(long timestamp) {
    }

    /** Nothing is recorded, so the track is always empty. */
    public long getVideoTrackLength() {
        return 0;
    }
}
