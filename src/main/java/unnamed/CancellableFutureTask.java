/*
 * Runs a Runnable repeatedly on an ExecutorService: each call runs the task, then submits itself
 * again and stores the new Future in runnerFuture. dispose swaps both future slots to the shared
 * DONE sentinel and cancels whatever they held. After that, any future given to either setter is
 * cancelled at once instead of stored. The runner field records the thread currently inside call,
 * and cancellation interrupts only when the disposing thread is not that runner.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

final class CancellableFutureTask implements Callable<Void>, DisposableResource {

    // Runs the task and re-submits itself to the executor after each run.
    @Override
    public Void call() throws Exception {
        runner = Thread.currentThread();
        try {
            // If the task throws, the resubmission below is skipped, so the repetition stops and
            // the error goes to RxJavaPlugins.onError.
            task.run();
            setRunnerFuture(executor.submit(this));
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            RxJavaPlugins.onError(ex);
        }
        return null;
    }

    void setWorkerFuture(Future<?> future) {
        // The CAS loop retries when another thread changed the slot in between, and stops storing
        // once DONE has been set.
        for (; ; ) {
            Future a = workerFuture.get();
            if (a == DONE) {
                // mayInterruptIfRunning is true only when the caller is not the thread currently
                // running the task.
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (workerFuture.compareAndSet(a, future)) {
                return;
            }
        }
    }

    void setRunnerFuture(Future<?> future) {
        for (; ; ) {
            Future a = runnerFuture.get();
            if (a == DONE) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (runnerFuture.compareAndSet(a, future)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        Future a = workerFuture.getAndSet(DONE);
        if (a != null && a != DONE) {
            a.cancel(runner != Thread.currentThread());
        }

        a = runnerFuture.getAndSet(DONE);
        if (a != null && a != DONE) {
            a.cancel(runner != Thread.currentThread());
        }
    }

    CancellableFutureTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.workerFuture = new AtomicReference<>();
        this.runnerFuture = new AtomicReference<>();
        this.executor = executor;
    }

    final Runnable task;

    final AtomicReference<Future<?>> workerFuture;

    final AtomicReference<Future<?>> runnerFuture;

    final ExecutorService executor;

    Thread runner;

    /**
     * The sentinel marks a disposed slot and is compared by reference only.
     */
    static final FutureTask<Void> DONE = new FutureTask<Void>(FunctionUtils.EMPTY_RUNNABLE, null);
}
