package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * Records a clip from the camera and microphone into a file; results go to its callback
 * (com.sankuai.xm.video.StreamCallback).
 */
public interface VideoRecorder {

    void init(Context context);

    void startPreview(SurfaceHolder holder);

    void focus();

    void startRecord(String path);

    void stopRecord();

    void cancelRecord();

    void release();
}
