/*
 * Drives a repeating per-frame callback through Choreographer. start stores a listener and posts
 * doFrame, and doFrame calls the listener and posts itself again while the scheduled flag is set.
 * cancel removes any pending post and clears the flag, which stops the loop. release cancels and
 * drops the Choreographer; after that, start still records the listener but posts nothing. create
 * always returns the Choreographer-backed implementation.
 */
package unnamed;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.view.Choreographer;

abstract class FrameScheduler {
    abstract void cancel();

    abstract void release();

    abstract void start(@NonNull FrameListener frameListener);

    static FrameScheduler create() {
        return new ChoreographerFrameScheduler();
    }

    @TargetApi(16)
    private static class ChoreographerFrameScheduler extends FrameScheduler implements Choreographer.FrameCallback {
        private Choreographer choreographer;
        private FrameListener listener;
        private boolean scheduled;

        @TargetApi(16)
        ChoreographerFrameScheduler() {
            // Choreographer.getInstance is per thread and needs a thread with a Looper, so the
            // scheduler must be built on the thread that is to receive frames.
            this.choreographer = Choreographer.getInstance();
        }

        @Override // unnamed.FrameScheduler
        void start(@NonNull FrameListener listener) {
            this.listener = listener;
            this.scheduled = true;
            Choreographer choreographer = this.choreographer;
            if (choreographer != null) {
                choreographer.postFrameCallback(this);
            }
        }

        @Override // unnamed.FrameScheduler
        void cancel() {
            Choreographer choreographer = this.choreographer;
            if (choreographer != null) {
                choreographer.removeFrameCallback(this);
            }
            this.scheduled = false;
        }

        @Override // unnamed.FrameScheduler
        void release() {
            cancel();
            this.choreographer = null;
        }

        @Override // android.view.Choreographer.FrameCallback
        public void doFrame(long frameTimeNanos) {
            FrameListener frameListener = this.listener;
            if (frameListener != null) {
                frameListener.onFrame();
            }
            // keep posting until cancelled
            Choreographer choreographer = this.choreographer;
            // The flag is checked after onFrame, so a listener that calls cancel from inside
            // onFrame ends the loop at that frame.
            if (choreographer != null && this.scheduled) {
                choreographer.postFrameCallback(this);
            }
        }
    }

    interface FrameListener {
        void onFrame();
    }
}
