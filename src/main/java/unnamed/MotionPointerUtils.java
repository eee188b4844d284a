/*
 * Finds the screen-space focus point of a touch event on one axis. It uses either the average over
 * all pointers or just the last pointer. In both modes it skips the pointer being lifted when the
 * action is ACTION_POINTER_UP. Each local coordinate is shifted to screen space by the gap between
 * the event's raw and local values.
 */
package unnamed;

import android.view.MotionEvent;

public class MotionPointerUtils {

    public static float getCentroidX(MotionEvent event, boolean calculateAverage) {
        // The raw and local values here belong to the first pointer, and this one offset is added
        // to every pointer's local X.
        float offsetDelta = event.getRawX() - event.getX();
        int excludedPointerIndex = -1;
        // During ACTION_POINTER_UP the lifting pointer is still in the event, so its index is
        // recorded to leave it out.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            excludedPointerIndex = event.getActionIndex();
        }
        if (calculateAverage) {
            float sum = 0f;
            int count = 0;
            for (int index = 0, size = event.getPointerCount(); index < size; index++) {
                if (index != excludedPointerIndex) {
                    sum += event.getX(index) + offsetDelta;
                    count++;
                }
            }
            // Example: pointers at x 10, 20 and 60 with index 1 lifting give (10 + 60) / 2 = 40,
            // plus the offset.
            return sum / count;
        } else {
            int pointerIndex = event.getPointerCount() - 1;
            // If the last pointer is the one lifting, the one before it is used: with 3 pointers
            // and index 2 lifting, index 1 is read.
            int index = pointerIndex == excludedPointerIndex ? pointerIndex - 1 : pointerIndex;
            return event.getX(index) + offsetDelta;
        }
    }

    /**
     * Same steps as getCentroidX, applied to the Y axis with the raw-to-local Y offset.
     */
    public static float getCentroidY(MotionEvent event, boolean calculateAverage) {
        float offsetDelta = event.getRawY() - event.getY();
        int excludedPointerIndex = -1;
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            excludedPointerIndex = event.getActionIndex();
        }
        if (calculateAverage) {
            float sum = 0f;
            int count = 0;
            for (int index = 0, size = event.getPointerCount(); index < size; index++) {
                if (index != excludedPointerIndex) {
                    sum += event.getY(index) + offsetDelta;
                    count++;
                }
            }
            return sum / count;
        } else {
            int pointerIndex = event.getPointerCount() - 1;
            int index = pointerIndex == excludedPointerIndex ? pointerIndex - 1 : pointerIndex;
            return event.getY(index) + offsetDelta;
        }
    }
}
