/*
 * Builds event JSON objects with type, value, tags and timestamp keys. The details variant adds
 * one more key on top of the same base object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventJson {

    /**
     * @param type  事件类型
     * @param value 事件值，可以是一个object
     * @param ts    事件时间戳
     * @return JSONObject
     * @throws JSONException
     */
    public static JSONObject buildEvent(String type, Object value, JSONObject tags, long ts) throws JSONException {
        JSONObject event = new JSONObject();
        // org.json's put drops the key when the value is null, so a null value or null tags leaves
        // that key out.
        event.put("type", type);
        event.put("value", value);
        event.put("tags", tags);
        event.put("ts", ts);
        return event;
    }

    public static JSONObject buildEventWithDetails(String type, Object value, JSONObject details, JSONObject tags, long ts) throws JSONException {
        JSONObject event = buildEvent(type, value, tags, ts);
        // The details key is put after the base keys.
        event.put("details", details);
        return event;
    }
}
