/*
 * Callback that receives a report already serialized to a JSON string.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

public interface ReportListener {
    void onReport(String json);
}
