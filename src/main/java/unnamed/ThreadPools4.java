package unnamed;

import com.sankuai.ng.common.threadpool.ThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The thread pools its callers name; each one is made by the common modules' {@link ThreadPool}.
 */
public final class ThreadPools4 {

    private ThreadPools4() {
    }

    /**
     * The shared pool for short background work.
     */
    public static ExecutorService getExecutor() {
        return ThreadPool.getDefaultExecutor();
    }

    /**
     * The shared pool for short background work.
     */
    public static ExecutorService defaultExecutor() {
        return ThreadPool.getDefaultExecutor();
    }

    /**
     * A new pool whose threads carry the given name.
     */
    public static ExecutorService createExecutor(String name) {
        return ThreadPool.newExecutor(name);
    }

    /**
     * A new pool whose threads carry the given name.
     */
    public static ExecutorService newExecutor(String name) {
        return ThreadPool.newExecutor(name);
    }

    /**
     * A new pool whose threads carry the given name.
     */
    public static ExecutorService newNamedExecutor(String name) {
        return ThreadPool.newExecutor(name);
    }

    /**
     * A new scheduled pool whose threads carry the given name.
     */
    public static ScheduledExecutorService newScheduledExecutor(String name) {
        return ThreadPool.newScheduledExecutor(name);
    }

    /**
     * A new scheduled pool whose threads carry the given name.
     */
    public static ScheduledExecutorService createScheduledExecutor(String name) {
        return ThreadPool.newScheduledExecutor(name);
    }
}
