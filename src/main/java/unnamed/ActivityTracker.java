/*
 * Keeps a weak link to the app's latest started or resumed activity so other code can reach it
 * without keeping it alive. A lazily built singleton owns one lifecycle callback object, and
 * register attaches that object to the Application. The callback stores each started or resumed
 * activity other than an UpgradeDialogActivity, and clears the link when that same activity is
 * destroyed. Until register runs, getCurrentActivity returns null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.upgrade.UpgradeDialogActivity;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    private static volatile ActivityTracker instance;
    private final ActivityCallbacks callbacks;

    private ActivityTracker() {
        callbacks = new ActivityCallbacks();
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void register(Application app) {
        if (app != null) {
            app.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public Activity getCurrentActivity() {
        return callbacks.getCurrentActivity();
    }

    /**
     * get returns null before any set, after set(null), or once the held value has been garbage
     * collected.
     */
    public static class WeakHolder<T> {
        private WeakReference<T> fieldName;

        public T get() {
            return fieldName != null ? fieldName.get() : null;
        }

        public void set(T value) {
            fieldName = value == null ? null : new WeakReference<>(value);
        }
    }

    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        private final WeakHolder<Activity> currentActivity = new WeakHolder<>();

        @Override
        public void onActivityResumed(Activity activity) {
            // An upgrade dialog never becomes current, so the activity tracked before it stays
            // reachable.
            if (!(activity instanceof UpgradeDialogActivity)) {
                currentActivity.set(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (!(activity instanceof UpgradeDialogActivity)) {
                currentActivity.set(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // This compares identity, so destroying an activity that is no longer current leaves
            // the tracked one alone.
            if (getCurrentActivity() == activity) {
                currentActivity.set(null);
            }
        }

        public Activity getCurrentActivity() {
            return currentActivity.get();
        }

        // 其他生命周期方法不做处理
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    }
}
