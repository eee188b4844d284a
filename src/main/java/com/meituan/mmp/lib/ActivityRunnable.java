/*
 * Wraps an Activity so that AppInstance.onActivityCreated can be queued as a Runnable and run
 * later with that same activity.
 */
package com.meituan.mmp.lib;

import android.app.Activity;

final class ActivityRunnable implements Runnable {
    private final Activity activity;

    private ActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(Activity activity) {
        return new ActivityRunnable(activity);
    }

    @Override
    public void run() {
        AppInstance.onActivityCreated(activity);
    }
}
