package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch helpers for native views inside React Native pages.
 */
public final class TouchEventHelper {

    private TouchEventHelper() {
    }

    /**
     * Called when a native view has taken over a gesture: asks the views above it to leave the
     * rest of the gesture to it.
     */
    public static void notifyGestureStarted(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
