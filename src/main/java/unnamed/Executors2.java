package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The location SDK's shared background pool, and the pool type its task runners use.
 */
public class Executors2 {
    /** Pool sizes are this build's choice: the tree states none. */
    private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_POOL_SIZE = 4;
    private static final long KEEP_ALIVE_SECONDS = 30L;

    private static volatile ExecutorService instance;

    private Executors2() {
    }

    /** The shared pool; its threads are named "locate-pool-N" and end after 30 idle seconds. */
    public static ExecutorService getInstance() {
        if (instance == null) {
            synchronized (Executors2.class) {
                if (instance == null) {
                    final AtomicInteger count = new AtomicInteger();
                    LocateThreadPool pool = new LocateThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(Runnable r) {
                                    return new Thread(r, "locate-pool-" + count.incrementAndGet());
                                }
                            });
                    pool.allowCoreThreadTimeOut(true);
                    instance = pool;
                }
            }
        }
        return instance;
    }

    /**
     * Thread pool of the location SDK's task runners.
     */
    public static class LocateThreadPool extends ThreadPoolExecutor {
        public LocateThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }
    }
}
