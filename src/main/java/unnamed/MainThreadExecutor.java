/*
 * Runs callbacks on the main thread through one lazily created singleton that owns a Handler bound
 * to the main looper. post and both notify methods go through postDelayed with a delay of zero; a
 * delay of zero or less runs the task at once when already on the main thread and queues it
 * otherwise, while a positive delay always queues it. notifySuccess and notifyFailed wrap a
 * possibly null StringResultCallback, so a null callback does nothing on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行器，适用于切换到主线程回调的情况
 */
public class MainThreadExecutor {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MainThreadExecutor instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay);
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 主线程回调，失败
     */
    public void notifyFailed(final StringResultCallback callback, final int errorCode,
        final String errorMsg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 主线程回调，成功
     */
    public void notifySuccess(final StringResultCallback callback, final String result) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }
}
