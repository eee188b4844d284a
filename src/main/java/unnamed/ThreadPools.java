/*
 * Shares one thread pool whose threads are named with a counter starting at 1; queued tasks wait
 * in an unbounded LinkedBlockingQueue, and idle threads above the core size end after 30 seconds.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 8 processors, core = min(7, 2) = 2 and max = 17; with 1 processor core is 0,
     * and the executor still starts one worker for queued tasks.
     */
    private static final int CORE_POOL_SIZE = Math.min(CPU_COUNT - 1, 2);
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final BlockingQueue<Runnable> WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>();

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "mt_flutter_thread # " + mCount.getAndIncrement());
        }
    };
    public static final Executor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            30, TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);
}
