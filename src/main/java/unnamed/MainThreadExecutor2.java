package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work of the mini-program container on the main thread through one shared main-looper
 * handler.
 */
public final class MainThreadExecutor2 {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor2() {
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    /** Posts the task to the main thread; it runs after the work already queued there. */
    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    /** Posts the task to the main thread, to run after the given delay in milliseconds. */
    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /** Posts the task to the main thread; the same as post. */
    public static void postTask(Runnable task) {
        HANDLER.post(task);
    }
}
