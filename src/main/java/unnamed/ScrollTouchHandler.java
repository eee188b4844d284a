/*
 * Contract for a touch handler that takes a listener, reports its allowed scroll axes and handles
 * motion events.
 */
package unnamed;

import android.view.MotionEvent;

public interface ScrollTouchHandler {
    void setTouchListener(TouchEventListener touchEventListener);

    boolean canScrollHorizontally();

    boolean canScrollVertically();

    boolean onTouchEvent(MotionEvent motionEvent);
}
