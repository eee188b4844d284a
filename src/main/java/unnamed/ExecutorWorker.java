package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Worker backed by its own ScheduledExecutorService built from the thread factory; once disposed
 * or shut down it accepts no new work.
 */
public class ExecutorWorker extends Scheduler2.Worker {
    /**
     * Volatile so that a dispose on one thread is seen by scheduling calls made on other threads.
     */
    volatile boolean disposed;
    private final ScheduledExecutorService executor;

    public ExecutorWorker(ThreadFactory threadFactory) {
        this.executor = ExecutorFactory.create(threadFactory);
    }

    @Override
    @NonNull
    public DisposableResource scheduleTask(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        // After disposal the shared empty disposable is returned and nothing reaches the stopped
        // executor.
        if (disposed) {
            return EmptySubscriberUtils.INSTANCE;
        }
        return scheduleActual(run, delay, unit, null);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones, unlike shutdown() below.
            executor.shutdownNow();
        }
    }

    /**
     * @param run    the task to schedule
     * @param delay  the time to delay first execution
     * @param unit   the unit of time
     * @param parent an optional parent tracking the running tasks
     * @return the ScheduledTask instance
     */
    @NonNull
    public ScheduledTask scheduleActual(final Runnable run, long delay, @NonNull TimeUnit unit, @Nullable RequestFilter parent) {
        Runnable decoratedRun = tcd.u(run); //进行钩函数

        ScheduledTask sr = new ScheduledTask(decoratedRun, parent);

        //注册到父对象
        if (parent != null) {
            // If the parent refuses the task, it is returned without ever being submitted, so it
            // never runs.
            if (!parent.isAllowed(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            // A delay of zero or less goes through submit and runs as soon as a thread is free.
            if (delay <= 0) {
                f = executor.submit((Callable<Object>) sr);
            } else {
                f = executor.schedule((Callable<Object>) sr, delay, unit);
            }

            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // On rejection the parent is notified through isBlocked; sr is still returned but will
            // never run.
            if (parent != null) {
                parent.isBlocked(sr);
            }
            tcd.s(ex);
        }

        return sr;
    }

    /**
     * Schedules the given runnable on the underlying ExecutorService and
     * returns its Future wrapped into a Disposable.
     */
    public DisposableResource scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Runnable decoratedRun = tcd.u(run);

        RunnableTask2 task = new RunnableTask2(decoratedRun);
        try {
            Future<?> f;
            if (delay <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delay, unit);
            }
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            tcd.s(ex);
            // Rejection is absorbed here and yields the empty disposable instead of throwing to
            // the caller.
            return EmptySubscriberUtils.INSTANCE;
        }
    }

    /**
     * Schedules the given runnable at a fixed rate when the period is positive,
     * otherwise through a CancellableFutureTask bound to the executor.
     */
    public DisposableResource schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = tcd.u(run);
        // A period of zero or less means one run, not a repeat, so the task goes through submit or
        // schedule instead.
        if (period <= 0L) {
            CancellableFutureTask cancellableFutureTask = new CancellableFutureTask(decoratedRun, executor);
            try {
                Future<?> f;
                if (initialDelay <= 0) {
                    f = executor.submit(cancellableFutureTask);
                } else {
                    f = executor.schedule(cancellableFutureTask, initialDelay, unit);
                }
                cancellableFutureTask.setWorkerFuture(f);
                return cancellableFutureTask;
            } catch (RejectedExecutionException ex) {
                tcd.s(ex);
                return EmptySubscriberUtils.INSTANCE;
            }
        }

        ThreadTrackingFutureTask task = new ThreadTrackingFutureTask(decoratedRun);
        try {
            // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less,
            // which is why that case is handled above.
            Future<?> f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            tcd.s(ex);
            return EmptySubscriberUtils.INSTANCE;
        }
    }

    /**
     * Shuts down the executor without interrupting running tasks.
     */
    public void shutdown() {
        // Unlike dispose, running and already queued tasks are allowed to finish.
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }


    /**
     * Schedules the runnable without delay.
     * @param runnable the runnable to schedule.
     * @return the disposable that allows cancelling of the pending work.
     */
    @Override
    public @NonNull
    DisposableResource schedule4(@NonNull Runnable runnable) {
        // Passing a null unit works only because a zero delay takes the submit path, where unit is
        // never read.
        return scheduleTask(runnable, 0L, null);
    }
}
