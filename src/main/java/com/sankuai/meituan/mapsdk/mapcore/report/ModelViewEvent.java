/*
 * Event record of channel, page and event ids plus optional extras, serialized to one JSON object
 * with the extras nested under "extras".
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import java.util.Map;

import org.json.JSONObject;

public class ModelViewEvent {

    public String channelId;
    public String pageId;
    public String eventId;
    public Map<String, Object> extras;


    public ModelViewEvent(String channelId, String pageId, String eventId, Map<String, Object> extras) {
        this.channelId = channelId;
        this.pageId = pageId;
        this.eventId = eventId;
        this.extras = extras;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", channelId);
            jsonObject.put("pageId", pageId);
            jsonObject.put("eventId", eventId);
            // Null extras leave out the "extras" key; an empty map still writes an empty object.
            if (extras != null) {
                JSONObject extraJson = new JSONObject();
                for (Map.Entry<String, Object> extra: extras.entrySet()) {
                    // A null value is dropped, while a null key or a non-finite number throws,
                    // which makes the whole result an empty string.
                    extraJson.put(extra.getKey(), extra.getValue());
                }
                jsonObject.put("extras", extraJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

}
