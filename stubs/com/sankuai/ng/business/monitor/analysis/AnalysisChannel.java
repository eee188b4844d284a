// Stand-in for a report channel of the in-house analysis-monitor client
// (com.sankuai.ng.business.monitor.analysis, not served here): writes each report to the log
// instead of sending it to a monitor server.
package com.sankuai.ng.business.monitor.analysis;

import android.util.Log;

import java.util.Map;

public class AnalysisChannel {

    private final String name;

    AnalysisChannel(String name) {
        this.name = name;
    }

    /**
     * Reports one record of the given project and table.
     */
    public void report(String id, String projectKey, String tableKey, Map<String, Object> data) {
        Log.i("AnalysisChannel", name + " " + projectKey + "/" + tableKey + " " + id + " " + data);
    }
}
