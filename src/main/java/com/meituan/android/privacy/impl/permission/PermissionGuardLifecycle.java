/*
 * Keeps one process-wide set of activity lifecycle callbacks that feed the permission guard. Each
 * created activity refreshes the guard's system state, and resumed and paused activities add and
 * remove the task's top activity. Resumes and destroys are also forwarded to ActivityTracker. The
 * singleton is built lazily with double-checked locking, and nothing is observed until register
 * attaches the callbacks to an Application.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class PermissionGuardLifecycle {

    private final LifecycleCallbacks lifecycleCallbacks;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private volatile static PermissionGuardLifecycle instance;

    public static PermissionGuardLifecycle getInstance() {
        if (instance == null) {
            synchronized (PermissionGuardLifecycle.class) {
                if (instance == null) {
                    instance = new PermissionGuardLifecycle();
                }
            }
        }
        return instance;
    }

    private PermissionGuardLifecycle() {
        super();
        this.lifecycleCallbacks = new LifecycleCallbacks();
    }

    public void register(Application application) {
        // A null application is skipped without error.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private boolean firstActivity = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            // Only the first activity created after registration passes itself to getContext;
            // later creations skip that step, but every one of them still refreshes the system
            // state below.
            if (firstActivity) {
                firstActivity = false;
                PermissionGuard.Holder.INSTANCE.getContext(activity);
            }
            PermissionGuard.Holder.INSTANCE.getSys().refresh();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            PermissionGuard.Holder.INSTANCE.putTaskTopActivity(activity);
            ActivityTracker.getInstance().onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            PermissionGuard.Holder.INSTANCE.removeTaskTopActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.getInstance().onActivityDestroyed(activity);
        }


        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    }
}
