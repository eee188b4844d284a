package com.meituan.android.common.locate.megrez.library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task again and again at a fixed interval on the thread of the looper it was made on
 * (the main looper when that thread has none), until stopped.
 */
public class TimerJob {
    private final Handler handler;
    private long interval;
    private Runnable runnable;
    private boolean running;
    /** Most runs per start; 0 means no limit. */
    private int maxRunTimes;
    private int runTimes;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    MegrezLogUtils.log(e);
                }
            }
            runTimes++;
            if (maxRunTimes > 0 && runTimes >= maxRunTimes) {
                running = false;
            }
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public TimerJob() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Milliseconds between two runs. */
    public TimerJob setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Stops the job by itself after this many runs; 0 (the default) runs until stopped. */
    public TimerJob setMaxRetryTime(int maxRunTimes) {
        this.maxRunTimes = maxRunTimes;
        return this;
    }

    public TimerJob setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    /** Runs the task now and then once every interval; restarts a running job. */
    public synchronized void start() {
        handler.removeCallbacks(tick);
        running = true;
        runTimes = 0;
        handler.post(tick);
    }

    /** Runs the task first after one interval, then once every interval; restarts a running job. */
    public synchronized void startAtNextInterval() {
        handler.removeCallbacks(tick);
        running = true;
        runTimes = 0;
        handler.postDelayed(tick, interval);
    }

    /** Stops the job; a run already going on finishes. */
    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
