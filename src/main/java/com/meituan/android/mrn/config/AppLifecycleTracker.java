/*
 * Counts started activities and reports foreground and background changes to ForegroundMonitor:
 * the first start from a count of zero calls onForeground, and the stop that brings the count back
 * to zero calls onBackground. init on the singleton hands the Application to a static initializer,
 * which builds and registers one shared lifecycle callback. Later init calls find the callback
 * already built and register nothing, even for a different Application. All counting state lives
 * inside that anonymous callback.
 */
package com.meituan.android.mrn.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.meituan.android.mrn.utils.ForegroundMonitor;

/**
 * 负责管理MRN的前后台统计
 */
public class AppLifecycleTracker implements ApplicationInitializer {
    public static AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
    /**
     * Stays non-null once built, which is what stops a second registration.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private static ApplicationInitializer attachListener = new ApplicationInitializer() {
        @Override
        public void init(Application application) {
            registerLifecycleCallbacks(application);
        }
    };

    private AppLifecycleTracker(){

    }

    @Override
    public void init(Application application) {
        attachListener.init(application);
    }

    private static void registerLifecycleCallbacks(Application application) {
        if (application == null) return;

        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                private int startedCount = 0;
                // Weak keys let finished activities be collected without an explicit remove.
                // Membership here decides whether a stop is counted.
                private final Set<Activity> startedActivities =
                        Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedActivities.add(activity);
                    // Example: start A (count 0, foreground, count 1), start B (2), stop A (1),
                    // stop B (0, background).
                    if (startedCount <= 0) {
                        startedCount = 0;
                        ForegroundMonitor.getInstance().onForeground();
                    }
                    startedCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // An activity that started before the callback was registered was never
                    // recorded, so its stop is ignored and cannot pull the count below the
                    // activities actually seen.
                    if (!startedActivities.remove(activity)) {
                        return;
                    }
                    startedCount--;
                    if (startedCount <= 0) {
                        startedCount = 0;
                        ForegroundMonitor.getInstance().onBackground();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Only clamps a negative count back to zero; a positive count is left
                    // unchanged.
                    if(startedCount <= 0){
                        startedCount = 0;
                    }
                }
            };

            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
