/*
 * Runs locate tasks one at a time on a single named worker thread, shared through a lazily created
 * process-wide singleton.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 定位任务执行器
 */
public class LocateTaskRunner {
    private static volatile LocateTaskRunner instance;


    private ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            return new Thread(r, "locate-singleThreadPool-1");
        }
    };
    /**
     * One thread, with up to 1000 tasks waiting in the queue.
     */
    private ThreadPoolExecutor executor = new Executors2.LocateThreadPool(1, 1,
            1L, TimeUnit.MINUTES, new LinkedBlockingQueue(1000), threadFactory);

    private LocateTaskRunner() {
        // Lets the single thread exit after one idle minute; a new one starts on the next task.
        executor.allowCoreThreadTimeOut(true);
    }

    public static LocateTaskRunner getInstance() {
        if (instance == null) {
            synchronized (LocateTaskRunner.class) {
                if (instance == null) {
                    instance = new LocateTaskRunner();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        try {
            // Any Throwable from submit, such as a rejection, is swallowed, so the caller gets no
            // signal.
            executor.submit(task);
        } catch (Throwable e) {
        }
    }
}
