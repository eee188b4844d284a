/*
 * Message handed to business code. It is built one of two ways: the no-arg constructor plus
 * setters, as PollingPullMsg.toExtraMessage does, or a copy of a PushMessageBase together with the
 * channel it came on. The copying constructor converts data to a PushDataMsg and extra to a
 * string, so consumers see one shape whatever types the source held.
 */
package com.sankuai.ng.common.push.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.GsonUtils;

/**
 * 给业务方的消息内容封装为PushExtraMessage进行传递，data里的为具体业务数据
 */
public final class PushExtraMessage {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    @SerializedName("uniqueId")
    private String uniqueId;

    /**
     * Stays -1 when nothing sets a push type; the polling path sets 1.
     */
    @SerializedName("msgPushType")
    private int msgPushType = -1;

    @SerializedName("businessType")
    private String businessType;

    @SerializedName("data")
    private PushDataMsg data;

    @SerializedName("extra")
    private String extra;

    @SerializedName("channelInfo")
    private String channelInfo;

    /**
     * Not annotated, but Gson still maps it by field name; it is set from the source message or by
     * setHandled.
     */
    private boolean handled = false;

    /**
     * Used on the polling path; data starts empty, so getData is non-null until setData replaces
     * it.
     */
    public PushExtraMessage() {
        this.data = new PushDataMsg();
    }

    /**
     * Copies the plain fields one to one and converts the generic data and extra values;
     * pushMessageBase must not be null.
     */
    public PushExtraMessage(PushMessageBase pushMessageBase, String channelInfo) {
        this.title = pushMessageBase.getTitle();
        this.url = pushMessageBase.getUrl();

        this.handled = pushMessageBase.isHandled();
        this.content = pushMessageBase.getContent();
        this.uniqueId = pushMessageBase.getUniqueId();
        this.msgPushType = pushMessageBase.getMsgPushType();
        this.businessType = pushMessageBase.getBusinessType();

        // A missing data becomes an empty PushDataMsg, and an existing PushDataMsg is reused as
        // the same object. Anything else goes through toString and is parsed, which only fits
        // values whose toString yields JSON, such as a Gson JsonElement.
        Object dataMsg = pushMessageBase.getData();
        if (dataMsg == null) {
            this.data = new PushDataMsg();
        } else if (dataMsg instanceof PushDataMsg) {
            this.data = (PushDataMsg) dataMsg;
        } else {
            this.data = GsonUtils.fromJson(dataMsg.toString(), PushDataMsg.class);
        }
        // A JsonObject is serialized through GsonUtils; any other value uses toString, so a String
        // stays as it is and the number 5 becomes "5".
        if (pushMessageBase.getExtra() == null) {
            this.extra = null;
        } else if (pushMessageBase.getExtra() instanceof JsonObject) {
            this.extra = GsonUtils.toJson(pushMessageBase.getExtra());
        } else {
            this.extra = pushMessageBase.getExtra().toString();
        }
        this.channelInfo = channelInfo;
    }


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getMsgPushType() {
        return msgPushType;
    }

    public void setMsgPushType(int msgPushType) {
        this.msgPushType = msgPushType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public PushDataMsg getData() {
        return data;
    }

    /**
     * Accepts null, which replaces the empty default.
     */
    public void setData(PushDataMsg data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    @Override
    public String toString() {
        return "PushExtraMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", msgPushType=" + msgPushType +
                ", businessType='" + businessType + '\'' +
                ", channelInfo='" + channelInfo + '\'' +
                ", data=" + data +
                ", extra=" + extra +
                ", isHandle=" + handled +
                '}';
    }
}
