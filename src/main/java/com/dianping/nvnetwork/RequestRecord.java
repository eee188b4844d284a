/*
 * Per-request record built from a CompressInput: the URL, creation time and an approximate size
 * are fixed at construction, and callers later fill in timing, response, retry and header fields.
 * Headers gathered with addHeader can be flattened into one string by joinHeaders.
 */
package com.dianping.nvnetwork;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompressInput;
import unnamed.MQuicDatagramSocket;
import unnamed.PacketInfo;
import unnamed.TimeSource;

public class RequestRecord {
    public final long createdTime;
    public final String url;
    public final int bodyLength;
    public final CompressInput request;
    public long startTime;
    public long endTime;
    public PacketInfo responseData;
    public String description = "";
    public List<Header> headers;
    public MQuicDatagramSocket retryPolicy;
    public int retryCount;
    public int attemptCount;

    public RequestRecord(CompressInput request) {
        this.url = request.title;
        this.request = request;
        this.createdTime = TimeSource.now();
        // The size is the length of the headers' toString text plus the payload length, each
        // counted only when non-null; e.g. a 40-character header text and a 100-element payload
        // give 140.
        int bodyLength = 0;
        if (request.headers != null) {
            bodyLength = bodyLength + request.headers.toString().length();
        }
        if (request.payload != null) {
            bodyLength = bodyLength + request.payload.length;
        }
        this.bodyLength = bodyLength;
    }

    public void addHeader(String name, String value) {
        // The list is created on first use, so a record that never gets a header keeps it null and
        // joinHeaders returns an empty string.
        if (headers == null) {
            headers = new ArrayList<>();
        }
        headers.add(new Header(name, value));
    }

    public String joinHeaders() {
        if (headers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Header field : headers) {
            // Each header becomes name:value followed by a semicolon, e.g. a=1 and b=2 give
            // "a:1;b:2;".
            sb.append(field.name).append(":").append(field.value).append(";");
        }
        return sb.toString();
    }

    public long getTimeout() {
        if (request == null) {
            return 25000;
        }
        return request.duration;
    }


    public static class Header {
        public String name;

        public String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
