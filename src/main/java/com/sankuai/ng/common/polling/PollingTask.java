/*
 * Base class for polling tasks. Subclasses supply the name, priority level, enabled flag and work,
 * plus either a cron expression or a default interval, while the package-private fields hold the
 * scheduling state that PollingDispatcher reads and writes.
 */
package com.sankuai.ng.common.polling;

import java.util.concurrent.ScheduledExecutorService;

public abstract class PollingTask implements Pollable {

    private long lastRunTime = 0;

    private long nextRunTime = 0;
    private int priority = 0;
    private long interval = 0;

    final long getInterval() {
        return interval;
    }

    final void setInterval(long interval) {
        this.interval = interval;
    }

    final long getLastRunTime() {
        return lastRunTime;
    }

    /**
     * Also snapshots the current priority level, which updateTask compares against to detect a
     * changed level.
     */
    final void setLastRunTime(long lastRunTime) {
        this.lastRunTime = lastRunTime;
        this.priority = getPriorityLevel();
    }

    final long getNextRunTime() {
        return nextRunTime;
    }

    final void setNextRunTime(long nextRunTime) {
        this.nextRunTime = nextRunTime;
    }

    final int getPriority() {
        return priority;
    }

    final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 需要在指定线程池中执行的Task重写这个函数，返回其Executor
     * 返回null时使用PollingManager的默认Executor
     */
    protected ScheduledExecutorService getExecutor() {
        return null;
    }

    /**
     * A zero default is rejected by addTask unless a cron expression is given.
     */
    public long getDefaultInterval() {
        return 0;
    }

    public String getCronExpression() {
        return "";
    }
}
