package com.sankuai.meituan.mapsdk.core.gesture;

import android.view.MotionEvent;

/**
 * Map gestures as the gesture manager recognizes them from touch events. Distances and pivots are
 * in view pixels unless named otherwise; boolean results tell whether the gesture was handled.
 */
public interface GestureListener {

    /** Every touch event, before any recognition. */
    boolean onTouch(MotionEvent motionEvent);

    void onPointerDown(float x, float y);

    void onPointerUp(float x, float y);

    boolean onSingleTap(MotionEvent motionEvent);

    boolean onDoubleTap(float x, float y);

    void onLongPress(MotionEvent motionEvent);

    /** One-finger drag; the distances are the previous position minus the current one. */
    boolean onScroll(double distanceX, double distanceY);

    void onScrollEnd();

    /**
     * Fling after a drag: velocities in dp per second, then the same in pixels per second.
     */
    boolean onFling(double velocityX, double velocityY, double rawVelocityXInPixel, double rawVelocityYInPixel);

    /** Pinch: zoom is the zoom-level change, around the pivot. */
    boolean onScale(double zoom, double pivotX, double pivotY, int durationInMillis, boolean immediately);

    /** Two-finger rotation by degree degrees around (px, py). */
    boolean onRotate(double degree, float px, float py);

    /** Two-finger vertical drag: pitch is the drag in dp, positive upwards. */
    boolean onPitch(double pitch);

    boolean onTwoFingerTap(float x, float y);

    /** A pick at a screen point: 0 while dragging, 1 to pick, 2 to clear the selection. */
    boolean onPick(int screenX, int screenY, int action);

    /** The last finger left the screen. */
    void onGestureEnd();
}
