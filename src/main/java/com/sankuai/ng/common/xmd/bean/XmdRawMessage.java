/*
 * Gson deserialisation target for a raw push message. Each field is mapped from its JSON key by
 * @SerializedName. Only extra and channelInfo have getters. All other fields appear only in
 * toString.
 */
package com.sankuai.ng.common.xmd.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 推送消息结构bean
 */
public class XmdRawMessage {

    /**
     * A JSON key that is missing leaves a reference field null and a numeric field zero.
     */
    @SerializedName("appname")
    private String appName;

    @SerializedName("channel")
    private int channel;

    @SerializedName("expired")
    private long expired;

    @SerializedName("groupid")
    private String groupId;

    @SerializedName("passthrough")
    private int passThrough;

    @SerializedName("pushMsgId")
    private String pushMsgId;

    @SerializedName("pushToken")
    private String pushToken;

    @SerializedName("sdkVersion")
    private String sdkVersion;

    @SerializedName("sound")
    private int sound;

    @SerializedName("pushChannel")
    private int pushChannel;

    /**
     * Kept as a JsonElement, so any JSON shape is accepted and can be written back to text
     * unchanged.
     */
    @SerializedName("extra")
    private JsonElement extra;

    /**
     * Kept as a raw JsonElement for the same reason as extra; XmdMessageProcessor turns it into
     * text or null.
     */
    @SerializedName("channelInfo")
    private JsonElement channelInfo;

    public JsonElement getExtra() {
        return extra;
    }

    public JsonElement getChannelInfo() {
        return channelInfo;
    }

    @Override
    public String toString() {
        // Prints every field, and prints extra and channelInfo in their JSON form.
        return "SmdPushRawMessage{" +
                "appName='" + appName + '\'' +
                ", channel=" + channel +
                ", expired=" + expired +
                ", groupId='" + groupId + '\'' +
                ", passThrough=" + passThrough +
                ", pushMsgId='" + pushMsgId + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", sound=" + sound +
                ", pushChannel=" + pushChannel +
                ", extra=" + extra +
                ", channelInfo=" + channelInfo +
                '}';
    }
}
