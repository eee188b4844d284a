package unnamed;

import android.app.Activity;

/**
 * Tells whether an activity can still be used for UI (dialogs, pop-ups, fragment changes).
 */
public final class ActivityChecker {

    public static final ActivityChecker INSTANCE = new ActivityChecker();

    private ActivityChecker() {
    }

    /** Whether the activity is null, finishing or destroyed. */
    public boolean isUnusable(Activity activity) {
        return isActivityUnusable(activity);
    }

    /** Whether the activity is null, finishing or destroyed. */
    public static boolean isActivityUnusable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
