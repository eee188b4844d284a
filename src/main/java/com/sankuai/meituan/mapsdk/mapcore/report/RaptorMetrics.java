/*
 * Performance sample of string tags and float values, each map copied into a nested JSON object
 * under "tags" and "values".
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import java.util.Map;

import org.json.JSONObject;

public class RaptorMetrics {
    public Map<String, String> tags;
    public Map<String, Float> values;

    public RaptorMetrics(Map<String, String> tags, Map<String, Float> values) {
        this.tags = tags;
        this.values = values;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Putting null removes the key, so a null map is absent from the output rather than
            // written as null.
            jsonObject.put("tags", tags == null ? null : new JSONObject(tags));
            jsonObject.put("values", values == null ? null : new JSONObject(values));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
}
