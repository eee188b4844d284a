/*
 * Dispatches queued traffic messages on a scheduled executor. Record messages go to
 * TrafficRecordManager and detail messages go to TrafficReportManager. A message that arrives
 * before an app context exists, or that carries no record, is dropped.
 */
package com.meituan.metrics.traffic;

import android.content.Context;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.ScheduledExecutorService;

import com.meituan.metrics.traffic.report.TrafficReportManager;

import unnamed.ContextProvider;
import unnamed.ScheduledMessageHandler;

public class TrafficRecordProcessHandler extends ScheduledMessageHandler {
    /**
     * A marker for methods that is kept only in source, so it has no effect at runtime.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrafficRecordProcessThread {
    }

    TrafficRecordProcessHandler(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
    }

    @Override
    public void handleMessage(ScheduledMessageHandler.Message message) {
        // Without a context the message is discarded, not retried.
        Context context = ContextProvider.getInstance().getContext();
        if (context == null) {
            return;
        }
        TrafficRecord trafficRecord = (TrafficRecord) message.obj;
        if (trafficRecord == null) return;
        int i = message.what;
        switch (i) {
            // Both codes take the same path, and the code is passed through as the third argument
            // of processRecord.
            case 1000:
            case 1001:
                TrafficRecordManager.getInstance().processRecord(context, trafficRecord, i);
                break;
            case 1002:
                // For code 1002, a record without detail is skipped.
                if (trafficRecord.detail != null) {
                    TrafficReportManager.getInstance().reportDetail(trafficRecord);
                }
                break;
            default:
                break;
        }
    }

}
