/*
 * Data packet with fixed type code 14 carrying timestamp, method, bizType, session, a byte payload
 * and an offset, all exposed to Gson.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 数据需要通过{@link #setData(byte[])}设置。
 *
 * 客户端的字段o，不会在这里操作
 */
public class BinaryDataPacket extends BasePacket {

    @SerializedName("t")
    @Expose
    public long timestamp;

    @SerializedName("m")
    @Expose
    public String method;

    @SerializedName("b")
    @Expose
    public String bizType;

    @SerializedName("s")
    @Expose
    public String session;

    @SerializedName("c")
    @Expose
    public byte[] data;

    @SerializedName("o")
    @Expose
    public long offset;

    @Override
    public int getType() {
        return 14;
    }

    /**
     * A null argument is ignored, so any payload already set stays in place and onDataSet is not
     * called.
     */
    @Override
    public void setData(byte[] data) {
        if (data != null){
            this.data = data;
            onDataSet(data);
        }
    }
}
