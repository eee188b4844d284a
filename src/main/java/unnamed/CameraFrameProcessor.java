/*
 * Forwards camera preview frames to a FrameDetector, wrapping each one in a FrameTask with the
 * pixel data, size, night-mode flag, target rect, raw image and the transfer callback. start
 * obtains and starts a detector, stop stops and drops it, and processFrame submits only while a
 * detector is held, so frames that arrive before start or after stop are dropped. All three
 * methods are synchronized on the instance, so a submit and a stop never interleave.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.meituan.android.edfu.edfucamera.argorithm.RawImage;

public class CameraFrameProcessor implements FrameProcessor {

    private Context context;
    private TransferCallback listener;

    private FrameDetector detector;
    private boolean running = false;

    public CameraFrameProcessor(
            Context context,
            TransferCallback listener
    ) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public synchronized void processFrame(
            @NonNull final byte[] src,
            final int width,
            final int height,
            boolean isNightMode,
            final Rect dst,
            final RawImage rawImage
    ) {
        FrameDetector tmp = detector;

        if (tmp != null) {
            FrameTask frame = new FrameTask(
                    src, width, height, isNightMode, dst, rawImage, listener
            );
            tmp.submit(frame);
        }
    }

    @Override
    public synchronized void start() {
        // running is set before obtain, so isRunning reports true even when FrameDetector.obtain
        // returns null and no detector runs.
        running = true;
        detector = FrameDetector.obtain(context);
        if (detector != null) {
            detector.start();
        }
    }

    @Override
    public synchronized void stop() {
        if (detector != null) {
            detector.stop();
        }
        running = false;
        detector = null;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
    }
}
