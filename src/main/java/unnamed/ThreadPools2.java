/*
 * Creates thread pools whose threads are named from a given prefix, are non-daemon and run at
 * normal priority.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools2 {

    /**
     * Idle threads in every pool here exit after 15 seconds.
     */
    private static final long KEEP_ALIVE_S = 15L;

    public static ThreadPoolExecutor newPool(final int fixed, LinkedBlockingQueue<Runnable> queue, String name) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(fixed, fixed, KEEP_ALIVE_S, TimeUnit.SECONDS, queue, new NamedThreadFactory(name));
        // Without this, the fixed core threads would never time out; with it, an idle fixed pool
        // can shrink to zero threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ThreadPoolExecutor newFixedPool(final int fixed, String name) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        return newPool(fixed, queue, name);
    }

    public static ThreadPoolExecutor newCachedPool(String name) {
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        // A SynchronousQueue holds no tasks, so each submission either reuses an idle thread or
        // starts a new one, with no upper bound in practice.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_S, TimeUnit.SECONDS, queue, new NamedThreadFactory(name));
    }

    static class NamedThreadFactory implements ThreadFactory {

        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String name) {
            // Threads join the group of the thread that built the factory.
            group = Thread.currentThread().getThreadGroup();
            namePrefix = CommonUtils.threadNamePrefix(name);
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are numbered from 1 per factory, so a prefix p gives p1, p2 and so on.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
