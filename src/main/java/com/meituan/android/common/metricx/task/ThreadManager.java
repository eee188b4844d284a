package com.meituan.android.common.metricx.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The metrics modules' background thread: runs posted work off the main thread.
 */
public class ThreadManager {
    private static volatile ThreadManager sInstance;

    private final Handler handler;

    private ThreadManager() {
        HandlerThread thread = new HandlerThread("metricx-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void postRunnableDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
