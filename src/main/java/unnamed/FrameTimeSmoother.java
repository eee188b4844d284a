/*
 * Adjusts frame release timestamps so they follow the input frame timing smoothly and land just
 * before a display vsync. A shared ChoreographerOwner gets a Choreographer on its own
 * HandlerThread and, while registrations are outstanding, records the latest vsync time about
 * every 500 ms. adjustTimestamp predicts output times from the average input spacing once six
 * samples are seen. When the prediction drifts more than 20 ms it falls back to the raw time and
 * re-anchors. It then snaps the result to the nearest vsync and moves it earlier by 80% of a
 * frame. Alignment only happens while some start call is not yet matched by stop.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

@TargetApi(16)
public final class FrameTimeSmoother {

    /**
     * Changes to callbackCount and the Choreographer happen only in handleMessage on the handler
     * thread, so they need no locking; frameTimeNanos is volatile because smoothers read it from
     * other threads.
     */
    private static final class ChoreographerOwner implements Choreographer.FrameCallback, Handler.Callback {
        private static final int MSG_INIT = 0;
        private static final int MSG_ADD_CALLBACK = 1;
        private static final int MSG_REMOVE_CALLBACK = 2;
        private static final ChoreographerOwner instance = new ChoreographerOwner();
        public volatile long frameTimeNanos;
        private final HandlerThread handlerThread;
        private final Handler handler;
        private Choreographer choreographer;
        /**
         * Counts outstanding register requests; the frame callback is posted when it goes from 0
         * to 1 and removed when it goes from 1 to 0.
         */
        private int callbackCount;

        private ChoreographerOwner() {
            this.handlerThread = new HandlerThread("ChoreographerOwner" + ":Handler");
            this.handlerThread.start();
            this.handler = new Handler(this.handlerThread.getLooper(), this);
            // Sends MSG_INIT so Choreographer.getInstance runs on the handler thread and binds to
            // its looper; message order makes init run before any add or remove.
            this.handler.sendEmptyMessage(0);
        }

        private void addCallback() {
            callbackCount++;
            if (callbackCount == 1) {
                choreographer.postFrameCallback(this);
            }
        }

        private void removeCallback() {
            callbackCount--;
            if (callbackCount == 0) {
                choreographer.removeFrameCallback(this);
                // Zero tells adjustTimestamp there is no current vsync, which turns alignment off.
                frameTimeNanos = 0;
            }
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            this.frameTimeNanos = frameTimeNanos;
            // Re-posts with a 500 ms delay, so the stored vsync is refreshed about twice a second;
            // alignToVsync extrapolates from it by whole frame intervals.
            choreographer.postFrameCallbackDelayed(this, 500);
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT: {
                    initChoreographer();
                    return true;
                }
                case MSG_ADD_CALLBACK: {
                    addCallback();
                    return true;
                }
                case MSG_REMOVE_CALLBACK: {
                    removeCallback();
                    return true;
                }
                default: {
                    return false;
                }
            }
        }

        private void initChoreographer() {
            choreographer = Choreographer.getInstance();
        }

        public static ChoreographerOwner getInstance() {
            return instance;
        }

        public void registerAsync() {
            handler.sendEmptyMessage(MSG_ADD_CALLBACK);
        }

        public void unregisterAsync() {
            handler.sendEmptyMessage(MSG_REMOVE_CALLBACK);
        }
    }

    private final boolean supported;
    private final long frameIntervalNs;
    private final long offsetNs;
    private final ChoreographerOwner choreographer;
    private long lastInputTime;
    private long sampleCount;
    private long baseTime;
    private long baseInputTime;
    private boolean synced;
    private long previousPredictedTime;
    private long predictedTime;

    public FrameTimeSmoother(Context context) {
        this(getRefreshRate2(context));
    }

    private static double getRefreshRate2(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // -1 marks an unknown refresh rate, which the private constructor uses to disable vsync
        // alignment.
        return null != display ? display.getRefreshRate() : -1L;
    }

    /**
     * Compares elapsed input time since the base with elapsed output time. Example: with base
     * input 1,000,000,000 ns and base output 5,000,000,000 ns, input 1,033,000,000 predicts 33 ms
     * elapsed; output 5,060,000,000 is 27 ms off, over the 20 ms limit, so this returns true.
     */
    private boolean isOutOfSync(long inputTime2, long outputTime) {
        long predictedOutputTime = (inputTime2 - baseTime);
        long outputDelay = (outputTime - baseInputTime - predictedOutputTime);
        return Math.abs(outputDelay) > MAX_ERROR_NS;
    }

    private static final long MAX_ERROR_NS = 20000000;

    public long adjustTimestamp(long inputTime, long outputTime) {
        // Multiplied by 1000 to reach the nanosecond scale of outputTime and the stored bases.
        long inputTime2 = 1000 * inputTime;
        long predictedOutputTime;

        if (synced) {
            // Repeated calls with the same input time do not count as a new sample and do not
            // advance the previous prediction.
            if (inputTime != lastInputTime) {
                sampleCount++;
                previousPredictedTime = predictedTime;
            }
            if (sampleCount >= 6) {
                // Average spacing since the base; for example, 200 ms of input over 6 samples
                // gives steps of about 33.3 ms, added to the previous prediction.
                long baseSampleCount = (inputTime2 - baseTime) / sampleCount;
                predictedOutputTime = previousPredictedTime + baseSampleCount;
                if (!isOutOfSync(predictedOutputTime, outputTime)) {
                    // Maps the predicted input-scale time onto the output clock by adding the
                    // offset between the two bases.
                    outputTime = baseInputTime + predictedOutputTime - baseTime;
                } else {
                    synced = false;
                    predictedOutputTime = inputTime2;
                }
            } else {
                // Before six samples only drift is checked, and the raw input time becomes the
                // prediction.
                if (isOutOfSync(inputTime2, outputTime)) {
                    synced = false;
                }
                predictedOutputTime = inputTime2;
            }
        } else {
            predictedOutputTime = inputTime2;
        }

        // Reached on the first call after start and after any drift; re-anchors both clocks at
        // this frame, restarts the sample count and calls onReset for subclasses.
        if (!synced) {
            baseTime = inputTime2;
            baseInputTime = outputTime;
            sampleCount = 0;
            synced = true;
            onReset();
        }

        lastInputTime = inputTime;
        predictedTime = predictedOutputTime;

        // Alignment needs a supported display and a nonzero vsync time from the shared owner.
        if (null != choreographer && 0 != choreographer.frameTimeNanos) {
            long vsync = choreographer.frameTimeNanos;
            long alignedVSync = alignToVsync(outputTime, vsync, frameIntervalNs);
            // The frame is released 80% of a frame interval before the chosen vsync.
            outputTime = alignedVSync - offsetNs;
        }
        return outputTime;
    }

    protected void onReset() {
    }

    private FrameTimeSmoother(double refreshRate) {
        // Any value other than -1 counts as supported.
        supported = (-1L != refreshRate);
        if (supported) {
            choreographer = ChoreographerOwner.getInstance();
            // For a rate of exactly 60 this gives 16,666,666 ns per frame and an offset of
            // 13,333,332 ns.
            frameIntervalNs = (long) (1000000000 / refreshRate);
            offsetNs = 80 * frameIntervalNs / 100;
        } else {
            choreographer = null;
            frameIntervalNs = -1L;
            offsetNs = -1;
        }
    }

    // Returns whichever vsync time around outputTime is nearest, preferring the earlier one on ties.
    private static long alignToVsync(long outputTime, long syncFrameTime, long frameIntervalNs) {
        // Example with vsync 0, interval 16 ms and outputTime 40 ms: 40/16 is 2, so diffCeiling
        // starts at 32 ms. Since 40 is past it, the bracket becomes 32 and 48, and the tie of 8
        // against 8 returns 32. Division truncates toward zero, so an outputTime before the vsync
        // is still bracketed.
        long diff = (long) (outputTime - syncFrameTime);
        long diffCeiling = syncFrameTime + (diff / frameIntervalNs) * frameIntervalNs;
        long diffFloor;
        if (outputTime <= diffCeiling) {
            diffFloor = diffCeiling - frameIntervalNs;
        } else {
            diffFloor = diffCeiling;
            diffCeiling = diffCeiling + frameIntervalNs;
        }
        if ((diffCeiling - outputTime) >= (outputTime - diffFloor)) {
            return diffFloor;
        } else {
            return diffCeiling;
        }
    }

    public void start() {
        // Clearing synced makes the next adjustTimestamp call re-anchor its bases.
        synced = false;

        if (supported) {
            // Each start should be paired with one stop, since the shared owner counts
            // registrations from all smoothers.
            choreographer.registerAsync();
        }
    }

    public void stop() {
        if (supported) {
            choreographer.unregisterAsync();
        }
    }
}
