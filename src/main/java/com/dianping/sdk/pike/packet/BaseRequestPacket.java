/*
 * Abstract base for request packets, carrying bizType, method, an int state and a replyType, each
 * exposed to Gson under a short key.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRequestPacket extends BasePacket {

    @SerializedName("b")
    @Expose
    public String bizType;

    @SerializedName("m")
    @Expose
    public String method;

    @SerializedName("s")
    @Expose
    public int state;

    @SerializedName("rt")
    @Expose
    public String replyType;
}
