/*
 * Collects the details of one bridge call's callback through chainable setters: who called, the
 * error code and message, and four timestamps taken as the call moves from native receipt through
 * execution to receipt by the front end. The cost methods subtract adjacent timestamps to give
 * each stage's duration. getBridgeTimingDetailsJsonStr packs the three stage durations into a JSON
 * string.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.protocol.utils.JsonUtils;

public class BridgeCallBackInfo {
    /**
     * @see com.sankuai.titans.protocol.services.statisticInfo.BridgeErrorInfo#getMethod()
     */
    private String method;
    /**
     * @see com.sankuai.titans.protocol.services.statisticInfo.BridgeErrorInfo#getSource()
     */
    private String source;
    /**
     * @see com.sankuai.titans.protocol.services.statisticInfo.BridgeErrorInfo#getPageUrl()
     */
    private String pageUrl;
    /**
     * 错误码
     */
    private String errorCode = "";
    /**
     * 错误信息
     */
    private String errorMessage = "";

    private String status;

    private String containerName;

    private String userAgent;

    /**
     * The four timestamps run in the order received, started, finished, front received. Any left
     * unset stays 0, which skews every difference that uses it.
     */
    private long nativeReceivedTimestamp;

    private long nativeStartedTimestamp;

    private long nativeFinishedTimestamp;

    private long frontReceivedTimestamp;

    private String callbackId;

    private String param;

    public BridgeCallBackInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public BridgeCallBackInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public BridgeCallBackInfo setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public BridgeCallBackInfo setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public BridgeCallBackInfo setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public BridgeCallBackInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public BridgeCallBackInfo setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public BridgeCallBackInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public BridgeCallBackInfo setNativeReceivedTimestamp(long nativeReceivedTimestamp) {
        this.nativeReceivedTimestamp = nativeReceivedTimestamp;
        return this;
    }

    public BridgeCallBackInfo setNativeStartedTimestamp(long nativeStartedTimestamp) {
        this.nativeStartedTimestamp = nativeStartedTimestamp;
        return this;
    }

    public BridgeCallBackInfo setNativeFinishedTimestamp(long nativeFinishedTimestamp) {
        this.nativeFinishedTimestamp = nativeFinishedTimestamp;
        return this;
    }

    public BridgeCallBackInfo setFrontReceivedTimestamp(long frontReceivedTimestamp) {
        this.frontReceivedTimestamp = frontReceivedTimestamp;
        return this;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public BridgeCallBackInfo setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public String getParam() {
        return param;
    }

    public BridgeCallBackInfo setParam(String param) {
        this.param = param;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getSource() {
        return source;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public long getNativeReceivedTimestamp() {
        return nativeReceivedTimestamp;
    }

    public long getNativeStartedTimestamp() {
        return nativeStartedTimestamp;
    }

    public long getNativeFinishedTimestamp() {
        return nativeFinishedTimestamp;
    }

    public long getFrontReceivedTimestamp() {
        return frontReceivedTimestamp;
    }

    /**
     * This is the wait before native execution starts; received 100 and started 130 give 30.
     */
    public long beforeExecTimeCost() {
        return nativeStartedTimestamp - nativeReceivedTimestamp;
    }

    /**
     * This is the native execution time; started 130 and finished 180 give 50.
     */
    public long duringExecTimeCost() {
        return nativeFinishedTimestamp - nativeStartedTimestamp;
    }

    /**
     * This is the time from native finish until the front end receives the result; finished 180
     * and front 250 give 70.
     */
    public long afterExecTimeCost() {
        return frontReceivedTimestamp - nativeFinishedTimestamp;
    }

    /**
     * This spans the whole trip and always equals the sum of the three stage costs, e.g. 30 + 50 +
     * 70 = 150 for the timestamps above.
     */
    public long totalTimeCost() {
        return frontReceivedTimestamp - nativeReceivedTimestamp;
    }

    public String getBridgeTimingDetailsJsonStr() {
        // Durations are computed at call time from the timestamps as they stand now, then boxed
        // into Long for the nested holder.
        BridgeTimingDetails details = new BridgeTimingDetails(beforeExecTimeCost(),
                duringExecTimeCost(),
                afterExecTimeCost());
        // The Gson instance comes from JsonUtils and writes the holder's fields under the names
        // beforeExecTime, duringExecTime and afterExecTime.
        Gson gson = JsonUtils.getExcludeGson();
        String json = gson.toJson(details);
        // An empty JSON object is turned into an empty string rather than returned as "{}".
        if (TextUtils.equals(json, "{}")) {
            return "";
        }
        return json;
    }

    private class BridgeTimingDetails {
        @Expose
        @SerializedName("beforeExecTime")
        private Long beforeExecTimeCost;

        @Expose
        @SerializedName("duringExecTime")
        private Long duringExecTimeCost;

        @Expose
        @SerializedName("afterExecTime")
        private Long afterExecTimeCost;

        BridgeTimingDetails(Long beforeExecTimeCost,
                            Long duringExecTimeCost,
                            Long afterExecTimeCost) {
            this.beforeExecTimeCost = beforeExecTimeCost;
            this.duringExecTimeCost = duringExecTimeCost;
            this.afterExecTimeCost = afterExecTimeCost;
        }
    }

}
