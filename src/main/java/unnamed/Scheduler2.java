/*
 * Base scheduler that runs tasks through a new Worker created for each call. A one-shot task is
 * wrapped in ScheduledRunnable, which releases its worker after running. A periodic task is
 * wrapped in DisposableRunnable, which disposes the worker on failure or on dispose.
 * Worker.schedule3 builds repetition from one-shot scheduleTask calls: PeriodicTask reschedules
 * itself after each run. Times come from System.currentTimeMillis converted to the requested unit,
 * and a clock jump beyond driftToleranceNanos makes the repetition rebase its schedule.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler2 {

    /**
     * Read once at class load from the system property rx2.scheduler.drift-tolerance, in minutes
     * with default 15, so the default becomes 900,000,000,000 ns.
     */
    static final long driftToleranceNanos;

    static {
        driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    @NonNull
    public abstract Worker createWorker();

    public long now(@NonNull TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @NonNull
    public DisposableResource scheduleDirect(@NonNull Runnable run) {
        // Same as schedule2 with a zero delay in nanoseconds.
        return schedule2(run, 0L, TimeUnit.NANOSECONDS);
    }

    @NonNull
    public DisposableResource schedule2(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        // A fresh worker per call, owned by the returned ScheduledRunnable, which disposes or
        // shuts it down when the task finishes or is disposed.
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);

        w.scheduleTask(sr, delay, unit);

        return sr;
    }


    @NonNull
    public DisposableResource schedulePeriodically(@NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        DisposableRunnable periodicTask = new DisposableRunnable(decoratedRun, w);

        DisposableResource d = w.schedule3(periodicTask, initialDelay, period, unit);

        // When the worker answers with EmptySubscriberUtils.INSTANCE (compared by identity), that
        // instance is returned instead of the wrapper.
        if (d == EmptySubscriberUtils.INSTANCE) {
            return d;
        }

        return periodicTask;
    }



    static final class ScheduledRunnable implements DisposableResource, Runnable {

        @NonNull
        final Runnable decoratedRunnable;

        @NonNull
        final Worker worker;

        @Nullable
        Thread thread;

        ScheduledRunnable(@NonNull Runnable decoratedRunnable, @NonNull Worker worker) {
            this.decoratedRunnable = decoratedRunnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // The running thread is recorded so dispose can tell whether it is being called from
            // inside the task itself.
            this.thread = Thread.currentThread();
            try {
                decoratedRunnable.run();
            } finally {
                // The finally block releases the worker whether the task returns or throws; the
                // thread is cleared afterwards.
                dispose();
                this.thread = null;
            }
        }

        @Override
        public void dispose() {
            // From the task's own thread an ExecutorWorker is shut down; any other caller or
            // worker type gets a plain dispose.
            if (thread == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ((ExecutorWorker)worker).shutdown();
            } else {
                worker.dispose();
            }
        }
    }

    static final class DisposableRunnable implements DisposableResource, Runnable {

        @NonNull
        final Runnable decoratedRunnable;

        @NonNull
        final Worker worker;

        volatile boolean disposed;

        DisposableRunnable(@NonNull Runnable decoratedRunnable, @NonNull Worker worker) {
            this.decoratedRunnable = decoratedRunnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Once dispose has set the flag, later runs do nothing.
            if (disposed) {
                return;
            }

            try {
                decoratedRunnable.run();
            } catch (Throwable ex) {
                // On failure the error is reported and the worker disposed, then the throwable is
                // rethrown through AtomicReferenceHelper.wrapOrThrow.
                Exceptions2.report(ex);
                worker.dispose();
                throw AtomicReferenceHelper.wrapOrThrow(ex);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }
    }


    public abstract static class Worker implements DisposableResource {

        @NonNull
        public DisposableResource schedule4(@NonNull Runnable run) {
            return scheduleTask(run, 0L, TimeUnit.NANOSECONDS);
        }

        @NonNull
        public abstract DisposableResource scheduleTask(@NonNull Runnable run, long delay, @NonNull TimeUnit unit);

        @NonNull
        public DisposableResource schedule3(@NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {

            // first will hold the disposable of the initial scheduling. sd wraps it and is what
            // callers get back, and PeriodicTask replaces sd's content with each newly scheduled
            // run.
            final SwappableDisposable first = new SwappableDisposable();

            final SwappableDisposable sd = new SwappableDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // Absolute start of the first run; for example, now 1,000 ns plus an initial delay of
            // 500 ns gives 1,500 ns.
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);


            PeriodicTask task = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);

            DisposableResource d = scheduleTask(task, initialDelay, unit);

            if (d == EmptySubscriberUtils.INSTANCE) {
                return d;
            }

            // Filled only after scheduleTask returns, because the disposable doesn't exist before
            // that.
            first.replace(d);

            return sd;
        }

        public long now(@NonNull TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }


        final class PeriodicTask implements Runnable {
            @NonNull
            final Runnable decoratedRun;

            final long periodInNanoseconds;
            @NonNull
            final SwappableDisposable tasks;
            /**
             * count is the number of periods counted from startInNanoseconds; lastNowNanoseconds
             * is the clock at the previous run, used to spot jumps.
             */
            long count;
            long lastNowNanoseconds;
            long startInNanoseconds;

            PeriodicTask(long firstStartInNanoseconds, @NonNull Runnable decoratedRun, long firstNowNanoseconds, @NonNull SwappableDisposable tasks, long periodInNanoseconds) {
                this.decoratedRun = decoratedRun;
                this.tasks = tasks;
                this.periodInNanoseconds = periodInNanoseconds;
                lastNowNanoseconds = firstNowNanoseconds;
                startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                decoratedRun.run();

                // Rescheduling stops once sd is disposed, which is how disposing the value
                // returned by schedule3 ends the repetition.
                if (!tasks.isDisposed()) {
                    long nextTick;
                    long nextNow = now(TimeUnit.NANOSECONDS);

                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nextNow + driftToleranceNanos < lastNowNanoseconds || nextNow >= lastNowNanoseconds + periodInNanoseconds + driftToleranceNanos) {
                        nextTick = nextNow + periodInNanoseconds;
                        /*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    } else {
                        // The normal case stays on a grid anchored at the first start. For
                        // example, start 1,500, period 100 and count now 3 give nextTick 1,800;
                        // with nextNow 1,790 the delay is 10, so run time does not accumulate as
                        // drift.
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    }
                    lastNowNanoseconds = nextNow;

                    long delay = nextTick - nextNow;
                    // If a run overran, the delay is negative and is passed to scheduleTask as it
                    // is.
                    tasks.replace(scheduleTask(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }
}
