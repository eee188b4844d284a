/*
 * Sends monitor log keys as model-click events on the Statistics channel named by the sub app key,
 * either one key per event or a whole list in a single merged event. saveToFile hands keys to
 * MonitorFileSaver for local append.
 */
package com.sankuai.ng.business.common.monitor.reporter;

import com.sankuai.ng.business.common.monitor.RmsMonitor;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class RmsMonitorReporter implements MonitorReporter {
    @Override
    public void reportMessage(String logKey, String subAppKey, String event, String lab) {
        // A null or empty key is logged and dropped, and no event is sent.
        if (StringUtils.isEmpty((CharSequence) logKey)) {
            LogHelper.info("RmsMonitor", "report analysis msg is null");
            return;
        }

        HashMap<String, Object> reportParams = new HashMap<>();
        reportParams.put("rms_monitor", logKey);
        // The online entry is added, set to false, only when RmsMonitor reports itself enabled;
        // otherwise the key is absent from the params.
        if (RmsMonitor.getInstance().isEnabled()) {
            reportParams.put("online", false);
        }
        // The first argument is the class name followed by this object's hashCode, so every event
        // from one reporter instance carries the same identifier.
        Statistics.getChannel(subAppKey).writeModelClick(getClass().getName() + hashCode(), event, reportParams, lab);
    }

    @Override
    public void reportMessages(List<String> logKeys, boolean isGzip, String subAppKey, String cid, String lab) {
        if (CollectionUtils2.isEmpty(logKeys)) {
            LogHelper.info("RmsMonitor", "report analysis msgs is null");
            return;
        }

        HashMap<String, Object> reportParams = new HashMap<>();
        reportParams.put("rms_monitors", logKeys);
        // merge=1 marks a batched event, and isGzip adds only the zip=1 marker; the key list is
        // put into the params as given.
        reportParams.put("merge", 1);
        if (isGzip) {
            reportParams.put("zip", 1);
        }
        if (RmsMonitor.getInstance().isEnabled()) {
            reportParams.put("online", false);
        }
        // Uses the same identifier scheme as the single-key path and passes cid where
        // reportMessage passes its event argument.
        Statistics.getChannel(subAppKey).writeModelClick(getClass().getName() + hashCode(), cid, reportParams, lab);
    }

    @Override
    public void saveToFile(String logKey) {
        MonitorFileSaver.appendToFile(logKey);
    }
}
