/*
 * Collects wall-clock timings for the phases of one HTTP call and writes them as one log line. A
 * phase's start event stores System.currentTimeMillis, and its end event stores the end time and a
 * cost equal to end minus start, so each start must be recorded before its end. For example, a
 * request header start at 1000 and end at 1250 gives requestHeadersCostTime 250. Gson writes the
 * fields under their SerializedName keys, and report() appends that JSON to the network log on the
 * monitor's executor and then rotates the file. Phases that never fire keep 0 in all three of
 * their fields.
 */
package com.sankuai.ng.common.network.eventlistener;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.DateUtils;
import com.sankuai.ng.commonutils.FileUtils;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;

public class CallMetrics {
    /**
     * Free-text details set only by recordDnsEnd and recordConnectEnd; null in the JSON if that
     * phase never ended.
     */
    @SerializedName("dnsResult")
    private String dnsResult;
    @SerializedName("connectResult")
    private String connectResult;
    /**
     * Full stack trace text from recordEventError; a later error overwrites an earlier one on the
     * same call.
     */
    @SerializedName("ex")
    private String errorMessage;

    /**
     * The url and requestId are fixed for the object's life; all timing fields start at 0.
     */
    public CallMetrics(String url, String requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    /**
     * Epoch milliseconds; each *CostTime is the matching end minus start, filled in only when the
     * end is recorded.
     */
    @SerializedName("dnsStartTime")
    private long dnsStartTime;
    @SerializedName("dnsEndTime")
    private long dnsEndTime;
    @SerializedName("dnsCostTime")
    private long dnsCostTime;

    @SerializedName("secureStartTime")
    private long secureStartTime;
    @SerializedName("secureEndTime")
    private long secureEndTime;
    @SerializedName("secureCostTime")
    private long secureCostTime;

    @SerializedName("connectStartTime")
    private long connectStartTime;
    @SerializedName("connectEndTime")
    private long connectEndTime;
    @SerializedName("connectCostTime")
    private long connectCostTime;

    @SerializedName("requestHeadersStartTime")
    private long requestHeadersStartTime;
    @SerializedName("requestHeadersEndTime")
    private long requestHeadersEndTime;
    @SerializedName("requestHeadersCostTime")
    private long requestHeadersCostTime;

    @SerializedName("requestBodyStartTime")
    private long requestBodyStartTime;
    @SerializedName("requestBodyEndTime")
    private long requestBodyEndTime;
    @SerializedName("requestBodyCostTime")
    private long requestBodyCostTime;

    @SerializedName("responseHeaderStartTime")
    private long responseHeaderStartTime;
    @SerializedName("responseHeaderEndTime")
    private long responseHeaderEndTime;
    @SerializedName("responseHeaderCostTime")
    private long responseHeaderCostTime;

    @SerializedName("responseBodyStartTime")
    private long responseBodyStartTime;
    @SerializedName("responseBodyEndTime")
    private long responseBodyEndTime;
    @SerializedName("responseBodyCostTime")
    private long responseBodyCostTime;

    @SerializedName("callStartTime")
    private long callStartTime;
    @SerializedName("callEndTime")
    private long callEndTime;
    @SerializedName("callCostTime")
    private long callCostTime;

    @SerializedName("url")
    private String url;
    @SerializedName("requestId")
    private String requestId;

    /**
     * Handles only plain start/end markers; DNS_END, CONNECT_END and the two failure types hit the
     * default branch and change nothing, because they need extra data and go through recordDnsEnd,
     * recordConnectEnd and recordEventError instead.
     */
    public void recordEvent(EventType2 eventType) {
        switch (eventType) {
            case CALL_START:
                callStartTime = System.currentTimeMillis();
                break;
            case CALL_END:
                callEndTime = System.currentTimeMillis();
                // If CALL_START was never recorded, callStartTime is still 0 and the cost equals
                // the full epoch timestamp.
                callCostTime = callEndTime - callStartTime;
                break;
            case DNS_START:
                dnsStartTime = System.currentTimeMillis();
                break;
            case SECURE_START:
                secureStartTime = System.currentTimeMillis();
                break;
            case SECURE_END:
                secureEndTime = System.currentTimeMillis();
                secureCostTime = secureEndTime - secureStartTime;
                break;
            case CONNECT_START:
                connectStartTime = System.currentTimeMillis();
                break;
            case REQUEST_HEADER_START:
                requestHeadersStartTime = System.currentTimeMillis();
                break;
            case REQUEST_HEADER_END:
                requestHeadersEndTime = System.currentTimeMillis();
                requestHeadersCostTime = requestHeadersEndTime - requestHeadersStartTime;
                break;
            case REQUEST_BODY_START:
                requestBodyStartTime = System.currentTimeMillis();
                break;
            case REQUEST_BODY_END:
                requestBodyEndTime = System.currentTimeMillis();
                requestBodyCostTime = requestBodyEndTime - requestBodyStartTime;
                break;
            case RESPONSE_HEADER_START:
                responseHeaderStartTime = System.currentTimeMillis();
                break;
            case RESPONSE_HEADER_END:
                responseHeaderEndTime = System.currentTimeMillis();
                responseHeaderCostTime = responseHeaderEndTime - responseHeaderStartTime;
                break;
            case RESPONSE_BODY_START:
                responseBodyStartTime = System.currentTimeMillis();
                break;
            case RESPONSE_BODY_END:
                responseBodyEndTime = System.currentTimeMillis();
                responseBodyCostTime = responseBodyEndTime - responseBodyStartTime;
                break;
            // Ignored types leave every field unchanged.
            default:
        }
    }

    /**
     * The stack trace is stored for every event type, including ones the switch below does not
     * match.
     */
    public void recordEventError(EventType2 eventType, Exception e) {
        this.errorMessage = StringUtils.getStackTrace(e);
        switch (eventType) {
            case CALL_FAILED:
                // A failed call ends the call timer the same way CALL_END does, so callCostTime is
                // set on both paths.
                callEndTime = System.currentTimeMillis();
                callCostTime = callEndTime - callStartTime;
                break;
            case CONNECT_FAILED:
                // A failed connect closes the connect timer just as recordConnectEnd would, but
                // without a connectResult.
                connectEndTime = System.currentTimeMillis();
                connectCostTime = connectEndTime - connectStartTime;
                break;
            default:
        }
    }

    /**
     * Closes the DNS timer and keeps the resolved result text; dnsStartTime is 0 if DNS_START was
     * missed.
     */
    public void recordDnsEnd(String dnsResult) {
        dnsEndTime = System.currentTimeMillis();
        dnsCostTime = dnsEndTime - dnsStartTime;
        this.dnsResult = dnsResult;
    }
    /**
     * Closes the connect timer; a later connect attempt on the same call overwrites these values.
     */
    public void recordConnectEnd(String connectResult) {
        connectEndTime = System.currentTimeMillis();
        connectCostTime = connectEndTime - connectStartTime;
        this.connectResult = connectResult;
    }
    @Override
    public String toString() {
        // Each record is "time|thread|json" ending in a newline, so one record takes exactly one
        // log line. The thread named is the one that calls toString, which in report() is an
        // executor thread.
        return String.format("%s|%s|%s\n",DateUtils.formatFullMillis(System.currentTimeMillis()), Thread.currentThread(), GsonUtils.toJson(this));
    }

    /**
     * Runs in the background and serializes this object only when the task runs, so fields changed
     * after report() but before the task starts appear in the written line.
     */
    public void report() {
        NetworkMonitor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The log path comes from the config provider's trace id, but NetworkLogFile
                // caches the first path it builds, so later trace ids do not change the target
                // file.
                FileUtils.writeFile(NetworkLogFile.getLogPath(NetworkMonitor.getInstance().getConfigProvider().getTraceId()), CallMetrics.this.toString(), true);
                // Rotation runs after every append, so the size check sees the line just written.
                NetworkLogFile.rotateLogs(NetworkLogFile.getLogPath(NetworkMonitor.getInstance().getConfigProvider().getTraceId()));
            }
        });
    }

    /**
     * Each phase's numeric type equals its declaration order, from 0 to 17; the switches in this
     * class match on the constants, not on these numbers.
     */
    public enum EventType2 {
        CALL_START(0),
        CALL_END(1),
        DNS_START(2),
        DNS_END(3),
        SECURE_START(4),
        SECURE_END(5),
        CONNECT_START(6),
        CONNECT_END(7),
        REQUEST_HEADER_START(8),
        REQUEST_HEADER_END(9),
        REQUEST_BODY_START(10),
        REQUEST_BODY_END(11),
        RESPONSE_HEADER_START(12),
        RESPONSE_HEADER_END(13),
        RESPONSE_BODY_START(14),
        RESPONSE_BODY_END(15),
        CONNECT_FAILED(16),
        CALL_FAILED(17);

        @SerializedName("type")
        int type;

        EventType2(int type) {
            this.type = type;
        }
    }

}
