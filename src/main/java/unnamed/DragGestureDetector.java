/*
 * Turns a touch event stream into drag and fling callbacks for a TouchEventListener. ACTION_DOWN
 * records the start point and obtains a VelocityTracker. ACTION_MOVE reports deltas once the
 * movement reaches the system touch slop, and ACTION_UP turns the tracked velocity into a fling
 * when it is fast enough. isDragging, the last coordinates and the tracker are shared across these
 * calls, so a gesture must begin with a down event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class DragGestureDetector implements ScrollTouchHandler {

    private VelocityTracker velocityTracker;

    /**
     * Horizontal scrolling is claimed only while a drag is in progress.
     */
    @Override
    public boolean canScrollHorizontally() {
        return isDragging;
    }

    private boolean isDragging;

    float lastX;
    float lastY;
    /**
     * Both thresholds come from ViewConfiguration and are scaled for screen density.
     */
    final float touchSlop;
    final float minimumFlingVelocity;
    protected TouchEventListener listener;

    public DragGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }


    float getX(MotionEvent e) {
        throw new NullPointerException();
    }

    float getY(MotionEvent e) {
        throw new NullPointerException();
    }

    /**
     * Always returns true, so every event is consumed. listener is called without a null check, so
     * it must be set before a drag or fling can start.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();

                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                } else {
                    ConfigHolder2.getInstance().i("CupcakeGestureDetector", "Velocity tracker is null");
                }

                lastX = getX(ev);
                lastY = getY(ev);
                isDragging = false;


                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getX(ev);
                final float y = getY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                // lastX and lastY stay at the down point until dragging begins, so the slop test
                // measures total travel. Example: with touchSlop 8, a move to dx 6, dy 8 gives a
                // distance of 10, the drag starts, and the full (6, 8) is reported.
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {

                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                if (isDragging) {
                    if (velocityTracker != null) {
                        lastX = getX(ev);
                        lastY = getY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // Passing 1000 gives velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();


                        // If the velocity is at least minVelocity, call
                        // listener
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return true;
    }

    @Override
    public void setTouchListener(TouchEventListener listener) {
        this.listener = listener;
    }
}
