/*
 * Keeps a process-wide record of live activities by acting as lifecycle callbacks. Each creation
 * appends the activity and its class name to two static lists, and each destruction removes them;
 * the other callbacks do nothing. Static queries expose the activity list and test whether a class
 * has an open instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker4 implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds one entry per live instance, so two open instances of a class give two equal names.
     */
    private static List<String> activityNames = new ArrayList<String>();
    private static List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityNames.add(activity.getClass().getName());
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove(Object) drops only one matching name, so isActivityOpen still reports true while
        // another instance of that class is alive.
        activityNames.remove(activity.getClass().getName());
        activities.remove(activity);
    }

    /**
     * Returns the list field itself, so callers see later additions and removals.
     */
    public static List<Activity> getActivities() {
        return activities;
    }

    public static <T extends Activity> boolean isActivityOpen(Class<T> clazz) {
        return activityNames.contains(clazz.getName());
    }
}
