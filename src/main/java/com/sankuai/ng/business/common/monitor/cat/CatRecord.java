package com.sankuai.ng.business.common.monitor.cat;

/**
 * One network call as the CAT monitor records it: url, start and cost, sizes, retries, the
 * call's status and result code, and its request params.
 */
public class CatRecord {

    private String url;
    private long startTime;
    private int costTime;
    private int status;
    private int code;
    private int requestSize;
    private int responseSize;
    private int retryCount;
    private String requestParams;

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRequestSize(int requestSize) {
        this.requestSize = requestSize;
    }

    public void setResponseSize(int responseSize) {
        this.responseSize = responseSize;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public String toString() {
        return "CatRecord{url=" + url + ", startTime=" + startTime + ", costTime=" + costTime
                + ", status=" + status + ", code=" + code + ", requestSize=" + requestSize
                + ", responseSize=" + responseSize + ", retryCount=" + retryCount
                + ", requestParams=" + requestParams + "}";
    }
}
