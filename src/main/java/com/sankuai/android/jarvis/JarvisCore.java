package com.sankuai.android.jarvis;

import android.os.Process;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the named thread pools and threads that {@link Jarvis} hands out, and holds the shared
 * pool that {@link #obtainExecutor()} returns.
 */
final class JarvisCore {

    private static final String TAG = "Jarvis";
    private static final JarvisCore INSTANCE = new JarvisCore();

    private volatile ThreadPoolExecutor shared;

    static JarvisCore getInstance() {
        return INSTANCE;
    }

    /** Sets up the shared pool with default sizes; false when it was set up already. */
    boolean init() {
        int cpus = Runtime.getRuntime().availableProcessors();
        return setShared(new ThreadPoolExecutor(cpus + 1, Math.max(cpus * 4, 8), 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory("jarvis", null, Priority.PRIORITY_DEFAULT)));
    }

    /** Sets up the shared pool from {@code config}; false when it was set up already. */
    boolean init(JarvisConfig config) {
        int capacity = config.getQueueCapacity();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(config.getCorePoolSize(),
                Math.max(config.getCorePoolSize(), config.getMaxPoolSize()), config.getKeepAliveTime(),
                TimeUnit.MILLISECONDS, capacity > 0 ? new LinkedBlockingQueue<Runnable>(capacity)
                : new LinkedBlockingQueue<Runnable>(), namedFactory("jarvis", config.getPriority()));
        pool.allowCoreThreadTimeOut(config.isCoreTimeoutAllowed() && config.getKeepAliveTime() > 0);
        return setShared(pool);
    }

    private synchronized boolean setShared(ThreadPoolExecutor pool) {
        if (shared != null) {
            pool.shutdown();
            return false;
        }
        shared = pool;
        return true;
    }

    ExecutorService newCachedThreadPool(String name) {
        return newCachedThreadPool(name, (Priority) null);
    }

    ExecutorService newCachedThreadPool(String name, Priority priority) {
        return newCachedThreadPool(name, null, priority);
    }

    ExecutorService newCachedThreadPool(String name, ThreadFactory threadFactory, Priority priority) {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), factory(name, threadFactory, priority));
    }

    ExecutorService newFixedThreadPool(String name, int nThreads) {
        return newFixedThreadPool(name, nThreads, null, null);
    }

    ExecutorService newFixedThreadPool(String name, int nThreads, Priority priority) {
        return newFixedThreadPool(name, nThreads, null, priority);
    }

    ExecutorService newFixedThreadPool(String name, int nThreads, ThreadFactory threadFactory, Priority priority) {
        return Executors.newFixedThreadPool(nThreads, factory(name, threadFactory, priority));
    }

    ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize) {
        return newScheduledThreadPool(name, corePoolSize, null, null);
    }

    ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize, Priority priority) {
        return newScheduledThreadPool(name, corePoolSize, null, priority);
    }

    ScheduledExecutorService newScheduledThreadPool(String name, int corePoolSize, ThreadFactory threadFactory,
                                                    Priority priority) {
        return new ScheduledThreadPoolExecutor(corePoolSize, factory(name, threadFactory, priority));
    }

    ExecutorService newSingleThreadExecutor(String name) {
        return newFixedThreadPool(name, 1, null, null);
    }

    ExecutorService newSingleThreadExecutor(String name, Priority priority) {
        return newFixedThreadPool(name, 1, null, priority);
    }

    ExecutorService newSingleThreadExecutor(String name, ThreadFactory threadFactory, Priority priority) {
        return newFixedThreadPool(name, 1, threadFactory, priority);
    }

    ExecutorService newSingleThreadExecutor(String name, String description, long timeout) {
        return newSingleThreadExecutor(name, null, description, timeout);
    }

    /**
     * A single-thread executor that logs each task running longer than {@code timeout}
     * milliseconds, with {@code description}.
     */
    ExecutorService newSingleThreadExecutor(final String name, ThreadFactory threadFactory,
                                            final String description, final long timeout) {
        final ThreadLocal<Long> start = new ThreadLocal<>();
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                factory(name, threadFactory, null)) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                start.set(System.currentTimeMillis());
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                long took = System.currentTimeMillis() - start.get();
                if (timeout > 0 && took > timeout) {
                    Log.w(TAG, name + " (" + description + ") task took " + took + " ms");
                }
            }
        };
    }

    ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        return newScheduledThreadPool(name, 1, null, null);
    }

    ScheduledExecutorService newSingleThreadScheduledExecutor(String name, Priority priority) {
        return newScheduledThreadPool(name, 1, null, priority);
    }

    ScheduledExecutorService newSingleThreadScheduledExecutor(String name, ThreadFactory threadFactory,
                                                              Priority priority) {
        return newScheduledThreadPool(name, 1, threadFactory, priority);
    }

    Thread newThread(String name, Runnable task) {
        return new Thread(task, name);
    }

    Thread newThread(ThreadGroup group, Runnable task, String name) {
        return new Thread(group, task, name);
    }

    Thread newThread(ThreadGroup group, Runnable task, String name, long stackSize) {
        return new Thread(group, task, name, stackSize);
    }

    ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                             TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                             ThreadFactory threadFactory, RejectedExecutionHandler handler,
                                             Priority priority) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                workQueue, factory(name, threadFactory, priority));
        if (handler != null) {
            pool.setRejectedExecutionHandler(handler);
        }
        return pool;
    }

    /** Returns the shared pool, set up with defaults when {@link #init} was not called. */
    Executor obtainExecutor() {
        if (shared == null) {
            init();
        }
        return shared;
    }

    /** Returns a new executor that runs its tasks one after another on the shared pool. */
    Executor obtainSerialExecutor() {
        final Executor pool = obtainExecutor();
        return new Executor() {
            private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
            private Runnable active;

            @Override
            public synchronized void execute(final Runnable r) {
                tasks.offer(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            r.run();
                        } finally {
                            next();
                        }
                    }
                });
                if (active == null) {
                    next();
                }
            }

            private synchronized void next() {
                active = tasks.poll();
                if (active != null) {
                    pool.execute(active);
                }
            }
        };
    }

    /** Returns the number of threads in the shared pool now. */
    int getPoolSize() {
        return shared != null ? shared.getPoolSize() : 0;
    }

    /**
     * Threads from {@code base} (or new ones) named "name-N", running at {@code priority} when
     * given.
     */
    private static ThreadFactory factory(String name, ThreadFactory base, Priority priority) {
        return base != null ? base : namedFactory(name, priority != null ? priority.getValue() : Integer.MIN_VALUE);
    }

    private static ThreadFactory namedFactory(final String name, final int priority) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (priority != Integer.MIN_VALUE) {
                            Process.setThreadPriority(priority);
                        }
                        r.run();
                    }
                }, name + "-" + count.incrementAndGet());
            }
        };
    }
}
