/*
 * Tracks one request built from RequestParams2. It records the creation time and an approximate
 * payload size when constructed, then collects headers, the response, timing, retry count and a
 * tunnel client as the request proceeds.
 */
package com.dianping.nvnetwork;

import com.dianping.nvnetwork.tnold.TunnelClient;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
    public static class Header2 {
        public String name;
        public String value;

        public Header2(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final RequestParams2 params;
    public final String url;
    public final long createTime;

    public long startTime;
    public long endTime;

    public List<Header2> headers;
    public ResponseData response;
    public String extraInfo = "";

    public int retryCount;
    public final int dataLength;

    public Transaction(RequestParams2 params) {
        this.url = params.url;
        this.params = params;
        this.createTime = NetUtil.getCurrentTime();
        // The size is the length of the header map's toString plus the body byte count. For
        // example, headers {a=b} (5 chars) and a 10-byte body give 15; a null header map or body
        // adds zero.
        int length = 0;
        if (params.headers != null) {
            length += params.headers.toString().length();
        }
        if (params.body != null) {
            length += params.body.length;
        }
        this.dataLength = length;
    }

    public long getTimeout() {
        return params == null ? 25000 : params.timeout;
    }

    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new ArrayList<Header2>();
        }
        headers.add(new Header2(name, value));
    }

    /**
     * Joins headers as name:value pairs, each ending in a semicolon, e.g. "a:1;b:2;"; it returns
     * the empty string if no header was ever added.
     */
    public String headerString() {
        if (headers == null) return "";
        StringBuilder builder = new StringBuilder();
        for (Header2 header : headers) {
            builder.append(header.name);
            builder.append(":");
            builder.append(header.value);
            builder.append(";");
        }
        return builder.toString();
    }

    public TunnelClient tunnel;
}
