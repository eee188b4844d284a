/*
 * Computes pool sizes from the CPU count and builds named thread pools through the imported
 * thread-pool factory, prefixing every name with "DDD-".
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools3 {

    private static final int CPU_COUNT;
    private static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    private static final int IO_POOL_SIZE;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // Example with 8 CPUs: the core size clamps 7 to 4, MAX_POOL_SIZE is 9 and IO_POOL_SIZE is
        // 17. With 1 CPU they are 2, 2 and 3.
        CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        MAX_POOL_SIZE = Math.max(2, CPU_COUNT + 1);
        IO_POOL_SIZE = CPU_COUNT * 2 + 1;
    }

    /**
     * 创建默认的线程池
     *
     * @param threadName 线程池名字通用前缀
     * @return thread pool
     */
    public static ThreadPoolExecutor createThreadPool(String threadName) {
        // MAX_POOL_SIZE becomes the core size and IO_POOL_SIZE the maximum. Threads beyond the
        // core size are kept for 10 seconds when idle, and the queue has no capacity bound.
        return createThreadPoolExecutor(threadName, MAX_POOL_SIZE, IO_POOL_SIZE, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static ScheduledExecutorService createScheduledPool(String threadName, int corePoolSize) {
        return Jarvis.newScheduledThreadPool(prefixName(threadName), corePoolSize);
    }

    private static String prefixName(String threadName) {
        return "DDD-" + threadName;
    }


    public static ThreadPoolExecutor createThreadPoolExecutor(String threadName, int corePoolSIze, int maxPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
        return Jarvis.newThreadPoolExecutor(prefixName(threadName), corePoolSIze, maxPoolSize, keepAliveTime, unit, workQueue);
    }

}
