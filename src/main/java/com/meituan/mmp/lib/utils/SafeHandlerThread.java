/*
 * HandlerThread that survives exceptions thrown while its looper runs. Each failure goes to an
 * explicitly set uncaught-exception handler and the log, then Looper.loop is re-entered so later
 * messages still run.
 */
package com.meituan.mmp.lib.utils;

import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.mmp.lib.trace.TraceLogger;

public class SafeHandlerThread extends HandlerThread {

    public SafeHandlerThread(String name, int priority) {
        super(name, priority);
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable e) {
            dispatchUncaught(e);
            TraceLogger.error(getName(), e.getMessage());
            loopForever();
        }
    }

    /**
     * Looper.loop returns normally only when the looper quits, which ends the loop; every throw
     * re-enters it on the same looper.
     */
    private void loopForever() {

        boolean ended = false;

        while (!ended) {
            try {
                Looper.loop();
                ended = true;
            } catch (Throwable e) {
                dispatchUncaught(e);
                TraceLogger.error(getName(), e.getMessage());
            }
        }
    }

    private void dispatchUncaught(Throwable e) {
        UncaughtExceptionHandler handler = getUncaughtExceptionHandler();
        // With no handler set, getUncaughtExceptionHandler returns the thread group, so only a
        // handler set explicitly is called.
        if (handler != null && handler != getThreadGroup()) {
            handler.uncaughtException(this, e);
        }
    }


}
