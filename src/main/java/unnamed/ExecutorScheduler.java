/*
 * Runs scheduler work on a caller-supplied Executor, choosing a path by what the executor
 * supports. A ScheduledExecutorService handles delays and fixed-rate repeats itself, an
 * ExecutorService gets submit with a Future, and a plain Executor gets execute, with delays timed
 * by DIRECT_SCHEDULER and the work then handed back to this executor. Workers queue their tasks
 * and drain them one at a time, in queue order, through a single run on the executor. delayErrors
 * chooses InterruptibleTask, which interrupts its running thread on dispose, over DisposableTask,
 * which only sets a flag. Rejected submissions go to RxJavaPlugins.onError and return
 * EmptyDisposable.INSTANCE.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorScheduler extends Scheduler2 {
    @NonNull
    final Executor executor;
    final boolean delayErrors;
    /**
     * Timer used only when the executor cannot delay tasks itself; when it fires, the work is
     * handed back to this scheduler's executor.
     */
    static final Scheduler2 DIRECT_SCHEDULER = Schedulers2.directScheduler();

    public ExecutorScheduler(@NonNull Executor executor,boolean delayErrors) {
        this.executor = executor;
        this.delayErrors = delayErrors;

    }

    @NonNull
    @Override
    public Scheduler2.Worker createWorker() {
        // Each call makes a new worker with its own queue and composite, sharing this scheduler's
        // executor and delayErrors.
        return new ExecutorWorker(this.executor,this.delayErrors);
    }

    @NonNull
    @Override
    public Disposable schedule2(@NonNull Runnable run, long delay, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        Disposable task;
        if(this.executor instanceof ScheduledExecutorService) {
            try{
                RunnableTask2 runnableTask2 = new RunnableTask2(decoratedRun);
                Future<?> f = ((ScheduledExecutorService)this.executor).schedule(runnableTask2,delay,unit);
                runnableTask2.setFuture(f);
                task = runnableTask2;
                return task;
            }catch (RejectedExecutionException e){
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }else {
            // Two-stage path: the timer fires SchedulerRunnable, which submits the work to this
            // executor via scheduleDirect. timedDisposable gets the timer's disposable and
            // directDisposable gets the executor's, so disposing the returned ScheduledRunnable
            // reaches both stages.
            ScheduledRunnable  scheduledRunnable = new ScheduledRunnable(decoratedRun);
            Disposable disposable = DIRECT_SCHEDULER.schedule2(new SchedulerRunnable(scheduledRunnable),delay,unit);
            scheduledRunnable.timedDisposable.replace(disposable);
            return scheduledRunnable;
        }
    }

    final  class SchedulerRunnable implements Runnable {
        private final ScheduledRunnable task;

        SchedulerRunnable(ScheduledRunnable task) {
            this.task = task;
        }


        @Override
        public void run() {
            ScheduledRunnable s = this.task;
            // Uses ExecutorScheduler.this, which is why this class is not static: the delayed work
            // is resubmitted through the enclosing scheduler's scheduleDirect.
            s.directDisposable.replace(ExecutorScheduler.this.scheduleDirect(s));
        }
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        try {
            if (this.executor instanceof ExecutorService) {
                RunnableTask2 task = new RunnableTask2(decoratedRun);
                task.setFuture(((ExecutorService) this.executor).submit(task));
                return task;
            } else if(this.delayErrors) {
                // A null parent is passed here, so finishing or disposing this task notifies no
                // composite.
                ExecutorWorker.InterruptibleTask interruptibleTask = new ExecutorWorker.InterruptibleTask(decoratedRun,null);
                this.executor.execute(interruptibleTask);
                return interruptibleTask;
            } else {
                ExecutorWorker.DisposableTask disposableTask = new ExecutorWorker.DisposableTask(decoratedRun);
                this.executor.execute(disposableTask);
                return disposableTask;
            }
        } catch(RejectedExecutionException e) {
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE ;
        }
    }

    @NonNull
    @Override
    public Disposable schedulePeriodically(@NonNull Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // Only a ScheduledExecutorService repeats the task itself; any other executor falls back
        // to Scheduler2's own periodic scheduling.
        if(this.executor instanceof ScheduledExecutorService) {
            Runnable run = RxJavaPlugins.onSchedule(runnable);

            try {
                ThreadTrackingFutureTask task = new ThreadTrackingFutureTask(run);
                task.setFuture(((ScheduledExecutorService)this.executor).scheduleAtFixedRate(task,initialDelay,period,unit));
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        } else {
            return super.schedulePeriodically(runnable,initialDelay,period,unit);
        }
    }


    /**
     * Holds the delayed runnable in its AtomicReference; null means it has run or been disposed,
     * which makes a second run a no-op.
     */
    static final class ScheduledRunnable extends AtomicReference<Runnable> implements Runnable, Disposable {
        final SwappableDisposable timedDisposable;
        final SwappableDisposable directDisposable;
        private static final long serialVersionUID = -4101336210206799084L;

        ScheduledRunnable(Runnable r) {
            super(r);
            this.timedDisposable = new SwappableDisposable();
            this.directDisposable = new SwappableDisposable();
        }

        @Override
        public void run() {
            //延迟的Runnable
            Runnable r = this.get();
            if (r != null) {
                try {
                    r.run();
                } finally {
                    // Both holders then get DisposableHelper.DISPOSED through lazySet instead of
                    // being disposed, since the work they guard has finished.
                    this.lazySet(null);
                    this.timedDisposable.lazySet(DisposableHelper.DISPOSED);
                    this.directDisposable.lazySet(DisposableHelper.DISPOSED);
                }
            }
        }

        @Override
        public void dispose() {
            // getAndSet(null) lets only the first dispose before completion release the timer and
            // executor stages.
            if (this.getAndSet(null) != null) {
                this.timedDisposable.dispose();
                this.directDisposable.dispose();
            }
        }
    }


    public static final class ExecutorWorker extends Scheduler2.Worker implements Runnable {
        final Executor executor;
        final LinkedQueue<Runnable> queue;
        final boolean delayErrors;
        /**
         * wip counts schedule4 calls the drain loop has not yet accounted for; the call that moves
         * it from 0 submits this worker to the executor.
         */
        final AtomicInteger wip = new AtomicInteger();
        final CompositeDisposable2 compositeDisposable = new CompositeDisposable2();
        volatile boolean disposed;


        public ExecutorWorker(Executor executor, boolean delayErrors) {
            this.executor = executor;
            this.queue = new LinkedQueue<Runnable>();
            this.delayErrors = delayErrors;
        }

        @NonNull
        @Override
        public Disposable schedule4(@NonNull Runnable run) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
                Disposable task;
                if (this.delayErrors) {
                    InterruptibleTask interruptibleTask = new InterruptibleTask(decoratedRun, this.compositeDisposable);
                    this.compositeDisposable.add(interruptibleTask);
                    task = interruptibleTask;
                } else {
                    DisposableTask disposableTask = new DisposableTask(decoratedRun);
                    task = disposableTask;
                }

                ((LinkedQueue) this.queue).offer(task);
                // Only the 0-to-1 transition starts a drain. Example: three quick calls see 0, 1
                // and 2, so only the first calls execute(this), and that drain picks up all three
                // tasks.
                if (this.wip.getAndIncrement() == 0) {
                    try {
                        this.executor.execute(this);
                    } catch (RejectedExecutionException e) {
                        // A rejected drain leaves the worker unusable: it is marked disposed and
                        // the queued tasks are dropped.
                        this.disposed = true;
                        this.queue.clear();
                        RxJavaPlugins.onError(e);
                        return EmptyDisposable.INSTANCE;
                    }
                }

                return task;
            }
        }

        @NonNull
        @Override
        public Disposable scheduleTask(@NonNull Runnable run, long delay , @NonNull TimeUnit unit) {
            if(delay <= 0L) {
                return this.schedule4(run);
            } else if(this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {

                // result starts out holding old, and old gets modifyTask once that is scheduled.
                // When the delay passes, DelayedRunnable swaps result's content for the schedule4
                // disposable, so disposing result reaches the timer before it fires and the queued
                // task after.
                SwappableDisposable old = new SwappableDisposable();
                SwappableDisposable result = new SwappableDisposable(old);
                ScheduledTask modifyTask = new ScheduledTask(
                        new DelayedRunnable(
                                result,
                                RxJavaPlugins.onSchedule(run)),this.compositeDisposable);
                this.compositeDisposable.add(modifyTask);
                if(this.executor instanceof ScheduledExecutorService) {
                    try {
                        // modifyTask is cast to Callable to pick the schedule(Callable, ...)
                        // overload.
                        modifyTask.setFuture(((ScheduledExecutorService)this.executor).schedule((Callable)modifyTask,delay,unit));
                    } catch (RejectedExecutionException e) {
                        this.disposed = true;
                        RxJavaPlugins.onError(e);
                        return EmptyDisposable.INSTANCE;
                    }
                } else {
                    Disposable d = DIRECT_SCHEDULER.schedule2(modifyTask,delay,unit);
                    // Without a scheduling executor, the timer's disposable is wrapped as the
                    // task's Future.
                    modifyTask.setFuture(new DisposableFuture(d));
                }
                old.replace(modifyTask) ;
                return result;
            }
        }

        @Override
        public void dispose() {
            if(!this.disposed) {
                this.disposed = true;
                this.compositeDisposable.dispose();
                // A zero wip means no drain is running, so the queue is cleared here; otherwise
                // the running drain sees disposed and clears it.
                if(this.wip.getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public void run() {
            LinkedQueue<Runnable> queue = this.queue;
            // missed is how many wip increments this pass accounts for. Example: wip reaches 3
            // while draining. When the queue runs empty, addAndGet(-1) returns 2, and the next
            // empty poll subtracts 2 to reach 0, so the drain exits.
            int missed = 1;
            outer:
            while (!this.disposed) {
                do {
                    Runnable run = queue.poll();
                    if (run == null) {
                        // Tasks queued after dispose are dropped rather than run.
                        if (this.disposed) {
                            queue.clear();
                            return;
                        }

                        missed = this.wip.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        continue outer;
                    }
                    run.run();
                } while (!this.disposed);
                queue.clear();
                return;
            }

            queue.clear();
        }

        final class DelayedRunnable implements Runnable {
            // 一个Swappabledisposable 和一个Runnable组成
            private final SwappableDisposable timer;
            private final Runnable task;

            DelayedRunnable(final SwappableDisposable timer , Runnable task) {
                this.timer = timer;
                this.task = task;
            }

            @Override
            public void run() {
                // Runs when the delay elapses: queues the task on this worker and points the timer
                // holder at the queued task's disposable.
                this.timer.replace(ExecutorWorker.this.schedule4(this.task));
            }
        }
        static final class InterruptibleTask extends AtomicInteger implements Runnable, Disposable {
            final Runnable task;
            /**
             * notifyParent hands the task to parent.isPending once it reaches state 2 or 4; the
             * worker passes its composite as parent, and scheduleDirect passes null.
             */
            final RequestFilter parent;
            volatile Thread runner;
            private static final long serialVersionUID = -3603436687413320876L;


            // State: 0 ready, 1 running, 2 finished, 3 interrupting, 4 interrupted or disposed
            InterruptibleTask(Runnable task, RequestFilter parent) {
                this.task = task;
                this.parent = parent;
            }

            void notifyParent() {
                RequestFilter parent = this.parent;
                if (parent != null) {
                    parent.isPending(this);
                }
            }

            @Override
            public void dispose() {
                while(true) {
                    int s;
                    while((s = this.get()) < 2) {
                        //dispose()使用自旋的机制保证线程进入DISPOSED状态
                        if (s == 0) {
                            // A CAS failure means run or another dispose changed the state, so the
                            // loop rereads it; a ready task goes straight to 4 and never runs.
                            if (!this.compareAndSet(0, 4)) {
                                continue;
                            }

                            this.notifyParent();
                        } else {
                            if (!this.compareAndSet(1, 3)) {
                                continue;
                            }
                            // While the state is 3, run waits as the runner thread is interrupted;
                            // setting 4 releases it.
                            Thread t = this.runner;
                            if (t != null) {
                                t.interrupt();
                                this.runner = null;
                            }

                            this.set(4);
                            this.notifyParent();
                        }

                        return;
                    }

                    return;
                }
            }

            @Override
            public void run() {
                if (this.get() == 0) {
                    // runner is published before the 0-to-1 CAS so that a dispose which then moves
                    // the state from 1 to 3 can interrupt this thread.
                    this.runner = Thread.currentThread();
                    if (this.compareAndSet(0, 1)) {
                        try {
                            this.task.run();
                        } catch (Throwable ex) {
                            this.runner = null;
                            // A failed 1-to-2 CAS means dispose is interrupting. The thread waits
                            // for state 4, then clears the interrupt flag so it does not leak into
                            // the executor's next task; the exception is rethrown either way.
                            if (!this.compareAndSet(1, 2)) {
                                while(this.get() == 3) {
                                    Thread.yield();
                                }

                                Thread.interrupted();
                            } else {
                                this.notifyParent();
                            }
                            throw ex;
                        }
                        this.runner = null;
                        if (this.compareAndSet(1, 2)) {
                            this.notifyParent();
                        } else {
                            while(this.get() == 3) {
                                Thread.yield();
                            }

                            Thread.interrupted();
                        }
                    } else {
                        this.runner = null;
                    }
                }

            }
        }

        /**
         * The flag becomes true once the task has run or been disposed; dispose only sets it, so a
         * task already running is not stopped.
         */
        static final class DisposableTask extends AtomicBoolean implements Runnable, Disposable {
            private static final long serialVersionUID = -2421395018820541164L;
            final Runnable task;

            DisposableTask(Runnable task) {
                this.task = task;
            }

            @Override
            public void run() {
                if (!this.get()) {
                    try {
                        this.task.run();
                    } finally {
                        this.lazySet(true);
                    }

                }
            }

            @Override
            public void dispose() {
                this.lazySet(true);
            }
        }

    }
}
