/*
 * Runs repeating tasks on one dedicated scheduler thread. Each task reschedules itself after a
 * fixed delay for as long as its run method returns true. The futures map holds the latest pending
 * future for each task, so cancel can stop it between runs.
 */
package com.meituan.snare;

import com.meituan.android.common.metricx.helpers.ScheduleRunnableDelegate;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class LoopTaskScheduler {
    private static final LoopTaskScheduler INSTANCE = new LoopTaskScheduler();
    /**
     * With a single thread, scheduled tasks never run at the same time as each other.
     */
    private final ScheduledExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("snare_loop_task");
    private final ConcurrentHashMap<LoopTask, ScheduledFuture<?>> futures = new ConcurrentHashMap<>(16);

    private LoopTaskScheduler() {

    }

    interface LoopTask {
        //return true继续执行（每次时间间隔由实现类确定），false从此任务列表中删除
        boolean run();
    }

    void schedule(final long delay, final LoopTask task) {
        //除第一次外，以delay为间隔执行task
        Runnable rescheduler = new Runnable() {
            @Override
            public void run() {
                if (task.run()) {
                    ScheduledFuture<?> future = executor.schedule(new ScheduleRunnableDelegate(this), delay, TimeUnit.MILLISECONDS);
                    // The map entry is replaced on every run, so it always points at the next
                    // pending run that cancel should stop.
                    futures.put(task, future);
                } else {
                    cancel(task);
                }
            }
        };
        //第一次不等待立刻执行
        ScheduledFuture<?> future = executor.schedule(new ScheduleRunnableDelegate(rescheduler), 0, TimeUnit.MILLISECONDS);
        futures.put(task, future);
    }

    //提前取消未来的loop任务
    void cancel(final LoopTask task) {
        ScheduledFuture future = futures.get(task);
        if (future != null) future.cancel(true);
        futures.remove(task);
    }

    public static LoopTaskScheduler getInstance() {
        return INSTANCE;
    }
}
