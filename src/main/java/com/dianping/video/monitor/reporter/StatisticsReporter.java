/*
 * Turns a ReportData into a ten-entry map of short keys and writes it as a system check event to a
 * fixed Statistics channel and event id. report catches any Exception, so a failing report, such
 * as one whose event code is null, is logged instead of thrown to the caller.
 */
package com.dianping.video.monitor.reporter;

import com.dianping.video.log.CodeLogManager;
import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter implements ReportSink {

    @Override
    public void report(ReportData reportdate) {
        try {
            if (reportdate == null) {
                CodeLogManager.getInstance().debug(StatisticsReporter.class, "report date failure : reportdate == null");
                return;
            }
            sendToStatistics(buildParams(reportdate));
        } catch (Exception e) {
            e.printStackTrace();
            CodeLogManager.getInstance().debug(StatisticsReporter.class, "report date failure : " + e.getMessage());
        }
    }

    /**
     * Builds an anonymous HashMap subclass filled in its instance initializer, so the parameter
     * must be final to be read inside it; numbers are boxed as Long or Integer according to each
     * getter's type.
     */
    private Map<String, Object> buildParams(final ReportData reportdate) {
        return new HashMap<String, Object>() {
            {
                put("tid", reportdate.getTraceId());
                put("ts", reportdate.getTimestamp());
                put("et", reportdate.getEventType());
                put("ec", reportdate.getEventCode().getCode());
                put("ovd", reportdate.getOriginalVideoDuration());
                put("tvd", reportdate.getTranscodedVideoDuration());
                put("tct", reportdate.getTranscodeCostTime());
                put("sct", reportdate.getSessionCostTime());
                put("apt", reportdate.getAudioProcessTime());
                put("wmt", reportdate.getWriteMuxerTime());
            }
        };
    }

    /**
     * 上报业务指标到statistics平台
     */
    public static void sendToStatistics(Map<String, Object> param) {
        // The method is public and static, so this check also guards direct callers; a map from
        // buildParams always has ten entries and passes it.
        if (param == null || param.isEmpty()) {
            CodeLogManager.getInstance().debug(StatisticsReporter.class, "report date failure : param == null || param.isEmpty");
            return;
        }
        Statistics.getChannel("dianping_nova").writeSystemCheck("", "b_dianping_nova_video_transcode_sc", param);
    }
}
