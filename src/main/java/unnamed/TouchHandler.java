/*
 * Declares three operations: mapping a motion event to a child position, fetching a TouchTarget by
 * index, and supplying a TouchListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

public interface TouchHandler {
   int findTouchedPosition(MotionEvent event, ViewGroup view, float[] locationOnScreen);

   TouchTarget getChildAt(int index);

   TouchListener getLayoutHelper();
}
