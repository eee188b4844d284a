package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Finds the root of an activity's window, the top of its view hierarchy.
 */
public final class WindowRootResolver {

    private WindowRootResolver() {
    }

    /**
     * The activity's decor view, or null when the activity or its window is gone.
     */
    public static View resolve(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().peekDecorView();
    }
}
