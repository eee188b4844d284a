/*
 * Reports video transcode results as a system check on a fixed statistics channel: report turns a
 * TranscodeReportData into a map of ten fields and passes it to reportToChannel. Null data, an
 * empty map and any exception while building or sending are logged through LogManager instead of
 * being thrown.
 */
package unnamed;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

public class VideoTranscodeReporter implements TranscodeReportHandler {

    public static void reportToChannel(Map<String, Object> params) {
        // Guards direct callers; the map from buildParams always has ten keys, so report never
        // takes this branch.
        if (params == null || params.isEmpty()) {
            LogManager.getInstance().log(VideoTranscodeReporter.class, "report date failure : param == null || param.isEmpty");
            return;
        }
        Statistics.getChannel("dianping_nova").writeSystemCheck("", "b_dianping_nova_video_transcode_sc", params);
    }

    @Override
    public void report(TranscodeReportData reportData) {
        try {
            if (reportData == null) {
                LogManager.getInstance().log(VideoTranscodeReporter.class, "report date failure : reportdate == null");
                return;
            }
            Map<String, Object> params = buildParams(reportData);
            reportToChannel(params);
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getInstance().log(VideoTranscodeReporter.class, "report date failure : " + e.getMessage());
        }
    }

    private Map<String, Object> buildParams(final TranscodeReportData reportData) {
        // Anonymous HashMap subclass filled in its instance initializer; it captures reportData,
        // which is why the parameter is final.
        return new HashMap<String, Object>() {
            {
                put("tid", reportData.getTid());
                put("ts", reportData.getTs());
                put("et", reportData.getEt());
                put("ec", reportData.getEc().getCode());
                put("ovd", reportData.getOvd());
                put("tvd", reportData.getTvd());
                put("tct", reportData.getTct());
                put("sct", reportData.getSct());
                put("apt", reportData.getApt());
                put("wmt", reportData.getWmt());
            }
        };
    }
}
