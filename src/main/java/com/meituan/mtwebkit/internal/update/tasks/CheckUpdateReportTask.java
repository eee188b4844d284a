/*
 * Closes out an update check. It first lets the miss report run and takes the monitor's periodic
 * future, then waits on the update check itself. However that check ends, the finally block
 * reports its records with the WebView version and environment info, stops the monitor and marks
 * the check state finished.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.Depend;

import java.util.LinkedList;
import java.util.concurrent.ScheduledFuture;

import unnamed.BaseTask;
import unnamed.CodeHolder;
import unnamed.WebViewStats;

public class CheckUpdateReportTask extends BaseTask<Boolean> {
    @Depend
    private MTWebViewEnvInfoTask envInfoTask;

    @Depend
    private CheckUpdateTask checkUpdateTask;

    @Depend
    private MTWebViewVersionInfoTask mMTWebViewVersionInfoTask;

    private Integer webViewVersion;
    @Depend
    private CheckUpdateExternalEnvInfoTask externalEnvInfoTask;

    @Depend
    private CheckUpdateMissReportTask checkUpdateMissReportTask;

    @Depend
    private CheckUpdateMissMonitorTask checkUpdateMissMonitorTask;

    @Override
    protected Boolean execute() throws Throwable {
        checkUpdateMissReportTask.getResult();
        ScheduledFuture<?> scheduledFuture = checkUpdateMissMonitorTask.getResult();
        // If the check throws, the finally block still reports and cancels, and the exception then
        // leaves this method.
        try {
            checkUpdateTask.getResult();
        } finally {
            webViewVersion = mMTWebViewVersionInfoTask.getResult();
            // A null version is reported as 0.
            int webViewVersionInt = (webViewVersion != null) ?
                    webViewVersion : 0;
            CodeHolder externalEnvInfo = externalEnvInfoTask.getResult();
            LinkedList<BaseTask.Record> list = checkUpdateTask.getRecords();
            WebViewStats.reportCheckUpdateResult(envInfoTask.getResult(), list, webViewVersionInt, externalEnvInfo);
            // Cancelling with interrupt stops the once-a-second elapsed-time writes, then shutdown
            // ends the monitor's thread; state 1 pairs with the 0 the monitor set when it started.
            scheduledFuture.cancel(true);
            checkUpdateMissMonitorTask.shutdown();
            MTWebViewConfigManager.setCheckUpdateState(1);
        }
        return Boolean.TRUE;
    }
}
