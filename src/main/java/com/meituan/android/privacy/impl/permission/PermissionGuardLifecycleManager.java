/*
 * Process-wide singleton that, once registered with the Application, forwards activity lifecycle
 * events to PermissionGuard.Holder.instance and PermissionGuardActivityTracker. The first activity
 * created after registration is passed to getContext once, and every creation notifies getSys().
 * Resume and pause add and remove the activity as the task top. Resume and destroy are also
 * reported to the tracker.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class PermissionGuardLifecycleManager {

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a half-built
     * instance.
     */
    private static volatile PermissionGuardLifecycleManager sInstance;
    private final ActivityCallbacks callbacks;

    private PermissionGuardLifecycleManager() {
        callbacks = new ActivityCallbacks();
    }

    public static PermissionGuardLifecycleManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionGuardLifecycleManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionGuardLifecycleManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null application is ignored. All registrations share one callbacks object.
     */
    public void register(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Shared by every activity in the process. It is cleared on the first onActivityCreated,
         * so getContext runs only once.
         */
        private boolean firstCreate = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (this.firstCreate) {
                this.firstCreate = false;
                PermissionGuard.Holder.instance.getContext(activity);
            }
            PermissionGuard.Holder.instance.getSys().onActivityCreated();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Paired with onActivityPaused, which removes the same activity, so only a resumed
            // activity is held as the task top.
            PermissionGuard.Holder.instance.putTaskTopActivity(activity);
            PermissionGuardActivityTracker.getInstance().onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            PermissionGuard.Holder.instance.removeTaskTopActivity(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            PermissionGuardActivityTracker.getInstance().onActivityDestroyed(activity);
        }
    }
}
