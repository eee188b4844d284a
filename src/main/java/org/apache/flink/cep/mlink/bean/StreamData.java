package org.apache.flink.cep.mlink.bean;

import org.json.JSONObject;

/**
 * 流数据事件：一个事件及其字段（JSON 对象）
 **/
public class StreamData extends BaseEvent {

    /**
     * - 事件字段
     */
    public JSONObject data = new JSONObject();

    /**
     * Returns the fields of this event as a JSON object (a copy, so callers may change it freely).
     */
    public JSONObject toJson() {
        try {
            return new JSONObject(data == null ? "{}" : data.toString());
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }
}
