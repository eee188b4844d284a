/*
 * Bundles up to three report parts into one JSON object under "logan", "ocean" and "raptor".
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import org.json.JSONObject;

public class ReportPayload {

    //logan 错误信息
    public LoganInfo exception;

    //ocean 事件
    public ModelViewEvent event;

    //raptor 性能
    public RaptorMetrics metrics;

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each part is stored as its JSON text, a string value rather than a nested object; a
            // missing part becomes "". On failure toJson returns null, not "".
            jsonObject.put("logan", exception == null ? "" : exception.toJson());
            jsonObject.put("ocean", event == null ? "" : event.toJson());
            jsonObject.put("raptor", metrics == null ? "" : metrics.toJson());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

}
