/*
 * Keeps a weak reference to the current activity and hands it out only while it is set, not
 * collected and not finishing. Otherwise getCurrentContext falls back to the holder's application
 * context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class ActivityTracker3 {
    /**
     * Null when no activity was set or the last one given was null or finishing; the weak
     * reference lets the activity be collected.
     */
    private static WeakReference<Activity> currentActivity;

    public static Activity getCurrentActivity() {
        WeakReference<Activity> current = currentActivity;
        if (current != null) {
            Activity activity = current.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static Context getCurrentContext() {
        Context context = getCurrentActivity();
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        return context;
    }

    public static void setCurrentActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            currentActivity = new WeakReference<>(activity);
        } else {
            currentActivity = null;
        }
    }
}
