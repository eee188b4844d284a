/*
 * Pointer-geometry helpers. centroid averages the view-local coordinates of every pointer.
 * getAdjustedX and getAdjustedY shift one pointer by the gap between the event's raw and local
 * position, and return 0 for an index outside the pointer range.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

/**
 * Util class for {@link MotionEvent}.
 */
public class MotionEventUtils {
  /**
   * @return the centroid of all of the {@link MotionEvent} pointers.
   */
  public static PointF centroid(@NonNull MotionEvent event) {
    int pointerCount = event.getPointerCount();
    float x = 0;
    float y = 0;
    for (int i = 0; i < pointerCount; i++) {
      x += event.getX(i);
      y += event.getY(i);
    }
    // Pointers at (0,0) and (10,20) give (5,10). An event with zero pointers would divide 0 by 0
    // and give NaN.
    return new PointF(x / pointerCount, y / pointerCount);
  }

  public static float getAdjustedX(MotionEvent event, int p) {
    // The gap comes from the primary pointer and is applied to pointer p. With rawX 300 and getX()
    // 100 the offset is 200, so a pointer at x 50 maps to 250.
    float offset = event.getRawX() - event.getX();
    // The 0 returned for a bad index looks the same as a real coordinate of 0.
    return (p < event.getPointerCount()) && (p >= 0) ? event.getX(p) + offset : 0;
  }

  public static float getAdjustedY(MotionEvent event, int p) {
    float offset = event.getRawY() - event.getY();
    return (p < event.getPointerCount()) && (p >= 0) ? event.getY(p) + offset : 0;
  }
}
