package com.meituan.android.common.metricx.helpers;

/**
 * Runnable handed to a scheduler in place of another: running it runs the wrapped runnable.
 */
public class ScheduleRunnableDelegate implements Runnable {
    private final Runnable runnable;

    public ScheduleRunnableDelegate(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
