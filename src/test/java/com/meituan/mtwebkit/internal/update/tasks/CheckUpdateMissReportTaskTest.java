package com.meituan.mtwebkit.internal.update.tasks;

import static org.junit.Assert.assertEquals;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A check that started and never finished is reported as missed by the next update run, and only by that run.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateMissReportTaskTest {

    @Test
    public void aMissedCheckIsReportedOnce() {
        // The last check started (state 0) and never got to its report.
        MTWebViewConfigManager.setCheckUpdateState(0);
        MTWebViewConfigManager.setCheckUpdateElapsedTime("2500");

        // Two later update runs, each with its own task.
        new CheckUpdateMissReportTask().getResult();
        new CheckUpdateMissReportTask().getResult();

        int reported = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTWebViewStats")) {
            if (item.msg.startsWith("checkUpdateMiss 2500")) {
                reported++;
            }
        }
        assertEquals(1, reported);
    }
}
