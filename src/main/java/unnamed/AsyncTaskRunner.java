/*
 * Runs Runnables on a cached thread pool, either at once or after a delay timed by a main-thread
 * Handler that then forwards the task to the pool. The Handler is created on the first delayed
 * post only. Every posting method returns the runner for chaining and does nothing once the
 * executor is null, shut down or terminated.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class AsyncTaskRunner {

    ExecutorService executor;

    private Handler handler;

    private AsyncTaskRunner() {
        executor = Jarvis.newCachedThreadPool("yoda-async-factory");
    }

    /**
     * Lazy creation means a runner that only posts with no delay never builds a Handler.
     */
    private void ensureHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }


    public AsyncTaskRunner postDelayed(Runnable runnable, long delayMills) {
        if (isUnavailable()) {
            return this;
        }
        // A delay of zero or less, as post passes, bypasses the Handler and queues on the pool at
        // once; for example, 0 ms executes immediately while 300 ms waits on the main looper
        // first.
        if (delayMills <= 0) {
            executor.execute(runnable);
        } else {
            ensureHandler();
            // Hands the task to the executor once the delay has passed, unless it was shut down meanwhile.
            Runnable wrapper = () -> {
                if (!isUnavailable()) {
                    executor.execute(runnable);
                }
            };
            handler.postDelayed(wrapper, delayMills);
        }
        return this;
    }

    public AsyncTaskRunner post(final Runnable runnable) {
        postDelayed(runnable, 0);
        return this;
    }

    /**
     * Checked both when posting and again when a delayed task fires, so a task whose delay expires
     * after shutdown is dropped rather than rejected by the executor.
     */
    public boolean isUnavailable() {
        return executor == null || executor.isShutdown() || executor.isTerminated();
    }

    public static AsyncTaskRunner create() {
        return new AsyncTaskRunner();
    }

}
