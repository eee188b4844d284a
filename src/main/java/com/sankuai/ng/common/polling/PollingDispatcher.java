/*
 * Dispatches polling tasks. PollingManager runs execute() at a fixed delay on this class's
 * scheduler. Each round walks the task list and hands every enabled task whose interval has
 * elapsed to the task's own executor or to the manager's pool, then stamps its run time. Adding
 * tasks and re-sorting are posted to the same scheduler, so the list is changed by scheduler tasks
 * like the rounds themselves. computeNextRun derives each task's timing from its cron expression
 * or its default interval.
 */
package com.sankuai.ng.common.polling;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingDispatcher extends PollingTask {

    /**
     * Ordered by next run time, then by higher priority level, and holds at most one task per
     * name.
     */
    private ArrayList<PollingTask> tasks = new ArrayList<>();
    private ScheduledExecutorService scheduler = ThreadPool.newSingleScheduledExecutor("polling::dispatch");
    private AtomicBoolean running = new AtomicBoolean(true);


    PollingDispatcher() {
    }

    @Override
    public long getDefaultInterval() {
        return PollingManager.getInstance().getMinInterval();
    }

    @Override
    public boolean isEnabled() {
        return running.get();
    }

    @Override
    public void execute() {
        for (final PollingTask task : tasks) {
            try {
                if (!task.isEnabled()) {
                    continue;
                }
                // Only the time elapsed since lastRunTime decides whether a task runs; nextRunTime
                // only orders the list. A new task without cron keeps lastRunTime 0, so it is due
                // on the first round. Math.abs also treats a last-run time that is ahead of the
                // clock by at least the interval as due.
                long intervalTime = System.currentTimeMillis() - task.getLastRunTime();
                if (Math.abs(intervalTime) < task.getInterval()) {
                    continue;
                }

                /**
                 * 先修改时间，再跑信息
                 */
                computeNextRun(task, false);
                // Stamping before submitting makes the next round measure from dispatch, not
                // completion, so a task slower than its interval can be submitted again. This also
                // refreshes the stored priority.
                task.setLastRunTime(System.currentTimeMillis());
                if (task.getExecutor() == null) {
                    PollingManager.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            task.execute();
                            // Runs on the worker thread after execute returns; an exception from
                            // execute skips it.
                            updateTask(task);
                        }
                    });
                } else {
                    task.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            task.execute();
                            updateTask(task);
                        }
                    });
                }
            } catch (Exception e) {
                // A failure in one task's checks or submission is logged, and the loop continues
                // with the next task.
                LogHelper.warn("DispatchPollingTask", "doAction error", e);
            }
        }
    }

    @Override
    protected ScheduledExecutorService getExecutor() {
        return scheduler;
    }

    void scheduleTask(final PollingTask task) {
        // Deferred onto the scheduler so that the list is only changed by scheduler tasks; a task
        // whose name matches a listed one is silently dropped.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                for (PollingTask t : tasks) {
                    if (StringUtils.isEqual(task.getName(), t.getName())) {
                        return;
                    }
                }
                computeNextRun(task, true);
                tasks.add(task);
                sortTasks();
            }
        }, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * If the stored next run time no longer equals lastRunTime plus interval, or the priority
     * level has changed since the last stamp, both are refreshed and a re-sort is queued. For
     * example, lastRunTime 10000 with interval 5000 gives next run 15000.
     */
    private void updateTask(PollingTask task) {
        if ((task.getNextRunTime() != (task.getLastRunTime() + task.getInterval()))
            || (task.getPriority() != task.getPriorityLevel())) {
            task.setNextRunTime(task.getLastRunTime() + task.getInterval());
            task.setPriority(task.getPriorityLevel());
            sortTasks();
        }
    }

    private void sortTasks() {
        // Posted with zero delay, so the sort runs as a scheduler task even when updateTask calls
        // it from a worker thread.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                Collections.sort(tasks, new Comparator<PollingTask>() {
                    @Override
                    public int compare(PollingTask task, PollingTask another) {
                        if (task.getNextRunTime() > another.getNextRunTime()) {
                            return 1;
                        }
                        if (task.getNextRunTime() < another.getNextRunTime()) {
                            return -1;
                        }
                        // Ties on next run time put the higher priority level first: with levels 7
                        // and 3 both due at 5000, 7 sorts ahead.
                        return -Integer.compare(task.getPriorityLevel(), another.getPriorityLevel());
                    }
                });
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Without cron, the interval becomes the default. On the first run, the next run time is now
     * plus a random 0 to 2999 ms when the interval exceeds 3000, else now plus the interval
     * (default 2000 gives now plus 2000). With cron, lastRunTime becomes now and the interval the
     * gap to the next fire, so the task falls due at that time.
     */
    private void computeNextRun(PollingTask task, boolean firstRun) {
        Date date = CronUtils.nextFireTime(task.getCronExpression());
        if (date == null) {
            task.setInterval(task.getDefaultInterval());
            if (firstRun) {
                task.setNextRunTime(System.currentTimeMillis() + (task.getInterval() > 3000 ? new Random(System.currentTimeMillis()).nextInt(3000)
                    : task.getInterval()));
            }
        } else {
            task.setLastRunTime(System.currentTimeMillis());
            task.setInterval(date.getTime() - System.currentTimeMillis());
            task.setNextRunTime(date.getTime());
        }
    }

    @Override
    public int getPriorityLevel() {
        return Integer.MAX_VALUE;
    }

    @Override
    public String getName() {
        return "Dispatcher";
    }
}
