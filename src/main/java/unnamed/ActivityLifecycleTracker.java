/*
 * Reports app foreground and background transitions to AppStateDispatcher by counting started
 * activities. The public instance forwards init to a private initializer, which registers one
 * lifecycle callback object with the first non-null Application it receives. A start records the
 * activity in a weak set and raises the counter, and going from zero to one dispatches foreground.
 * A stop counts only for an activity recorded as started, and reaching zero dispatches background.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityLifecycleTracker implements AppInitializer3 {
    /**
     * Shared by every caller; it stays null until the first registration, and the null check in
     * registerLifecycleCallbacks keeps later init calls from registering a second callback.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    private static AppInitializer3 initializer = new AppInitializer3() {
        @Override
        public void init(Application app) {
            registerLifecycleCallbacks(app);
        }
    };

    private static void registerLifecycleCallbacks(Application app) {
        if (app == null) {
            return;
        }

        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                private int activityCount = 0;
                // Weak keys let activities be collected without explicit removal. Membership is
                // checked in onActivityStopped, so a stop whose start was never seen leaves the
                // counter alone.
                private final Set<Activity> startedActivities =
                        Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

                @Override
                public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {}

                @Override
                public void onActivityStarted(final Activity activity) {
                    startedActivities.add(activity);
                    // Example: the first start sees 0, dispatches foreground and leaves the count
                    // at 1. A second start sees 1, so there is no dispatch and the count becomes
                    // 2.
                    if(activityCount <= 0) {
                        activityCount = 0;
                        AppStateDispatcher.getInstance().dispatchForeground();
                    }

                    activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {}

                @Override
                public void onActivityPaused(Activity activity) {}

                @Override
                public void onActivityStopped(Activity activity) {
                    // remove returns false for an activity that is not in the set, so a repeated
                    // or unmatched stop cannot push the counter down twice.
                    if (!startedActivities.remove(activity)) {
                        return;
                    }
                    activityCount--;
                    // With two started activities, the first stop leaves 1 and dispatches nothing.
                    // The second stop reaches 0 and dispatches background, and the clamp keeps the
                    // count from going negative.
                    if(activityCount <= 0) {
                        activityCount = 0;
                        AppStateDispatcher.getInstance().dispatchBackground();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if(activityCount <= 0) {
                        activityCount = 0;
                    }
                }
            };
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private ActivityLifecycleTracker(){}

    @Override
    public void init(Application app) {
        initializer.init(app);
    }
}
