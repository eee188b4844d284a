/*
 * Ack packet sent upstream carrying method, status and bizType under short Gson keys, with fixed
 * type code 13 and name "pike_ack_send".
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AckSendPacket extends BasePacket {

    @Expose
    @SerializedName("m")
    public String method;

    @Expose
    @SerializedName("s")
    public int status;

    @Expose
    @SerializedName("b")
    public String bizType;


    @Override
    public int getType() {
        return 13;
    }

    @Override
    public String getName() {
        return "pike_ack_send";
    }
}
