/*
 * Recognises taps made with one or more fingers, optionally repeated. It tracks how far the
 * pointer centroid drifts from the down position and fails once the drift exceeds any configured
 * X, Y or radial limit. It activates when the required number of ups arrives with enough pointers.
 * One Handler holds at most one pending timeout, which fails the gesture if a finger stays down
 * past longPressDelay or the next tap misses multiTapDelay.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;

public class TapGestureDetector extends GestureDetectorBase<TapGestureDetector> {
    /**
     * Marks a movement limit as unset, and isMoved skips any limit still equal to it.
     * Float.MIN_VALUE is the smallest positive float, not a negative value.
     */
    private static float unsetValue = Float.MIN_VALUE;
    /**
     * Holds drift banked from earlier pointer changes, so a centroid jump caused by adding or
     * lifting a finger does not count as movement.
     */
    private float accumulatedX;
    private float accumulatedY;
    private float currentX;
    private float currentY;
    private float downX;
    private float downY;
    private Handler handler;
    private long longPressDelay;
    private float maxMoveDistanceSquared;
    private float maxMoveX;
    private float maxMoveY;
    private int maxPointers;
    private long multiTapDelay;
    private int minPointers;
    private final Runnable timeoutRunnable;
    private int tapCount;
    private int tapCountRequired;

    public TapGestureDetector setMaxMoveDistance(float distance) {
        // The limit is squared once here; for example, 10 becomes 100 and is compared with totalX²
        // + totalY² without a square root.
        this.maxMoveDistanceSquared = distance * distance;
        return this;
    }

    public TapGestureDetector() {
        float f = unsetValue;
        this.maxMoveX = f;
        this.maxMoveY = f;
        this.maxMoveDistanceSquared = f;
        this.longPressDelay = 500;
        this.multiTapDelay = 500;
        this.tapCountRequired = 1;
        this.minPointers = 1;
        this.maxPointers = 1;
        // Fires when a pending timeout expires and fails the gesture.
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                TapGestureDetector.this.fail();
            }
        };
        setShouldCancelWhenOutside(true);
    }

    @Override
    protected void cancelPending() {
        // Removes every pending callback, so a timeout cannot fire after cancellation.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onReset() {
        this.tapCount = 0;
        // Zeroed so that onHandle records the highest pointer count seen in the next gesture.
        // The constructor starts it at 1.
        this.maxPointers = 0;
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onHandle(MotionEvent motionEvent) {
        int state = getState();
        int eventAction = motionEvent.getActionMasked();
        // On the first event of a gesture, the drift counters reset and the raw screen position
        // becomes the down point.
        if (state == 0) {
            this.accumulatedY = 0.0f;
            this.accumulatedX = 0.0f;
            this.downX = motionEvent.getRawX();
            this.downY = motionEvent.getRawY();
        }
        // Actions 5 and 6 are pointer down and pointer up: the drift so far is banked and the new
        // centroid becomes the reference. For example, down at x 100, a move to 104, then a second
        // finger puts the centroid at 120: accumulatedX gains 4 and downX becomes 120, so a later
        // centroid of 127 gives a total drift of 11.
        if (eventAction == 6 || eventAction == 5) {
            this.accumulatedX += this.currentX - this.downX;
            this.accumulatedY += this.currentY - this.downY;
            this.currentX = MotionPointerUtils.getCentroidX(motionEvent, true);
            this.currentY = MotionPointerUtils.getCentroidY(motionEvent, true);
            this.downX = this.currentX;
            this.downY = this.currentY;
        } else {
            this.currentX = MotionPointerUtils.getCentroidX(motionEvent, true);
            this.currentY = MotionPointerUtils.getCentroidY(motionEvent, true);
        }
        // Records the most pointers seen so far, which handleTapUp compares with minPointers.
        if (this.maxPointers < motionEvent.getPointerCount()) {
            this.maxPointers = motionEvent.getPointerCount();
        }
        // Movement is checked on every event before any state handling, so too much drift fails
        // the gesture even between taps.
        if (isMoved()) {
            fail();
            return;
        }
        // In state 2, an up (1) counts a tap and a new down (0) restarts the long-press timeout.
        // Other non-zero states are ignored here.
        if (state != 0) {
            if (state != 2) {
                return;
            }
            if (eventAction == 1) {
                handleTapUp();
            } else if (eventAction == 0) {
                scheduleTimeout();
            }
        } else if (eventAction == 0) {
            begin();
            scheduleTimeout();
        } else {
            scheduleTimeout();
        }
    }

    /**
     * Clears the pending timeout, then either finishes or waits. With tapCountRequired 2, the
     * first up sets tapCount to 1 and posts a multiTapDelay timeout; the next down replaces it
     * with a long-press timeout; the second up reaches 2 and activates.
     */
    private void handleTapUp() {
        Handler handler2 = this.handler;
        if (handler2 == null) {
            this.handler = new Handler();
        } else {
            handler2.removeCallbacksAndMessages(null);
        }
        int newTapCount = this.tapCount + 1;
        this.tapCount = newTapCount;
        // The count must match exactly. Once tapCount passes tapCountRequired, the gesture can
        // only time out.
        if (newTapCount != this.tapCountRequired || this.maxPointers < this.minPointers) {
            this.handler.postDelayed(this.timeoutRunnable, this.multiTapDelay);
            return;
        }
        activate();
        end();
    }

    /**
     * Each limit is checked against the total drift, banked plus current. With maxMoveX at 10 and
     * totalX at 11, the X check alone reports movement.
     */
    private boolean isMoved() {
        float deltaX = this.currentX - this.downX;
        float deltaY = this.currentY - this.downY;
        float totalX = this.accumulatedX + deltaX;
        float totalY = this.accumulatedY + deltaY;
        float unset = unsetValue;
        boolean moved = true;
        if (this.maxMoveX != unset && Math.abs(totalX) > this.maxMoveX) {
            return true;
        }
        if (this.maxMoveY != unset && Math.abs(totalY) > this.maxMoveY) {
            return true;
        }
        if (this.maxMoveDistanceSquared == unset || !(totalX * totalX + totalY * totalY > this.maxMoveDistanceSquared)) {
            moved = false;
        }
        return moved;
    }

    private void scheduleTimeout() {
        Handler handler2 = this.handler;
        if (handler2 == null) {
            // A Handler built with no arguments binds to the calling thread's Looper, so events
            // must arrive on a thread that has one.
            this.handler = new Handler();
        } else {
            handler2.removeCallbacksAndMessages(null);
        }
        this.handler.postDelayed(this.timeoutRunnable, this.longPressDelay);
    }

    public TapGestureDetector setLongPressDelay(long longPressDelay2) {
        this.longPressDelay = longPressDelay2;
        return this;
    }

    public TapGestureDetector setMultiTapDelay(long multiTapDelay2) {
        this.multiTapDelay = multiTapDelay2;
        return this;
    }

    public TapGestureDetector setTapCountRequired(int tapCountRequired2) {
        this.tapCountRequired = tapCountRequired2;
        return this;
    }

    public TapGestureDetector setMinPointers(int minPointers2) {
        this.minPointers = minPointers2;
        return this;
    }

    public TapGestureDetector setMaxMoveX(float maxMoveX2) {
        this.maxMoveX = maxMoveX2;
        return this;
    }

    public TapGestureDetector setMaxMoveY(float maxMoveY2) {
        this.maxMoveY = maxMoveY2;
        return this;
    }
}
