package com.sankuai.titans.statistics.impl.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields every web container statistics record carries: its type, its code, the time it was
 * recorded and, for a failure, its message.
 */
public class BaseInfo {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("recordTime")
    public long recordTime;

    @Expose
    @SerializedName("message")
    public String message;
}
