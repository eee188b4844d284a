/*
 * Mutable parameters for one request; Transaction reads url, headers and body from it, and
 * getTimeout returns its timeout.
 */
package com.dianping.nvnetwork;

import java.util.Map;

public class RequestParams2 {
    public String url;
    public byte type;
    public byte priority;
    public boolean compressed;
    public boolean retryable;
    public boolean debug;
    public boolean longConnection;

    public boolean cacheable;
    public Map<String, String> headers;
    public byte[] body;

    public long timeout;

    public long sendTime;

    public String bizName;
    public String traceId;
}
