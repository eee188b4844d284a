/*
 * PollingManager schedules this at a fixed delay, so its manager field must be set before the
 * first run.
 */
package com.sankuai.ng.common.polling;

/**
 * 分发器启用时执行一轮分发
 */
class DispatchRunnable implements Runnable {

    PollingManager manager;

    @Override
    public void run() {
        if (!manager.dispatcher.isEnabled()) {
            return;
        }
        manager.dispatcher.execute();
    }
}
