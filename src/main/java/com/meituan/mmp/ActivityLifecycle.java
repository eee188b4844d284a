package com.meituan.mmp;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

/**
 * Lifecycle events of the activities that host mini-programs.
 */
public class ActivityLifecycle {

    /**
     * Told of each lifecycle event of a hosting activity.
     */
    public interface LifecycleListener {
        /**
         * @param event        the lifecycle event
         * @param activity     the activity's class
         * @param implActivity the activity instance
         */
        void onLifecycleEvent(Lifecycle.Event event, Class<? extends Activity> activity, Activity implActivity);
    }
}
