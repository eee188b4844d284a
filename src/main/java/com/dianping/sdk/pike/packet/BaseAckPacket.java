/*
 * Abstract base for ack packets that holds bizType, method and ackId as Gson-exposed fields under
 * one-letter keys.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Acks carry an ackId under key a.
 */
public abstract class BaseAckPacket extends BasePacket {

    @SerializedName("b")
    @Expose
    public String bizType;

    @SerializedName("m")
    @Expose
    public String method;

    @SerializedName("a")
    @Expose
    public String ackId;

}
