/*
 * Static wrappers around MotionEvent: the deprecated ones pass straight through to the event's own
 * methods, while hasSource tests the event's source bitmask.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventUtils2 {

    @Deprecated
    public static int findPointerIndex(MotionEvent motionEvent, int i) {
        return motionEvent.findPointerIndex(i);
    }

    @Deprecated
    public static int getActionIndex(MotionEvent motionEvent) {
        return motionEvent.getActionIndex();
    }

    @Deprecated
    public static int getPointerCount(MotionEvent motionEvent) {
        return motionEvent.getPointerCount();
    }

    @Deprecated
    public static int getPointerId(MotionEvent motionEvent, int i) {
        return motionEvent.getPointerId(i);
    }

    @Deprecated
    public static float getX(MotionEvent motionEvent, int i) {
        return motionEvent.getX(i);
    }

    public static boolean hasSource(MotionEvent motionEvent, int i) {
        // True only when every bit of i is set in the source, e.g. source 0x1002 with i 0x2 gives
        // 0x2, so true; i of 0 always matches.
        return (motionEvent.getSource() & i) == i;
    }
}
