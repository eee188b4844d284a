/*
 * Holds one item of a polling pull response as read by Gson, and turns it into the
 * PushExtraMessage handed to business code. The data field stays raw JSON until toExtraMessage
 * rewrites it as text and parses it as PushDataMsg, so a payload sent either as a nested object or
 * as a JSON-encoded string ends up in the same shape.
 */
package com.sankuai.ng.common.push.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.GsonUtils;

public class PollingPullMsg {
    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("businessType")
    private int businessType;

    // 原始json
    @SerializedName("data")
    private JsonElement data;

    /**
     * Sets msgPushType to 1 and copies the caller's handled flag; businessType becomes its decimal
     * string, e.g. 3 becomes "3".
     */
    public PushExtraMessage toExtraMessage(boolean isHandle) {
        PushExtraMessage pollingExtraMessage = new PushExtraMessage();

        pollingExtraMessage.setBusinessType(String.valueOf(this.businessType));
        pollingExtraMessage.setUniqueId(this.uniqueId);
        pollingExtraMessage.setMsgPushType(1);

        // An object is printed back to JSON text, while a string primitive is unwrapped to its
        // contents, so {"body":...} and "{\"body\":...}" give the same text to parse.
        String dataJson = data.isJsonObject() ? data.toString() : data.getAsString();
        PushDataMsg pushDataMsg = GsonUtils.fromJson(dataJson, PushDataMsg.class);
        pollingExtraMessage.setData(pushDataMsg);

        pollingExtraMessage.setHandled(isHandle);
        return pollingExtraMessage;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public JsonElement getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PollingPullMsg{" +
                "uniqueId='" + uniqueId + '\'' +
                ", businessType=" + businessType +
                ", data=" + data +
                '}';
    }
}
