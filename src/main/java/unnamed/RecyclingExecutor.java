/*
 * Runs tasks on a shared, growing set of worker executors that are recycled after each task and
 * shut down after 60 idle seconds. Every instance works through one static pool reference. A
 * constructor installs a new PoolManager only while that reference holds the shut-down emptyPool
 * sentinel, and shutdown swaps the sentinel back in. One-shot tasks are wrapped so that, when they
 * finish, their worker goes back to the idle queue of the pool that created it.
 */
package unnamed;

import com.sankuai.ng.common.threadpool.NGThreadFactory;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class RecyclingExecutor extends UnsupportedScheduledExecutor {

    /**
     * This caps the number of workers created; for example, a 4-core device gets 9.
     */
    private static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static final PoolManager emptyPool = new PoolManager(null);
    private static volatile AtomicReference<PoolManager> currentPool;

    static {
        // The sentinel's evictor is stopped at once, and isShutdown treats this pool as the
        // shut-down state.
        emptyPool.shutdownAll();
        currentPool = new AtomicReference<>(emptyPool);

    }

    public RecyclingExecutor() {
        PoolManager newPool = new PoolManager(new NGThreadFactory("NGIOThread-"));
        // Only the first constructor after a shutdown installs its pool. Any other constructor
        // shuts down its own pool, including the evictor thread it started, so all instances share
        // one pool.
        if(!currentPool.compareAndSet(emptyPool,newPool)) {
            newPool.shutdownAll();
        }
    }

    public RecyclingExecutor(String threadName) {
        PoolManager newPool = new PoolManager(new NGThreadFactory(threadName));
        if(!currentPool.compareAndSet(emptyPool,newPool)) {
            newPool.shutdownAll();
        }
    }

    @Override
    public void execute(Runnable command) {
        PurgingScheduledExecutor worker = getWorker();
        // The wrapper returns the worker to its pool after the command runs, even if the command
        // throws.
        worker.execute(new RecycleRunnable(worker,command));
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {

        PurgingScheduledExecutor worker = getWorker();
        return worker.schedule(new RecycleRunnable(worker,command),delay,unit);
    }


    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {

        PurgingScheduledExecutor worker = getWorker();
        // The periodic forms pass the command unwrapped, so running it never puts the worker back
        // in the idle queue; the same holds for scheduleWithFixedDelay.
        return worker.scheduleAtFixedRate(command,initialDelay,period,unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        PurgingScheduledExecutor worker = this.getWorker();
        return worker.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public void shutdown() {
        PoolManager current = currentPool.get();
        if(current == emptyPool) {
            return;
        }
        // Only the caller that wins the swap shuts the old pool down, so concurrent calls do it
        // once. Later calls on any instance see the sentinel and return.
        if(currentPool.compareAndSet(current,emptyPool)) {
            current.shutdownAll();
        }
    }

    @Override
    public Future<?> submit(Runnable task) {

        PurgingScheduledExecutor worker = getWorker();
        return worker.submit(new RecycleRunnable(worker, task));
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {

        PurgingScheduledExecutor worker = getWorker();
        return worker.schedule(new RecycleCallable(worker, callable), delay,unit);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {

        PurgingScheduledExecutor worker = getWorker();
        return worker.submit(new RecycleCallable(worker, task));
    }


    @Override
    public <T> Future<T> submit(Runnable task, T result) {

        PurgingScheduledExecutor worker = getWorker();
        return worker.submit(new RecycleRunnable(worker, task), result);
    }

    protected PurgingScheduledExecutor getWorker() {
        // After shutdown this reaches emptyPool, whose obtainWorker hands out a fresh, untracked
        // worker on each call.
        return currentPool.get().obtainWorker();
    }

    @Override
    public boolean isShutdown() {
        return currentPool.get() == emptyPool;
    }


    private static final class PooledThread extends PurgingScheduledExecutor {

        /**
         * This is the pool that created the worker; returnToPool always goes back to it, even
         * after a new pool has been installed.
         */
        private PoolManager pool;
        /**
         * A System.nanoTime value after which eviction may shut this worker down; it stays 0 until
         * the worker is first released.
         */
        private long idleDeadline;

        PooledThread(PoolManager pool, ThreadFactory threadFactory) {
            super(threadFactory,true);
            this.pool = pool;

            idleDeadline = 0;
        }

        public void returnToPool() {
            PoolManager current = pool;
            if(current != null) {
                current.releaseWorker(this);
            }
        }

        public long getIdleDeadline() {
            return idleDeadline;
        }
        public void setIdleDeadline(long idleDeadline) {
            this.idleDeadline = idleDeadline;
        }

    }

    private static final class RecycleRunnable implements Runnable {

        private PooledThread worker;
        private Runnable runnable;

        public RecycleRunnable(PurgingScheduledExecutor worker, Runnable runnable) {
            this.worker = (PooledThread) worker;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                if(runnable != null) {
                    runnable.run();
                }
            } finally {
                PooledThread current = worker;
                if(current != null) {
                    current.returnToPool();
                }
            }
        }
    }

    private static final class RecycleCallable implements Callable {

        private PooledThread worker;
        private Callable callable;

        public RecycleCallable(PurgingScheduledExecutor worker, Callable callable) {
            this.worker = (PooledThread) worker;
            this.callable = callable;
        }

        @Override
        public Object call() throws Exception {
            try {
                if (callable != null) {
                    return callable.call();
                }
                return null;
            } finally {
                PooledThread current = worker;
                if(current != null) {
                    current.returnToPool();
                }
            }

        }
    }

    /**
     * busyWorkers holds every worker created and not yet evicted, and idleWorkers holds those
     * released and not taken again, so an idle worker sits in both queues.
     */
    private static final class PoolManager {

        private final long KEEP_ALIVE_NANOS = TimeUnit.SECONDS.toNanos(60);
        private final ConcurrentLinkedQueue<PooledThread> idleWorkers = new ConcurrentLinkedQueue<>();
        private final ConcurrentLinkedQueue<PooledThread> busyWorkers = new ConcurrentLinkedQueue<>();

        private final ThreadFactory threadFactory;
        private final ScheduledExecutorService evictor;
        private final Future<?> evictorTask;

        PoolManager(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            ScheduledExecutorService evictScheduler = Executors.newScheduledThreadPool(1,
                    new NGThreadFactory("NGEvictorThread-", 1));

            // Eviction runs every 60 seconds after a first 60-second delay. A worker released at
            // 10 s gets a deadline of 70 s, survives the pass at 60 s and is shut down at 120 s.
            Future evictTask = evictScheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    evictExpired();
                }
            }, KEEP_ALIVE_NANOS, KEEP_ALIVE_NANOS, TimeUnit.NANOSECONDS);

            this.evictor = evictScheduler;
            this.evictorTask = evictTask;
        }

        //清除闲置的线程
        private synchronized void evictExpired() {
            // Walks the idle workers from the head and stops at the first one whose deadline is
            // still ahead, leaving the rest to a later pass.
            if(idleWorkers.isEmpty()) {
                return;
            }
            long now = System.nanoTime();
            Iterator<PooledThread> iterator = idleWorkers.iterator();
            while (iterator.hasNext()) {
                PooledThread idleWorker = iterator.next();
                if(idleWorker.getIdleDeadline() > now) {
                    return;
                }
                iterator.remove();
                // Removing the worker from busyWorkers too keeps the cap counting only live
                // workers.
                busyWorkers.remove(idleWorker);
                idleWorker.shutdown();
            }
        }

        public synchronized PooledThread obtainWorker() {

            // A null factory marks emptyPool, which tracks none of the workers it hands out.
            if(threadFactory == null) {
                return new PooledThread(this, NGThreadFactory.NONE);
            }

            while(!idleWorkers.isEmpty()) {
                // Idle workers are reused first, starting with the one released earliest.
                PooledThread worker = idleWorkers.poll();
                if(worker != null) {
                    return worker;
                }
            }

            // At the cap no new worker is made. The caller gets the head of busyWorkers, and every
            // such call gets that same worker until it is evicted.
            while (busyWorkers.size() >= RecyclingExecutor.maxPoolSize) {
                PooledThread worker = busyWorkers.peek();
                if(worker != null) {
                    return worker;
                }
            }

            PooledThread newWorker = new PooledThread(this, threadFactory);
            busyWorkers.add(newWorker);

            return newWorker;

        }

        public synchronized void releaseWorker(PooledThread worker) {
            if(worker != null) {
                // Releasing a worker that is already idle extends its deadline but keeps its place
                // in the queue.
                worker.setIdleDeadline(System.nanoTime() + KEEP_ALIVE_NANOS);
                if(!idleWorkers.contains(worker)) {
                    idleWorkers.offer(worker);
                }
            }
        }

        public synchronized void  shutdownAll() {
            Future<?> current = evictorTask;
            if(current != null) {
                current.cancel(true);
            }
            ScheduledExecutorService pool = evictor;
            if(pool != null) {
                pool.shutdownNow();
            }

            // busyWorkers also holds the idle workers, so this shuts down every live worker; the
            // queues themselves are not cleared.
            for(PooledThread worker : busyWorkers) {
                worker.shutdown();
            }

        }

    }

}
