/*
 * Polling task that drives the device heartbeat: while enabled, each execute calls
 * DeviceManager.pingAlive with the current interval. The interval is kept in seconds and converted
 * to milliseconds for the polling framework, which is given a dedicated scheduled executor through
 * getExecutor. DeviceManager pauses or resumes the task with setPolling and changes its period
 * with setHeartBeatInterval.
 */
package com.sankuai.ng.component.devicesdk;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.polling.PollingTask;
import com.sankuai.ng.common.threadpool.ThreadPool;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class HeartBeatTask extends PollingTask {
    private int heartBeatInterval = 10;
    /**
     * Starts enabled; AtomicBoolean makes a change made in one thread visible to the thread that
     * calls isEnabled.
     */
    private AtomicBoolean polling = new AtomicBoolean(true);
    private ScheduledExecutorService executor;

    public HeartBeatTask() {
        executor = ThreadPool.newScheduledExecutor("DeviceSdkHeartBeatTask");
    }

    @Override
    public long getDefaultInterval() {
        // Converts seconds to milliseconds: the default 10 gives 10000.
        return heartBeatInterval * 1000;
    }

    @Override
    public boolean isEnabled() {
        return polling.get();
    }

    @Override
    public void execute() {
        LogHelper.monitor("HeartBeatTask", "[doAction]");
        // Passes the interval in effect at this tick so pingAlive can detect a period sent by the
        // server that differs from it.
        DeviceManager.getInstance().pingAlive(heartBeatInterval);
    }

    public void setHeartBeatInterval(int heartBeatInterval) {
        LogHelper.monitor("HeartBeatTask", "[setHeartBeatInterval] " + heartBeatInterval);
        this.heartBeatInterval = heartBeatInterval;
    }

    public void setPolling(boolean isPolling) {
        LogHelper.monitor("HeartBeatTask", "[setPolling] isPolling : " + isPolling);
        polling.set(isPolling);
    }

    @Override
    protected ScheduledExecutorService getExecutor() {
        return executor;
    }

    @Override
    public int getPriorityLevel() {
        return 90;
    }

    @Override
    public String getName() {
        return "DeviceSdkHeartBeatTaskTag";
    }
}
