package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The location SDK's worker thread: configuration updates, triggers and log writes run on it in
 * the order they are posted.
 */
public class ConfigHolder7 {
    private static volatile ConfigHolder7 instance;
    private final Handler handler;

    private ConfigHolder7() {
        HandlerThread thread = new HandlerThread("mars-config-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ConfigHolder7 getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder7.class) {
                if (instance == null) {
                    instance = new ConfigHolder7();
                }
            }
        }
        return instance;
    }

    /** The handler of the worker thread. */
    public Handler getHandler() {
        return handler;
    }

    /** Runs the task on the worker thread. */
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    /** Same as {@link #execute(Runnable)}; returns whether the task was queued. */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    /** Runs the task on the worker thread after the delay in milliseconds. */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
