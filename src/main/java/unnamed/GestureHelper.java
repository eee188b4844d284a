/*
 * Wraps a GestureDetector behind the package-private Detector interface, so callers reach only
 * touch handling and the long-press switch. DetectorImpl forwards both calls unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 封装{@link GestureDetector}，不开放接口暴露{@link GestureDetector}对象
 */
public final class GestureHelper {
    static class DetectorImpl implements Detector {
        private final GestureDetector detector;

        DetectorImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler){
            // With a null handler, GestureDetector posts its timed callbacks on the creating
            // thread's Looper, so the two-argument constructor needs a Looper thread.
            detector = new GestureDetector(context, listener, handler);
        }

        @Override
        public void setLongPressEnabled(boolean enabled) {
            detector.setIsLongpressEnabled(enabled);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }

    interface Detector {
        void setLongPressEnabled(boolean enabled);

        boolean onTouchEvent(MotionEvent event);
    }

    private final Detector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this(context, listener, null);
    }

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        detector = new DetectorImpl(context, listener, handler);
    }

    /**
     * Returns the detector's result, which is true when the listener consumed the event.
     */
    public boolean onTouchEvent2(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setLongPressEnabled(boolean enabled) {
        detector.setLongPressEnabled(enabled);
    }
}
