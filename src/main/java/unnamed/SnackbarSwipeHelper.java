/*
 * Sets up a SwipeDismissBehavior for snackbar-style views, pauses the callback in ToastManager
 * while a touch rests on the view, and resumes it when the touch ends.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SnackbarSwipeHelper {

    private ToastManager.Callback2 callback;

    /**
     * Fading starts at 0.1 and ends at 0.6 of the swipe distance; direction 0 is
     * SwipeDismissBehavior's start-to-end constant.
     */
    public SnackbarSwipeHelper(SwipeDismissBehavior<?> swipeDismissBehavior) {
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * A pause happens only when a press lands inside the child's bounds, while up and cancel
     * always resume, whether or not a pause came before. Other actions, such as moves, are
     * ignored.
     */
    public void handleTouch(CoordinatorLayout view, View child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ToastManager.getInstance().resume(callback);
                break;

            case MotionEvent.ACTION_DOWN:
                if (view.isPointInChildBounds(child,  (int) event.getX(), (int) event.getY())) {
                    ToastManager.getInstance().pause(callback);
                }
                break;
        }
    }

    /**
     * Only the snackbar base layout may be swiped away.
     */
    public boolean canSwipe(View view) {
        return view instanceof BaseTransientBottomBar.SnackbarBaseLayout;
    }
}
