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

    public TimerJob setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    /** Runs the task now and then once every interval; restarts a running job. */
    public synchronized void start() {
        handler.removeCallbacks(tick);
        running = true;
        handler.post(tick);
    }

    /** Runs the task first after one interval, then once every interval; restarts a running job. */
    public synchronized void startAtNextInterval() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, interval);
    }

    /** Stops the job; a run already going on finishes. */
    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
