/*
 * Runs a HandlerThread whose looper survives throwables: if the normal run throws, the error goes
 * to the thread's uncaught handler and the trace log, then Looper.loop restarts until it returns
 * normally. Each later failure is reported the same way.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * 异常安全的线程，会对 UncaughtExceptionHandler 进行分派，同时对 Looper 进行循环
 */
public class LooperThread extends HandlerThread {

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable ex) {
            dispatchUncaught(ex);
            TraceLogger.error(getName(), ex.getMessage());
            loopSafely();
        }
    }

    public LooperThread(String name, int priority) {
        super(name, priority);
    }

    private void dispatchUncaught(Throwable ex) {
        UncaughtExceptionHandler handler = getUncaughtExceptionHandler();
        // With no handler set, getUncaughtExceptionHandler returns the thread group; skipping it
        // keeps the group from receiving the throwable.
        if (handler != null && handler != getThreadGroup()) {
            handler.uncaughtException(this, ex);
        }
    }

    private void loopSafely() {
        for (boolean looped = false; !looped; ) {
            try {
                Looper.loop();
                looped = true;
            } catch (Throwable ex) {
                dispatchUncaught(ex);
                TraceLogger.error(getName(), ex.getMessage());
            }
        }
    }
}
