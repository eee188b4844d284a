/*
 * Turns download byte counts into progress events and publishes them through the API context's
 * event dispatcher under a fixed event name and task id. Reports are throttled to roughly one per
 * 100 ms, but a report marked done is always published.
 */
package com.sankuai.meituan.kernel.net.msi.progress;

import android.os.SystemClock;

import com.meituan.network.NetworkProgressUpdateEvent;
import com.meituan.msi.log.MsiLog;

import unnamed.MsiApiContext;

public class DownloadProgressReporter {

    private final String eventName;
    private final String taskId;
    private final MsiApiContext msiContext;

    private long lastReportTime;

    public DownloadProgressReporter(final String eventName, final String taskId, final MsiApiContext msiContext) {
        this.eventName = eventName;
        this.taskId = taskId;
        this.msiContext = msiContext;
    }

    void reportProgress(long totalBytesWritten, long totalBytesExpectedToWrite, boolean done) {
        // Without a context there is no dispatcher, so the report is logged and dropped.
        if (msiContext == null) {
            MsiLog.log("onProgressUpdate msiContext is null");
            return;
        }

        NetworkProgressUpdateEvent event = new NetworkProgressUpdateEvent();
        event.taskId = taskId;
        event.totalBytesWritten = totalBytesWritten;
        event.totalBytesExpectedToWrite = totalBytesExpectedToWrite;
        // The percentage is integer division and truncates: 1500 of 4000 bytes gives 150000 / 4000
        // = 37. An expected total of 0 gives 0 instead of dividing by zero.
        event.progress = totalBytesExpectedToWrite == 0 ? 0 : totalBytesWritten * 100 / totalBytesExpectedToWrite;

        // lastReportTime starts at 0 and is compared with time since boot, so an early call is not
        // held back by any earlier report. Calls within 100 ms of the last publish are skipped
        // unless done is set, so the final report is never throttled away.
        if ((Math.abs(SystemClock.elapsedRealtime() - lastReportTime) > 100) || done) {
            lastReportTime = SystemClock.elapsedRealtime();
            msiContext.getEventDispatcher().publishTo(eventName, taskId, event);
        }
    }
}
