/*
 * Reports a missed update check, using the environment info from one dependency and the external
 * environment info from the other, plus the missed time and last check info held by the config
 * manager.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.Depend;

import unnamed.BaseTask;
import unnamed.CodeHolder;
import unnamed.WebViewStats;

public class CheckUpdateMissReportTask extends BaseTask<Boolean> {

    @Depend
    private CheckUpdateExternalEnvInfoTask externalEnvInfoTask;

    @Depend
    private MTWebViewEnvInfoTask envInfoTask;

    @Override
    protected Boolean execute() throws Throwable {
        // Only a state of 0 triggers a report; setting it to 1 afterwards keeps later runs from
        // reporting again while it stays 1.
        if (MTWebViewConfigManager.getCheckUpdateMissState() == 0) {
            CodeHolder externalEnvInfo = externalEnvInfoTask.getResult();
            WebViewStats.reportCheckUpdateMiss(envInfoTask.getResult()
                    , MTWebViewConfigManager.getCheckUpdateMissedTime(), MTWebViewConfigManager.getLastCheckUpdateInfo(), externalEnvInfo);
            MTWebViewConfigManager.setCheckUpdateMissState(1);
        }
        // The result is TRUE whether or not anything was reported.
        return Boolean.TRUE;
    }
}
