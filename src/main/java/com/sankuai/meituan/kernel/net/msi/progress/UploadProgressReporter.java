/*
 * Turns upload byte counts into progress events and publishes them through the API context's event
 * dispatcher under a fixed event name and task id. It uses the same 100 ms throttle as the
 * download reporter, and a report marked done bypasses the throttle.
 */
package com.sankuai.meituan.kernel.net.msi.progress;

import android.os.SystemClock;

import com.meituan.network.NetworkProgressUpdateEvent;
import com.meituan.msi.log.MsiLog;

import unnamed.MsiApiContext;

public class UploadProgressReporter {

    private final String eventName;
    private final String taskId;
    private final MsiApiContext msiContext;

    private long lastReportTime;

    public UploadProgressReporter(final String eventName, final String taskId, final MsiApiContext msiContext) {
        this.eventName = eventName;
        this.taskId = taskId;
        this.msiContext = msiContext;
    }

    void reportProgress(long totalBytesWritten, long totalBytesExpectedToWrite, boolean done) {
        // With no context there is nowhere to publish, so the report is only logged.
        if (msiContext == null) {
            MsiLog.log("onProgressUpdate msiContext is null");
            return;
        }

        NetworkProgressUpdateEvent event = new NetworkProgressUpdateEvent();
        event.taskId = taskId;
        event.totalBytesWritten = totalBytesWritten;
        event.totalBytesExpectedToWrite = totalBytesExpectedToWrite;
        // The sent fields carry exactly the written values, so a listener reading either pair sees
        // the same numbers.
        event.totalBytesSent = totalBytesWritten;
        event.totalBytesExpectedToSend = totalBytesExpectedToWrite;
        // Truncating integer percent: 256 of 1024 bytes gives 25600 / 1024 = 25. A total of 0
        // yields 0 rather than a division by zero.
        event.progress = totalBytesExpectedToWrite == 0 ? 0 : totalBytesWritten * 100 / totalBytesExpectedToWrite;

        // Throttling is measured from the last publish, not the last call. Intermediate counts are
        // built but discarded inside the 100 ms window, while the done report always goes out.
        if ((Math.abs(SystemClock.elapsedRealtime() - lastReportTime) > 100) || done) {
            lastReportTime = SystemClock.elapsedRealtime();
            msiContext.getEventDispatcher().publishTo(eventName, taskId, event);
        }
    }
}
