package com.meituan.android.common.kitefly;

import android.os.Debug;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class TimeOutWatchDogAction implements Runnable {
    private final Runnable mAction;
    private final ScheduledFuture<?> mFuture;

    public TimeOutWatchDogAction(Runnable action, long timeOut) {
        mAction = action;
        // Scheduling starts in the constructor, so the action runs after timeOut unless cancelled.
        mFuture = TimeOutWatchDogException.sScheduledThreadPool.schedule(this, timeOut, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        // A paused debugger would otherwise trigger the timeout action.
        if (Debug.isDebuggerConnected())
            return;
        mAction.run();
    }

    public void cancel() {
        mFuture.cancel(false);
    }
}
