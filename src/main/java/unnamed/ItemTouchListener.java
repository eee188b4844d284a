/*
 * Callbacks through which a GestureBase detector reports touches and moves.
 */
package unnamed;

import android.view.MotionEvent;

public interface ItemTouchListener<T extends GestureBase> {
    void onTouch(T detector, MotionEvent e1);

    void onMove(T detector, int position, int direction);
}
