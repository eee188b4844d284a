/*
 * Measures the time from a touch-up to a later drawn frame in an activity. startTracking registers
 * one shared listener. On ACTION_UP with no measurement pending, recordTouch stores the event time
 * and activity hash, reports the touch start, and posts postCallbackTask to the main thread. That
 * task queues reportTask into a coming frame. Below API 31 it uses the Choreographer's hidden
 * postCallback with CALLBACK_LAST; from API 31, or after any reflection failure, it chains two
 * frame callbacks. reportTask reports the drawn frame and resets lastEventTime to -1, which lets
 * the next touch be recorded.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.Choreographer;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class TouchFrameTracker {
    /**
     * -1 means no touch is waiting for its frame. recordTouch only records while it is -1, so
     * later touches are ignored until reportTask clears it.
     */
    private long lastEventTime = -1L;
    /**
     * hashCode of the touched activity, used as the id in both metrics calls.
     */
    private int activityId = -1;
    /**
     * Token passed to the reflective postCallback; toString only gives it a readable label.
     */
    private static final Object frameCallbackToken = new Object() {
        @Override
        public String toString() {
            return "FRAME_CALLBACK_TOKEN";
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached reflective handle, cleared after any failure.
     */
    private Method postCallbackMethod;
    /**
     * Cached CALLBACK_LAST value; -1 means it has not been read yet.
     */
    private int lastCallbackType = -1;
    /**
     * Only ever set to true, so once a failure occurs the reflective route is skipped for this
     * tracker's lifetime.
     */
    private boolean fallbackMode = false;
    private final TouchListener2 touchListener = new TouchListener2() {
        @Override
        public void onTouch(@Nullable Activity activity, MotionEvent event) {
            // Action 1 is MotionEvent.ACTION_UP, so only releases start a measurement.
            if (event != null && event.getAction() == 1) {
                TouchFrameTracker.this.recordTouch(activity, event.getEventTime());
            }
        }
    };
    private final Choreographer.FrameCallback scheduleCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // A frame callback posted from inside doFrame runs on the following frame, so
            // reportTask fires one frame after this callback.
            Choreographer.getInstance().postFrameCallback(TouchFrameTracker.this.frameCallback);
        }
    };
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            TouchFrameTracker.this.reportTask.run();
        }
    };
    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // Reports only when both values are positive, then clears lastEventTime.
            if (TouchFrameTracker.this.lastEventTime > 0L && TouchFrameTracker.this.activityId > 0) {
                MetricsDispatcher.getInstance().reportFrameDrawn(TouchFrameTracker.this.activityId, TouchFrameTracker.this.lastEventTime);
                TouchFrameTracker.this.lastEventTime = -1L;
            }
        }
    };
    private final Runnable postCallbackTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Below Android 12, post into the Choreographer's last callback queue via reflection
                if (Build.VERSION.SDK_INT < 31 && !TouchFrameTracker.this.fallbackMode) {
                    if (TouchFrameTracker.this.postCallbackMethod == null) {
                        // Looks up the hidden postCallback(int, Runnable, Object) on the
                        // Choreographer's runtime class.
                        TouchFrameTracker.this.postCallbackMethod = Choreographer.getInstance().getClass().getDeclaredMethod("postCallback", Integer.TYPE, Runnable.class, Object.class);
                        TouchFrameTracker.this.postCallbackMethod.setAccessible(true);
                    }

                    if (TouchFrameTracker.this.lastCallbackType < 0) {
                        Field field = Choreographer.getInstance().getClass().getDeclaredField("CALLBACK_LAST");
                        field.setAccessible(true);
                        // Reads the last queue's type from the Choreographer instance, so
                        // reportTask runs after the other callbacks of that frame.
                        TouchFrameTracker.this.lastCallbackType = (Integer)field.get(Choreographer.getInstance());
                    }

                    TouchFrameTracker.this.postCallbackMethod.invoke(Choreographer.getInstance(), TouchFrameTracker.this.lastCallbackType, TouchFrameTracker.this.reportTask, TouchFrameTracker.frameCallbackToken);
                } else {
                    // API 31 and above, or fallback mode, uses the public two-step frame callback
                    // path.
                    Choreographer.getInstance().postFrameCallback(TouchFrameTracker.this.scheduleCallback);
                }
            } catch (Exception e) {
                // The report is still scheduled through the public path. Fallback is then switched
                // on, and the cached handles are dropped so they are not reused.
                Choreographer.getInstance().postFrameCallback(TouchFrameTracker.this.scheduleCallback);
                TouchFrameTracker.this.fallbackMode = true;
                TouchFrameTracker.this.postCallbackMethod = null;
                TouchFrameTracker.this.lastCallbackType = -1;
                e.printStackTrace();
            }

        }
    };

    @UiThread
    private void recordTouch(@Nullable Activity activity, long eventTime) {
        // Only the first up-event is recorded until reportTask resets the time; a null activity
        // leaves the state unchanged.
        if (this.lastEventTime == -1L) {
            if (activity == null) {
                return;
            }

            this.lastEventTime = eventTime;
            this.activityId = activity.hashCode();
            MetricsDispatcher.getInstance().reportTouchStart(this.activityId, eventTime);
            // Posted rather than run inline, so the frame scheduling happens after the current
            // touch dispatch returns.
            this.mainHandler.post(this.postCallbackTask);
        }

    }

    public void startTracking(Activity activity) {
        // The same listener and state serve every registered activity, so one pending measurement
        // blocks touches from all of them.
        TouchEventMonitor.getInstance().register(activity, this.touchListener);
    }
}
