/*
 * Keeps process-wide static state about the foreground activity: the Application taken from the
 * first tracked activity, a weak reference to the current activity, one ActivityTracker attached
 * for the most recently tracked activity class, and one set of lifecycle callbacks. track attaches
 * a new tracker unless the activity's class matches the tracked one, then registers the callbacks
 * once; from then on each resumed activity becomes the current one. release detaches and
 * unregisters all of this and forgets the Application, so a later track starts over.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityTracker6 {
    /**
     * Replaced only when track sees an activity whose class name differs from the tracked one; set
     * to null by release.
     */
    private static ActivityTracker tracker;

    /**
     * Held weakly so a finished activity can still be garbage collected; getCurrentActivity yields
     * null once the referent is gone.
     */
    private static WeakReference<Activity> currentActivity;
    private static Application application;

    private static void setCurrentActivity(Activity activity) {

        if (currentActivity != null) {

            // Re-tracking or re-resuming the same instance keeps the existing reference instead of
            // allocating a new one.
            if (activity == currentActivity.get()) {
                return;
            }

            currentActivity.clear();
        }

        currentActivity = new WeakReference<>(activity);
    }


    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static void release() {
        if (tracker != null) {
            tracker.detach();
            tracker = null;
        }

        if (lifecycleCallbacks != null) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }

            lifecycleCallbacks = null;
        }

        // The weak reference is cleared and dropped only while it still points at an activity.
        if (currentActivity != null && currentActivity.get() != null) {
            currentActivity.clear();
            currentActivity = null;
        }

        application = null;
    }


    public static void track(Activity activity) {
        if (ViewUtils5.isActivityDead(activity))
            return;

        // Only the first live activity supplies the Application, and it stays until release.
        if (application == null) {
            application = activity.getApplication();
        }

        setCurrentActivity(activity);

        if (tracker != null) {
            // this activity class is already tracked
            if (activity.getClass().getName().equalsIgnoreCase(tracker.targetClassName)) {
                return;
            }
            tracker.detach();
        }

        tracker = new ActivityTracker();
        tracker.attach(activity);

        // registerLifecycle returns early once callbacks exist, so repeated track calls register a
        // single callbacks object.
        registerLifecycle(application);
    }

    private static void registerLifecycle(Application application) {
        if (lifecycleCallbacks != null) {
            return;
        }

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume events are handled, so the current activity follows whichever
                // activity last came to the foreground, tracked or not.
                setCurrentActivity(activity);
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

            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    /**
     * Detaches the tracker but keeps it in the field and leaves the callbacks registered; dead
     * activities are ignored.
     */
    public static void untrack(Activity activity) {
        if (ViewUtils5.isActivityDead(activity))
            return;

        if (tracker != null)
            tracker.detach();
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }
}
