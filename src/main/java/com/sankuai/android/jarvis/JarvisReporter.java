package com.sankuai.android.jarvis;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Reports pool overload and backlog to the log, and schedules the parallel pool's keep-alive task.
 */
final class JarvisReporter {

    private static final String TAG = "Jarvis";
    /** Delay of the keep-alive task; this build's choice, the tree states no value. */
    private static final long KEEP_ALIVE_DELAY_SECONDS = 5;

    private static volatile ScheduledExecutorService scheduler;

    private JarvisReporter() {
    }

    static void reportTaskOverflow(String poolName, int taskCount) {
        Log.w(TAG, "pool " + poolName + " got " + taskCount + " tasks within 5 s");
    }

    static void reportQueueBacklog(String poolName, int queueSize) {
        Log.w(TAG, "pool " + poolName + " has " + queueSize + " tasks waiting");
    }

    /**
     * Schedules a task that logs the parallel pool's still-waiting backlog.
     */
    static ScheduledFuture<?> scheduleKeepAliveTask() {
        if (scheduler == null) {
            synchronized (JarvisReporter.class) {
                if (scheduler == null) {
                    scheduler = Executors.newSingleThreadScheduledExecutor();
                }
            }
        }
        return scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, "pool parallel kept tasks waiting for " + KEEP_ALIVE_DELAY_SECONDS + " s");
            }
        }, KEEP_ALIVE_DELAY_SECONDS, TimeUnit.SECONDS);
    }
}
