/*
 * Limits how many of its tasks run at once on the shared executor from ExecutorManager, with
 * getMaximumPoolSize as the limit. execute either takes a slot and hands the task off wrapped in a
 * NamedRunnable, or parks it in its own FIFO queue. The listener given to each NamedRunnable frees
 * the slot and moves queued tasks out while slots remain. activeCount and queue change together
 * under lock. When reporting is enabled, a burst of submissions and a growing backlog are each
 * reported. The pool named "parallel" also schedules a keep-alive task while tasks wait.
 */
package com.sankuai.android.jarvis;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class PriorityExecutor extends ThreadPoolExecutor {

    /**
     * 5s窗口内的任务数
     */
    private final AtomicInteger windowTaskCount = new AtomicInteger();
    /**
     * 任务窗口起始时刻
     */
    private volatile long lastWindowStart;
    /**
     * 任务超溢警报次数
     */
    private volatile int overloadCount;
    /**
     * 任务堆积警报等级
     */
    private final AtomicInteger queueAlarmLevel = new AtomicInteger();
    /**
     * 当前工作线程数
     */
    private final AtomicInteger activeCount;
    /**
     * 任务执行完成的回调
     */
    private final TaskFinishedListener completionListener;
    /**
     * 此队列用来调度任务，置入此队列中的任务会在工作线程空闲时分发至实际线程池中执行。
     */
    private final LinkedBlockingQueue<Runnable> queue;
    /**
     * 任务执行时使用的线程优先级
     */
    private final Priority priority;
    /**
     * 标识是否为parallel线程池
     */
    private final boolean parallel;
    /**
     * 锁
     */
    private final Object lock = new Object();
    /**
     * 池的名称
     */
    private final String name;
    /**
     * parallel池中任务堆积时调度的定时任务
     */
    private volatile ScheduledFuture<?> keepAliveTask = null;

    public PriorityExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue, Priority priority) {
        // execute never calls super.execute, so the superclass's worker threads and this
        // SynchronousQueue stay idle; the superclass still supplies getMaximumPoolSize.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue<Runnable>());

        this.name = name;
        this.activeCount = new AtomicInteger(0);
        this.completionListener = new PoolTaskFinishedListener();
        this.queue = new LinkedBlockingQueue<>();
        this.priority = priority;
        // TextUtils.equals accepts null, and only the exact name "parallel" turns on keep-alive
        // scheduling.
        this.parallel = TextUtils.equals("parallel", name);
    }

    /**
     * 提交至线程池中
     */
    @Override
    public void execute(Runnable command) {
        // Once shut down, new tasks are dropped without any rejection handler being called.
        if (isShutdown()) {
            return;
        }

        // Counting stops for good after the first overflow report. Example: 301 calls land within
        // 5 s of the window start. The first call after the 5 s sees a count above 300, reports
        // it, and starts a fresh window without counting itself.
        if (ExecutorManager.getInstance().isReportEnabled() && overloadCount < 1) {
            if (lastWindowStart == 0) {
                lastWindowStart = SystemClock.elapsedRealtime();
            }
            if (SystemClock.elapsedRealtime() - lastWindowStart <= 1000 * 5) {
                windowTaskCount.incrementAndGet();
            } else {
                if (windowTaskCount.get() > 300) {
                    overloadCount++;
                    JarvisReporter.reportTaskOverflow(name, windowTaskCount.get());
                }
                windowTaskCount.set(0);
                lastWindowStart = SystemClock.elapsedRealtime();
            }
        }

        boolean needQueue = false;
        synchronized (lock) {
            // The non-empty check keeps FIFO order: while anything waits, a new task queues behind
            // it even if a slot is free.
            if (activeCount.get() >= getMaximumPoolSize() || !queue.isEmpty()) {
                queue.offer(command);
                needQueue = true;
            } else {
                activeCount.incrementAndGet();
            }
        }

        if (needQueue) {
            // The alarm level only rises and is never reset. At 100 queued tasks it goes from 0 to
            // 1 with one report; at 200 it goes to 2 with a second report, and there are no more
            // reports after that.
            if (ExecutorManager.getInstance().isReportEnabled() && queueAlarmLevel.get() < 2) {
                if (queueAlarmLevel.get() == 0 && queue.size() >= 100) {
                    queueAlarmLevel.incrementAndGet();
                    JarvisReporter.reportQueueBacklog(name, queue.size());
                } else if (queueAlarmLevel.get() == 1 && queue.size() >= 200) {
                    queueAlarmLevel.incrementAndGet();
                    JarvisReporter.reportQueueBacklog(name, queue.size());
                }
            }

            if (parallel && ExecutorManager.getInstance().isKeepAliveEnabled() && keepAliveTask == null) {
                synchronized (lock) {
                    // The check is repeated under the lock, so concurrent callers schedule only
                    // one keep-alive task.
                    if (keepAliveTask == null) {
                        keepAliveTask = JarvisReporter.scheduleKeepAliveTask();
                    }
                }
            }
        } else {
            dispatch(command);
        }
    }

    private void dispatch(Runnable command) {
        // The caller counts the slot under the lock before hand-off so that a burst of execute
        // calls sees the slot as taken; onFinished gives it back.
        ExecutorManager.getInstance().getExecutor().execute(new NamedRunnable(command, name, completionListener, priority));
    }

    @Override
    public List<Runnable> shutdownNow() {
        // The superclass's result is discarded. The returned list holds only the tasks still
        // waiting in queue, which are removed and never dispatched.
        super.shutdownNow();
        List<Runnable> tasks = new ArrayList<Runnable>();
        queue.drainTo(tasks);
        return tasks;
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    @Override
    public int getPoolSize() {
        // Counts taken slots, including tasks already handed to the shared executor that may not
        // have started yet.
        return activeCount.get();
    }

    @Override
    public int getActiveCount() {
        return activeCount.get();
    }

    interface TaskFinishedListener {
        void onFinished();
    }

    private class PoolTaskFinishedListener implements TaskFinishedListener {

        @Override
        public void onFinished() {

            // Frees this task's slot, then refills slots from queue one task at a time. Example:
            // with a limit of 4, all 4 slots busy and 3 tasks queued, a finish drops the count to
            // 3. One task is polled, the count goes back to 4, and the loop ends.
            activeCount.decrementAndGet();

            while (activeCount.get() < getMaximumPoolSize()) {
                Runnable task = null;
                synchronized (lock) {
                    task = queue.poll();
                    if (task != null) {
                        activeCount.incrementAndGet();
                    }
                    // Any keep-alive task is cancelled each time a queued task is taken. It is
                    // scheduled again below if the queue is still not empty.
                    if (parallel && task != null && keepAliveTask != null) {
                        keepAliveTask.cancel(true);
                        keepAliveTask = null;
                    }
                }
                // Dispatch happens outside the lock so the shared executor call does not hold it;
                // an empty poll ends the loop.
                if (task != null) {
                    dispatch(task);
                } else {
                    break;
                }
            }

            if (parallel && ExecutorManager.getInstance().isKeepAliveEnabled() && keepAliveTask == null && !queue.isEmpty()) {
                synchronized (lock) {
                    if (keepAliveTask == null) {
                        keepAliveTask = JarvisReporter.scheduleKeepAliveTask();
                    }
                }
            }
        }
    }
}
