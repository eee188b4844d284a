package com.meituan.android.privacy.impl.permission;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the application's live activities in the order they were last resumed (weakly, so
 * tracking keeps none alive). {@link PermissionGuardLifecycle} feeds it.
 */
public class ActivityTracker {

    private static volatile ActivityTracker instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private volatile Application application;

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

    private ActivityTracker() {
    }

    /** Starts tracking for {@code application}; before this, activities are not recorded. */
    public void register(Application application) {
        this.application = application;
    }

    /** Moves {@code activity} to the end (the most recently resumed) of the list. */
    public synchronized void onActivityResumed(Activity activity) {
        if (application == null) {
            return;
        }
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    /** Drops {@code activity} from the list. */
    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /** Removes {@code activity} and any entry whose activity was collected. */
    private void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
