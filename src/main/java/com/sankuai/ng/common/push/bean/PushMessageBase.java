/*
 * Generic Gson model of an incoming push message. T is the type the data payload is read as, and V
 * is the type of extra. It only exposes getters; PushExtraMessage's constructor consumes it,
 * turning data into a PushDataMsg and extra into a string. msgPushType keeps -1 when the payload
 * lacks that key.
 */
package com.sankuai.ng.common.push.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 给业务方的消息内容封装为PushExtraMessage进行传递，data里的为具体业务数据
 */
public final class PushMessageBase<T, V> {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    @SerializedName("uniqueId")
    private String uniqueId;

    @SerializedName("businessType")
    private String businessType;

    /**
     * The declared T decides what Gson builds here; the PushExtraMessage constructor handles a
     * PushDataMsg, null or any other object.
     */
    @SerializedName("data")
    private T data;

    @SerializedName("extra")
    private V extra;
    @SerializedName("msgPushType")
    private int msgPushType = -1;
    /**
     * Has no SerializedName, but as a non-transient field Gson still reads it from a key named
     * handled; otherwise it stays false.
     */
    private boolean handled = false;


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

    public int getMsgPushType() {
        return msgPushType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public T getData() {
        return data;
    }

    public V getExtra() {
        return extra;
    }

    public boolean isHandled() {
        return handled;
    }


    @Override
    public String toString() {
        // Uses the PushExtraMessage label and has no channelInfo, since this type does not carry
        // one.
        return "PushExtraMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", msgPushType=" + msgPushType +
                ", businessType='" + businessType + '\'' +
                ", data=" + data +
                ", extra=" + extra +
                ", isHandle=" + handled +
                '}';
    }
}
