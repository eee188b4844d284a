/*
 * Callback set for touch gestures: down, up, show-press, single tap, scroll and fling. Double-tap
 * and long-press events also carry a GestureTracker state.
 */
package unnamed;

import android.view.MotionEvent;

public interface GestureListener2 {
    void onScroll(MotionEvent motionEvent, float dx, float dy);

    void onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY);

    void onDoubleTapEvent(MotionEvent motionEvent, GestureTracker.State state);

    void onDown(MotionEvent motionEvent);

    void onLongPressEvent(MotionEvent motionEvent, GestureTracker.State state);

    void onSingleTap(MotionEvent motionEvent, float velocityX, float velocityY);

    void onShowPress(MotionEvent motionEvent);

    void onUp(MotionEvent motionEvent);
}
