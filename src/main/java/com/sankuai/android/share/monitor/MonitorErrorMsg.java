package com.sankuai.android.share.monitor;

/**
 * Code and message pair that failure and cancel reports place under the error key.
 */
public class MonitorErrorMsg {

    public int code;

    public String message;

    public MonitorErrorMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
