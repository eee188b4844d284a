package com.sankuai.xm.base.trace;

import java.util.concurrent.Future;

/**
 * A task that runs under the trace context of the thread that created it. Once scheduled it can
 * be cancelled, or refreshed: its delay starts over.
 */
public abstract class TraceTask implements Runnable {
    private final DishPurchaseType context = Trace.currentContext();
    private volatile boolean cancelled;
    private Rescheduler rescheduler;
    private Future<?> future;

    /**
     * The work of the task.
     */
    public abstract void doRun();

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        Trace.runIn(context, new Runnable() {
            @Override
            public void run() {
                doRun();
            }
        });
    }

    /**
     * Stops the task from running, if it has not run yet.
     */
    public synchronized void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    /**
     * Starts the task's delay over, as if it were scheduled now; does nothing once cancelled or
     * when it was not scheduled with a delay.
     */
    public synchronized void refresh() {
        if (cancelled || rescheduler == null) {
            return;
        }
        if (future != null) {
            future.cancel(false);
        }
        future = rescheduler.reschedule(this);
    }

    /**
     * Called by the scheduler that holds the task: how to schedule it again, and its pending run.
     */
    public synchronized void onScheduled(Rescheduler rescheduler, Future<?> future) {
        this.rescheduler = rescheduler;
        this.future = future;
    }

    /**
     * Schedules a task again with the delay it was first given.
     */
    public interface Rescheduler {
        Future<?> reschedule(TraceTask task);
    }
}
