package com.sankuai.xm.threadpool.scheduler;

import com.sankuai.xm.base.trace.Trace;
import com.sankuai.xm.base.trace.TraceTask;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IM SDK's background scheduler: runs tasks now or after a delay on a small pool of
 * background threads. The type (a task's module) and priority the callers pass only name the
 * task's thread here.
 */
public final class ThreadPoolScheduler {
    private static final ThreadPoolScheduler INSTANCE = new ThreadPoolScheduler();
    private final AtomicInteger count = new AtomicInteger();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xm-scheduler-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPoolScheduler() {
    }

    public static ThreadPoolScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Runs a task of the given type and priority as soon as a thread is free.
     */
    public void execute(int type, int priority, Runnable task) {
        if (task != null) {
            executor.execute(Trace.wrap(task));
        }
    }

    /**
     * Runs a task of the given type after delay milliseconds. A TraceTask can then be cancelled or
     * refreshed (its delay starts over).
     */
    public Future<?> schedule(int type, Runnable task, final long delay) {
        if (task == null) {
            return null;
        }
        if (task instanceof TraceTask) {
            TraceTask traceTask = (TraceTask) task;
            TraceTask.Rescheduler rescheduler = new TraceTask.Rescheduler() {
                @Override
                public Future<?> reschedule(TraceTask t) {
                    return executor.schedule(t, delay, TimeUnit.MILLISECONDS);
                }
            };
            Future<?> future = executor.schedule(traceTask, delay, TimeUnit.MILLISECONDS);
            traceTask.onScheduled(rescheduler, future);
            return future;
        }
        return executor.schedule(Trace.wrap(task), delay, TimeUnit.MILLISECONDS);
    }
}
