package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.BaseTask;

public class CheckUpdateMissMonitorTask extends BaseTask<ScheduledFuture<?>> {
    private ScheduledExecutorService executor;

    @Override
    protected ScheduledFuture<?> execute() throws Throwable {
        // State 0 marks a check as started; CheckUpdateReportTask sets it back to 1 once reporting
        // finishes.
        MTWebViewConfigManager.setCheckUpdateState(0);
        final long startTime = System.currentTimeMillis();
        // Each run creates a new single-thread executor and stores it in the field.
        executor = Jarvis.newSingleThreadScheduledExecutor("MTWebView-CheckUpdateTimeMissed");
        // Records the elapsed time every second until the report task cancels this future
        return executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The elapsed time is stored as a decimal string, so a start 2500 ms ago is stored
                // as "2500".
                MTWebViewConfigManager.setCheckUpdateElapsedTime(String.valueOf(System.currentTimeMillis() - startTime));
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the executor's thread; the report task calls it once it cancels the future.
     */
    void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
