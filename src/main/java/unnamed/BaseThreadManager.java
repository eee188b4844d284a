package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Base of the IM SDK's business thread managers: one lazily made io pool for background work and
 * the main-thread posting; subclasses say how pools and threads are made.
 */
public abstract class BaseThreadManager {
    private static final String POOL_PREFIX = "xm-";

    private volatile ScheduledExecutorService ioExecutor;

    /**
     * Makes the pool that {@link #execute} runs tasks on.
     */
    protected abstract ScheduledExecutorService createIoExecutor();

    /**
     * Makes a scheduled pool of the given core size; a null factory uses the default one.
     */
    protected abstract ScheduledExecutorService newScheduledThreadPool(String poolName, int coreSize, ThreadFactory factory);

    /**
     * Sets the calling thread's priority.
     */
    public abstract void setThreadPriority(int thPriority);

    /**
     * The pool name for a numeric prefix.
     */
    public abstract String getPoolName(int prefix);

    /**
     * Makes (does not start) a named thread.
     */
    public abstract Thread newThread(String name, Runnable target);

    /**
     * Runs the runnable on the main thread after the delay.
     */
    public abstract void postDelayedOnMain(Runnable runnable, long delayMillis);

    /**
     * Runs the task on the io pool, which is made on first use.
     */
    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        if (ioExecutor == null) {
            synchronized (this) {
                if (ioExecutor == null) {
                    ioExecutor = createIoExecutor();
                }
            }
        }
        ioExecutor.execute(task);
    }

    /**
     * Runs the runnable on the main thread as soon as it is free.
     */
    public void post(Runnable runnable) {
        postDelayedOnMain(runnable, 0L);
    }

    /**
     * Prefixes the SDK's pool prefix to a pool name, once.
     */
    public static String formatPoolName(String poolName) {
        if (poolName == null) {
            poolName = "";
        }
        return poolName.startsWith(POOL_PREFIX) ? poolName : POOL_PREFIX + poolName;
    }

    /**
     * Prefixes the SDK's prefix to a thread name, once.
     */
    public static String formatThreadName(String name) {
        return formatPoolName(name);
    }

    /**
     * The name part for a numeric prefix.
     */
    public static String getPrefix(int prefix) {
        return String.valueOf(prefix);
    }
}
