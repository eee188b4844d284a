/*
 * Singleton entry point that validates tasks given to addTask and passes them to a
 * PollingDispatcher. The dispatcher's scheduler runs dispatch rounds, and due tasks without their
 * own executor run on this manager's scheduled pool.
 */
package com.sankuai.ng.common.polling;

import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PollingManager {


    PollingDispatcher dispatcher = new PollingDispatcher();
    private ScheduledExecutorService executor = ThreadPool.newScheduledExecutor("polling::executor");

    /**
     * In milliseconds; spaces dispatch rounds and is the lowest default interval accepted for a
     * task without cron.
     */
    private long minInterval = 1000;

    /**
     * Starts the dispatcher: one dispatch round every minInterval on the dispatcher's scheduler.
     */
    private PollingManager() {
        DispatchRunnable round = new DispatchRunnable();
        round.manager = this;
        dispatcher.getExecutor().scheduleWithFixedDelay(round, minInterval, minInterval, TimeUnit.MILLISECONDS);
    }

    /**
     * 单例获取 PollingManager
     *
     * @return PollingManager
     */
    public static PollingManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    long getMinInterval() {
        return minInterval;
    }

    /**
     * Throws IllegalArgumentException for null, a negative priority level, or a missing cron
     * expression with a default interval below minInterval. For example, default 500 without cron
     * is rejected, while a cron task is accepted whatever its default.
     */
    public void addTask(PollingTask pollingTask) {
        if (pollingTask == null) {
            throw new IllegalArgumentException("illegal argument, pollingTask is null");
        } else if (pollingTask.getPriorityLevel() < 0) {
            throw new IllegalArgumentException("illegal argument, check priority");
        } else if (StringUtils.isEmpty(pollingTask.getCronExpression()) && pollingTask.getDefaultInterval() < minInterval) {
            throw new IllegalArgumentException("illegal argument, check interval or cornString");
        } else {
            dispatcher.scheduleTask(pollingTask);
        }
    }

    ScheduledExecutorService getExecutor() {
        return executor;
    }

    private static final class SingletonHolder {
        private static final PollingManager INSTANCE = new PollingManager();
    }
}
