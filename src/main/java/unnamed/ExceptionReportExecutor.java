/*
 * Holds one lazily created cached thread pool, named for exception reporting, and runs submitted
 * tasks on it. getInstance uses double-checked locking on a volatile field and calls init before
 * it publishes the instance. Callers that go through getInstance therefore see a ready executor.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

/**
 * 获取异常上报线程池
 *
 */
public class ExceptionReportExecutor {

    private static volatile ExceptionReportExecutor instance;

    private ExecutorService executor;

    private volatile boolean initialized = false;

    private ExceptionReportExecutor() {

    }

    /**
     * init() runs before instance is assigned. execute drops tasks until initialized is true.
     */
    public static ExceptionReportExecutor getInstance() {
        if (instance == null) {
            synchronized (ExceptionReportExecutor.class) {
                if (instance == null) {
                    ExceptionReportExecutor created = new ExceptionReportExecutor();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    public void init() {
        executor = Jarvis.newCachedThreadPool("dart_exception_reporter");
        initialized = true;
    }

    public void execute(Runnable runnable) {
        // A task is dropped silently if init has not run or the pool is shut down. An
        // OutOfMemoryError thrown while submitting is printed and not rethrown.
        if (!initialized || executor == null || executor.isShutdown()) {
            return;
        }
        try {
            executor.execute(runnable);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
    }
}
