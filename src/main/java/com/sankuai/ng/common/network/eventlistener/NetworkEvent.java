/*
 * Collects the timing of one HTTP call. Callers report phases through recordEvent, recordFailure,
 * recordDnsEnd and recordConnectEnd, and each one stamps System.currentTimeMillis into a start or
 * end field and works out the phase cost when the phase ends. saveAsync then serializes the whole
 * object with Gson and appends it as one line to a log file, using the executor that
 * NetworkEventManager supplies. Each cost assumes its start was recorded first; if the start is
 * missing it stays 0, and the cost equals the raw end timestamp.
 */
package com.sankuai.ng.common.network.eventlistener;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.commonutils.GsonUtils;

import unnamed.DateUtils;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;
import unnamed.LogFileUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class NetworkEvent {
    /**
     * Only the URL and request id are set here; every timing field starts at 0 and is filled in as
     * events are recorded.
     */
    public NetworkEvent(String url, String requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    /**
     * End events compute cost as end minus start; for example, CALL_START at 1000 and CALL_END at
     * 1250 give callCostTime 250. DNS_END and CONNECT_END fall to default and change nothing,
     * because their results come through recordDnsEnd and recordConnectEnd. The two failure types
     * are ignored here in the same way.
     */
    public void recordEvent(EventType type) {
        switch (type) {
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

    /**
     * The stack trace is stored for any type and replaces an earlier one. Only CALL_FAILED and
     * CONNECT_FAILED also close their phase, stamping the end time and cost just as a normal end
     * would.
     */
    public void recordFailure(EventType type, Exception e) {
        exception = StringUtils.stackTraceOf(e);

        switch (type) {
            case CALL_FAILED:
                callEndTime = System.currentTimeMillis();
                callCostTime = callEndTime - callStartTime;
                break;
            case CONNECT_FAILED:
                connectEndTime = System.currentTimeMillis();
                connectCostTime = connectEndTime - connectStartTime;
                break;
            default:
                break;
        }
    }

    /**
     * Closes the connect phase the way an end event would, and also stores the caller's result
     * string.
     */
    public void recordConnectEnd(String result) {
        connectEndTime = System.currentTimeMillis();
        connectCostTime = connectEndTime - connectStartTime;
        connectResult = result;
    }

    /**
     * Closes the DNS phase and keeps the resolution result the caller gives.
     */
    public void recordDnsEnd(String result) {
        dnsEndTime = System.currentTimeMillis();
        dnsCostTime = dnsEndTime - dnsStartTime;
        dnsResult = result;
    }

    /**
     * Hands the write to NetworkEventManager's executor. The log directory is read from its config
     * when the task runs, not when saveAsync is called.
     */
    public void saveAsync() {
        NetworkEventManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.writeText(LogFileUtils.getLogFile(NetworkEventManager.getInstance().getConfig().getLogDir()), NetworkEvent.this.toString(), true);
                LogFileUtils.cleanup(LogFileUtils.getLogFile(NetworkEventManager.getInstance().getConfig().getLogDir()));
            }
        });
    }

    @Override
    public String toString() {
        // Each line has the form date|thread|json and ends in a newline. The date and thread are
        // taken at formatting time, so under saveAsync they belong to the executor task, not to
        // the request.
        return String.format("%s|%s|%s\n", DateUtils.formatDate(System.currentTimeMillis()), Thread.currentThread(), GsonUtils.toJson(this));
    }

    /**
     * recordEvent and recordFailure switch on the constant itself, not on this int code.
     */
    public enum EventType {
        CALL_START(0), CALL_END(1), DNS_START(2), DNS_END(3), SECURE_START(4), SECURE_END(5), CONNECT_START(6), CONNECT_END(7), REQUEST_HEADER_START(8), REQUEST_HEADER_END(9), REQUEST_BODY_START(10), REQUEST_BODY_END(11), RESPONSE_HEADER_START(12), RESPONSE_HEADER_END(13), RESPONSE_BODY_START(14), RESPONSE_BODY_END(15), CONNECT_FAILED(16), CALL_FAILED(17);

        EventType(int type) {
            this.type = type;
        }

        @SerializedName("type")
        int type;
    }

    /**
     * All times are epoch milliseconds. Each CostTime field is its end minus its start, and the
     * fields of phases that were never recorded stay 0 in the JSON.
     */
    @SerializedName("callStartTime")
    private long callStartTime;
    @SerializedName("callEndTime")
    private long callEndTime;
    @SerializedName("callCostTime")
    private long callCostTime;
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

    @SerializedName("url")
    private String url;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("dnsResult")
    private String dnsResult;
    @SerializedName("connectResult")
    private String connectResult;
    /**
     * Holds the full stack trace text under the short JSON key ex; only the latest failure is
     * kept.
     */
    @SerializedName("ex")
    private String exception;
}
