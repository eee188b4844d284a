/*
 * Accumulates the timestamps and durations of one HTTP call's stages and writes them as a JSON
 * line to a file. MetricsEventListener calls recordStage for each start and end, finishDns and
 * finishConnect for stages that also carry a result, and recordFailure for failures. It then calls
 * report, which serializes this object with Gson on NetworkMonitor's executor. Each cost field is
 * computed when its end stage is recorded, as that end time minus the start time recorded earlier.
 */
package com.sankuai.ng.common.network.eventlistener;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.GsonUtils;

import unnamed.ChinaDateUtils;
import unnamed.DirUtils;
import unnamed.FileUtils8;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class RequestMetrics2 {
    /**
     * Fields are serialized by Gson under the given names; ex holds a stack trace string set by
     * recordFailure.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("dnsResult")
    private String dnsResult;
    @SerializedName("connectResult")
    private String connectResult;
    @SerializedName("ex")
    private String exception;

    @SerializedName("dnsStartTime")
    private long dnsStartTime;
    @SerializedName("dnsEndTime")
    private long dnsEndTime;
    /**
     * Cost fields are differences of wall-clock millis: for example, dnsStartTime 1000 and
     * dnsEndTime 1042 give dnsCostTime 42.
     */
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

    public RequestMetrics2(String url, String requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    /**
     * Start stages store System.currentTimeMillis; end stages store it and subtract the matching
     * start. If an end arrives without its start, the start is still 0, so the cost equals the end
     * timestamp itself. DNS_END, CONNECT_END and the failure stages fall to default and change
     * nothing.
     */
    public void recordStage(EventStage stage) {
        switch (stage) {
            case CALL_START:
                callStartTime = System.currentTimeMillis();
                break;
            case CALL_END:
                callEndTime = System.currentTimeMillis();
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
            default:
                break;
        }
    }

    public void recordFailure(EventStage stage, Exception e) {
        // The stack trace is stored for every stage, while only CONNECT_FAILED and CALL_FAILED
        // also close a timing; a second failure replaces the earlier trace.
        exception = StringUtils.getStackTraceString(e);
        switch (stage) {
            case CONNECT_FAILED:
                // A failed connect closes the connect timing the way finishConnect does, but
                // leaves connectResult unset.
                connectEndTime = System.currentTimeMillis();
                connectCostTime = connectEndTime - connectStartTime;
                break;
            case CALL_FAILED:
                callEndTime = System.currentTimeMillis();
                callCostTime = callEndTime - callStartTime;
                break;
            default:
                break;
        }
    }

    /**
     * Called for connectEnd because CONNECT_END has no case in recordStage; the result string is
     * written to JSON as connectResult.
     */
    public void finishConnect(String connectResult) {
        connectEndTime = System.currentTimeMillis();
        connectCostTime = connectEndTime - connectStartTime;
        this.connectResult = connectResult;
    }

    public void finishDns(String dnsResult) {
        dnsEndTime = System.currentTimeMillis();
        dnsCostTime = dnsEndTime - dnsStartTime;
        this.dnsResult = dnsResult;
    }


    /**
     * Runs on NetworkMonitor's shared executor. The file location comes from DirUtils.getDir with
     * the config's trace id, and the text is toString, one line per report.
     */
    public void report() {
        NetworkMonitor.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // toString runs inside the task, so the timestamp and thread in the line are those
                // of the write, not of the callback that asked for the report; fields recorded
                // after report is called but before the task runs can also appear.
                FileUtils8.writeString(DirUtils.getDir(NetworkMonitor.getInstance().getConfigProvider().getTraceId()), RequestMetrics2.this.toString(), true);
            }
        });
    }

    @Override
    public String toString() {
        // Line layout is the formatted time, a pipe, the thread description, a pipe, then the Gson
        // JSON of this object and a newline, so each report ends its own line.
        return String.format("%s|%s|%s\n", ChinaDateUtils.formatMillisWithMs(System.currentTimeMillis()), Thread.currentThread(), GsonUtils.toJson(this));
    }

    /**
     * code mirrors declaration order from 0 to 17; recordStage and recordFailure switch on the
     * constant itself, not on code.
     */
    public enum EventStage {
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

        EventStage(int i) {
            this.code = i;
        }

        @SerializedName("type")
        int code;
    }
}
