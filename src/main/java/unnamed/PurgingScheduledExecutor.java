/*
 * Wraps a one-thread scheduled pool and forwards every ExecutorService call to it. When asked, it
 * also registers the pool in a shared registry. A single background thread purges each registered
 * pool every second, removing cancelled tasks from its queue, and drops pools that have been shut
 * down. The purge thread is started by the first registration and never stopped.
 */
package unnamed;

import com.sankuai.ng.common.threadpool.NGThreadFactory;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

class PurgingScheduledExecutor extends UnsupportedScheduledExecutor {
    /**
     * Used as a concurrent set: each pool is stored as both key and value.
     */
    private static final ConcurrentHashMap<ScheduledThreadPoolExecutor, ScheduledThreadPoolExecutor> executors;
    /**
     * Holds the one purge scheduler; null until the first registration sets it by compare-and-set.
     */
    private static final AtomicReference<ScheduledExecutorService> purgeService;
    /**
     * Built in the constructor with exactly one thread from the given factory.
     */
    private final ScheduledExecutorService delegate;

    public PurgingScheduledExecutor(ThreadFactory queue, boolean z) {
        ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, queue);
        // Registration happens only when z is true and the pool really is a
        // ScheduledThreadPoolExecutor, since purge is defined there.
        if (z && (newScheduledThreadPool instanceof ScheduledThreadPoolExecutor)) {
            registerForPurge((ScheduledThreadPoolExecutor) newScheduledThreadPool);
        }
        this.delegate = newScheduledThreadPool;
    }

    static {
        executors = new ConcurrentHashMap<ScheduledThreadPoolExecutor, ScheduledThreadPoolExecutor>();
        purgeService = new AtomicReference<ScheduledExecutorService>();
    }

    /**
     * Runs on the purge thread. Pools that are shut down are removed through the iterator, which
     * ConcurrentHashMap allows during iteration.
     */
    static void purgeExecutors() {
        try {
            Iterator<ScheduledThreadPoolExecutor> iterator = executors.keySet().iterator();
            while (iterator.hasNext()) {
                ScheduledThreadPoolExecutor next = iterator.next();
                if (!next.isShutdown()) {
                    next.purge();
                } else {
                    iterator.remove();
                }
            }
        } catch (Throwable th) {
        }
    }

    public static void registerForPurge(final ScheduledThreadPoolExecutor scheduledthreadpoolexecutor) {
        // Starts the single shared purge thread once; a losing racer discards its own pool.
        while (true) {
            if (purgeService.get() != null) {
                break;
            }
            ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, new NGThreadFactory("NGSchedulerPurge-", 1));
            if (purgeService.compareAndSet(null, scheduledExecutorService)) {
                // The first purge runs 1000 ms after the winning registration, then every 1000 ms.
                scheduledExecutorService.scheduleAtFixedRate(new Runnable() {

                    @Override
                    public void run() {
                        PurgingScheduledExecutor.purgeExecutors();
                    }

                }, 1000L, 1000L, TimeUnit.MILLISECONDS);
                break;
            }
            // The losing racer's pool never received a task, so shutdownNow just frees its thread
            // before the loop sees the winner.
            scheduledExecutorService.shutdownNow();
        }
        // putIfAbsent makes registering the same pool twice harmless.
        executors.putIfAbsent(scheduledthreadpoolexecutor, scheduledthreadpoolexecutor);
    }

    /**
     * This override and all that follow forward their arguments unchanged to delegate and return
     * its result.
     */
    @Override
    public boolean awaitTermination(long j, TimeUnit timeunit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeunit);
    }

    @Override
    public void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long j, long j1, TimeUnit timeunit) {
        return this.delegate.scheduleAtFixedRate(runnable, j, j1, timeunit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long j, long j1, TimeUnit timeunit) {
        return this.delegate.scheduleWithFixedDelay(runnable, j, j1, timeunit);
    }

    @Override
    public void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable runnable, long j, TimeUnit timeunit) {
        return this.delegate.schedule(runnable, j, timeunit);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> collection, long j, TimeUnit timeunit) throws InterruptedException {
        return this.delegate.invokeAll(collection, j, timeunit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> collection, long j, TimeUnit timeunit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, j, timeunit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long j, TimeUnit timeunit) {
        return this.delegate.schedule(callable, j, timeunit);
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public <T> Future<T> submit(Runnable runnable, T obj) {
        return this.delegate.submit(runnable, obj);
    }
}
