/*
 * Stand-in for the IM SDK's camera video recorder (camera preview, MediaRecorder, autofocus): a device
 * that is not rebuilt here. The camera cannot be opened, so every recording fails at once with the
 * recorder's camera error (2); preview, focus and release do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;

import com.sankuai.xm.video.StreamCallback;

/**
 * A video recorder without a camera: each start reports the camera error to its callback.
 */
public class VideoRecorderImpl implements VideoRecorder {

    /** The recorder's error code for a camera that cannot be opened. */
    private static final int ERROR_CAMERA = 2;

    private final StreamCallback callback;

    public VideoRecorderImpl(StreamCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void startPreview(SurfaceHolder holder) {
    }

    @Override
    public void focus() {
    }

    @Override
    public void startRecord(String path) {
        if (callback != null) {
            callback.onError(ERROR_CAMERA, "camera not available");
        }
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void cancelRecord() {
    }

    @Override
    public void release() {
    }
}
