/*
 * Provides the shared executor for concurrent requests: a pool of named threads whose core and
 * maximum sizes both equal 2 × CPU count + 1.
 */
package com.sankuai.mtnetwork;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestExecutorPool {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final int CORE_POOL_SIZE = Math.min(CPU_COUNT - 1, 2);

    /**
     * Example: with 4 processors this is 9, so up to 9 requests run at once and the rest wait in
     * the queue.
     */
    private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;

    public static final Executor executor;

    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>();

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named "mt_flutter_thread # 1", "# 2" and so on, counting up across the
            // pool's life.
            return new Thread(r, "mt_flutter_thread # " + counter.getAndIncrement());
        }
    };

    static {
        // Unbounded queue. Idle threads end after 30 seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                MAX_POOL_SIZE,
                MAX_POOL_SIZE,
                30,
                TimeUnit.SECONDS,
                WORK_QUEUE,
                THREAD_FACTORY
        );
        // Core size equals the maximum, so without this call the threads would never time out;
        // with it an idle pool shrinks to zero threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

}
