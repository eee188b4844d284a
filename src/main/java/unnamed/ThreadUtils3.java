/*
 * Runs code on the Android main thread through one Handler on the main Looper, created lazily on
 * first use. runOnMainThreadDelayed runs the task immediately when already on the main thread with
 * zero delay, and otherwise posts it. Negative delays become zero, and a null task is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils3 {
    private static Handler mainHandler;

    public static boolean isMainThread() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Compares the current thread with the main Looper's thread.
        return Thread.currentThread() == mainHandler.getLooper().getThread();
    }

    public static void postDelayedToMainThread(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        if (isMainThread() && delayMillis == 0) {
            runnable.run();
        } else {
            postDelayedToMainThread(runnable, delayMillis);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThreadDelayed(runnable, 0);
    }
}
