/*
 * Reacts to each incoming frame by cancelling the current task and starting a fresh one on a
 * single background thread, so at most one uncancelled task exists. Each task blocks on a
 * semaphore, then prepares and processes its own frame buffer, looping until cancelled. Cancelling
 * sets a volatile flag and releases the semaphore so a blocked task wakes and exits. destroy
 * cancels the current task, shuts the executor down and clears both fields.
 */
package unnamed;

import com.meituan.android.edfu.edfucamera.argorithm.RawImage;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public class FrameProcessor implements StreamSink {
    private static final String TAG = "ek4";

    private RawImage rawImage = new RawImage();

    private ExecutorService executor;

    private FrameTask currentTask = null;

    public FrameProcessor() {
        // With one thread, a new task runs only after the previous task's run loop has returned,
        // so two tasks never touch frames at once.
        executor = Jarvis.newSingleThreadExecutor(ThreadNameUtil.getName(TAG));
    }

    @Override
    public void onFrame(Frame frame) {
        if (currentTask != null) {
            currentTask.cancel();
        }

        currentTask = new FrameTask();
        executor.execute(currentTask);
    }

    @Override
    public void destroy() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void writeData(byte[] bytes, int offset, int length, int imageBytesPerRow, int width, int height,
            int imageFormat, boolean isFlipped) {
    }

    /**
     * Waits for a signal and handles the frame buffer until cancelled.
     */
    private class FrameTask implements Runnable {

        private RawImageFrame frameBuffer = new RawImageFrame();

        final private Semaphore signal = new Semaphore(0);
        /**
         * Volatile because cancel runs on whichever thread calls onFrame or destroy, while run
         * reads the flag on the executor thread.
         */
        private volatile boolean cancelled = false;

        private void prepareFrame(RawImageFrame frameBuffer) {
            frameBuffer.timestamp = 0;
            if (!frameBuffer.image.readyToUse) {
                // an unready image cannot be filled without a frame source
                throw new NullPointerException();
            }
        }

        public void cancel() {
            cancelled = true;
            // Releasing a permit wakes a task blocked in acquire so it can see the flag and leave
            // the loop.
            signal.release();
        }

        @Override
        public void run() {
            while (!cancelled) {
                try {
                    signal.acquire();
                } catch (InterruptedException e) {
                    // cancellation is re-checked below
                }

                // The permit from cancel wakes the task; this check leaves before the buffer is
                // touched.
                if (cancelled) break;

                if (frameBuffer == null) {
                    continue;
                }

                prepareFrame(frameBuffer);
                processFrame(frameBuffer);
            }

            abort();
        }

        private void processFrame(RawImageFrame frameBuffer) {

        }

        private void abort() {
        }
    }
}
