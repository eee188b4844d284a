/*
 * Mutable result of a request: status, success and error fields, an optional JSON payload, raw
 * body bytes and timing values.
 */
package com.dianping.nvnetwork;

import org.json.JSONObject;

public class ResponseData {
    public int statusCode;
    public boolean success;
    public int errorCode;
    public String errorMessage;
    public JSONObject json;
    public long startTime;
    public long endTime;
    public long createTime;
    public String requestId;
    public long timeout;

    public byte[] body;
}
