/*
 * Holds a name and message pair and serializes it to JSON, returning an empty string if building
 * fails.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import org.json.JSONObject;

public class LoganInfo {
    public String name;
    public String msg;

    public LoganInfo(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null field is left out of the output.
            jsonObject.put("name", name);
            jsonObject.put("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
}
