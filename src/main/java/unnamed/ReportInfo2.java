/*
 * Bundles three report payloads and serializes them into one JSON object under the keys logan,
 * ocean and raptor.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.mapcore.report.RaptorMetrics;

import org.json.JSONObject;

public class ReportInfo2 {
    public RaptorMetrics raptorInfo;
    public JsonMessage loganInfo;//logan 上报
    public EventInfo2 oceanInfo;

    public String toJson() {
        JSONObject result = new JSONObject();
        // A missing payload is written as an empty string rather than left out, and any exception
        // during serialization makes the method return null instead of JSON.
        try {
            result.put("logan", loganInfo == null ? "" : loganInfo.toJson());
            result.put("ocean", oceanInfo == null ? "" : oceanInfo.toJson());
            result.put("raptor", raptorInfo == null ? "" : raptorInfo.toJson());
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
