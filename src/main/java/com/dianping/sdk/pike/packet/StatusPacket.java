/*
 * Status reply with fixed type code 10 whose success depends only on the status field: exactly 1
 * means success, any other value means failure.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusPacket extends BasePacket {

    @SerializedName("s")
    @Expose
    public int status;

    @Override
    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public int getType() {
        return 10;
    }
}
