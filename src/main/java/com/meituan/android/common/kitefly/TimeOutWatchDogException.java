package com.meituan.android.common.kitefly;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Error of a watched action that ran past its time-out. Also holds the one scheduler on which
 * {@link TimeOutWatchDogAction} times its actions.
 */
class TimeOutWatchDogException extends RuntimeException {

    static final ScheduledExecutorService sScheduledThreadPool = Executors.newSingleThreadScheduledExecutor();

    TimeOutWatchDogException(String message) {
        super(message);
    }
}
