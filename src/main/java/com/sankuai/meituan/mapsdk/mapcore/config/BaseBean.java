package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The map server's reply: a status, its message and the data.
 */
@Keep
public class BaseBean<T> {
    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
