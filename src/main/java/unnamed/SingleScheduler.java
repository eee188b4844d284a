/*
 * Keeps one ScheduledExecutorService in an atomic reference and sends every direct task and every
 * worker task to it. Direct scheduling wraps the runnable after the plugin hook, submits it at
 * once or after a delay, and hands the returned future to the wrapper. Workers share the executor
 * but track their own tasks in a composite, so disposing a worker reaches only its own tasks.
 * Rejected submissions are reported to the plugin error handler and answered with an empty
 * disposable.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that runs all its tasks on one shared single-threaded executor.
 */
public final class SingleScheduler extends Scheduler2 {
    /**
     * Created with no core threads and shut down in the static block, so any task given to it is
     * rejected.
     */
    static final ScheduledExecutorService PLACEHOLDER_EXECUTOR = Executors.newScheduledThreadPool(0);

    static final RxThreadFactory SINGLE_PRIORITY_FACTORY;

    static {
        PLACEHOLDER_EXECUTOR.shutdown();
        // Reads the priority from the rx2.single-priority system property, defaulting to normal
        // priority, and clamps it to the thread range 1..10; for example, 15 becomes 10 and -3
        // becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.single-priority", Thread.NORM_PRIORITY)));

        SINGLE_PRIORITY_FACTORY = new RxThreadFactory("RxSingleScheduler", priority, true);
    }

    final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<ScheduledExecutorService>();

    final ThreadFactory threadFactory;

    /**
     * Constructs a SingleScheduler with RxThreadFactory as the ThreadFactory
     */
    public SingleScheduler() {
        threadFactory = SINGLE_PRIORITY_FACTORY;
        // lazySet is an ordered store without a full fence; the reference is filled before the
        // constructor returns.
        executor.lazySet(createExecutor(threadFactory));
    }

    /**
     * Constructs a SingleScheduler with the given ThreadFactory
     *
     * @param threadFactory a ThreadFactory to use
     */
    public SingleScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        executor.lazySet(createExecutor(threadFactory));
    }

    static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return ExecutorPools.create(threadFactory);
    }

    /**
     * Each worker captures the executor held in the reference at this moment.
     */
    @NonNull
    @Override
    public Scheduler2.Worker createWorker() {
        return new SingleWorker(executor.get());
    }

    @NonNull
    @Override
    public DisposableResource scheduleDirect(@NonNull Runnable run, long delay,
                                           TimeUnit unit) {
        RunnableTask2 task = new RunnableTask2(RxJavaPlugins.onSchedule(run));
        try {
            Future<?> f;
            // A delay of zero or less submits the task to run at once instead of scheduling it.
            if (delay <= 0L) {
                f = executor.get().submit(task);
            } else {
                f = executor.get().schedule(task, delay, unit);
            }
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            // Rejection goes to the error hook, and the caller gets the shared empty disposable
            // instead of an exception.
            RxJavaPlugins.onError(ex);
            return EmptySubscriberUtils.INSTANCE;
        }
    }

    @NonNull
    @Override
    public DisposableResource schedulePeriodicallyDirect(@NonNull Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        // A non-positive period takes a separate path that gives the task the executor itself,
        // because scheduleAtFixedRate, used below, accepts only a positive period.
        if (period <= 0L) {
            ScheduledExecutorService exec = executor.get();
            CancellableFutureTask active = new CancellableFutureTask(decoratedRun, exec);
            try {
                Future<?> future;
                if (initialDelay <= 0) {
                    future = exec.submit(active);
                } else {
                    future = exec.schedule(active, initialDelay, unit);
                }
                active.setWorkerFuture(future);
                return active;
            } catch (RejectedExecutionException ex) {
                RxJavaPlugins.onError(ex);
                return EmptySubscriberUtils.INSTANCE;
            }
        }

        ThreadTrackingFutureTask task = new ThreadTrackingFutureTask(decoratedRun);
        try {
            // Runs at a fixed rate from the initial delay, and the returned future is stored in
            // the task afterwards.
            Future<?> f = executor.get().scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptySubscriberUtils.INSTANCE;
        }
    }

    static final class SingleWorker extends Scheduler2.Worker {
        final ScheduledExecutorService executor;

        final CompositeDisposable2 tasks;

        /**
         * Volatile so that a dispose on one thread is seen by scheduleTask calls on other threads.
         */
        volatile boolean disposed;

        SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable2();
        }

        @NonNull
        @Override
        public DisposableResource scheduleTask(@NonNull Runnable action, long delayTime, @NonNull TimeUnit unit) {
            if (disposed) {
                return EmptySubscriberUtils.INSTANCE;
            }

            action = RxJavaPlugins.onSchedule(action);

            // The task joins the composite before submission, so disposing the worker reaches it
            // even before it starts; WorkerRunnable also receives the composite.
            WorkerRunnable run = new WorkerRunnable(action, tasks);
            tasks.add(run);

            try {
                Future<?> f;
                if (delayTime <= 0L) {
                    // The cast selects the Callable overload of submit and schedule.
                    f = executor.submit((Callable<Object>) run);
                } else {
                    f = executor.schedule((Callable<Object>) run, delayTime, unit);
                }
                run.setFuture(f);
            } catch (RejectedExecutionException ex) {
                // A rejection disposes the whole worker, including its other tracked tasks, not
                // only this one.
                dispose();
                RxJavaPlugins.onError(ex);
                return EmptySubscriberUtils.INSTANCE;
            }

            return run;
        }

        @Override
        public void dispose() {
            // Only the first call disposes the composite; later calls do nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }
    }
}
