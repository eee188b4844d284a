/*
 * Mutable record of one monitoring event that callers fill through chained setters and hand to a
 * ReportSink, after which StatisticsReporter reads every getter into a flat parameter map. The
 * timestamp has no setter and is only filled by stampNow, which ReportDispatcher calls on each
 * dispatch.
 */
package com.dianping.video.monitor.reporter;

import com.dianping.video.monitor.CodedResult;

public class ReportData {
    /**
     * Starts as an empty string rather than null, so a report whose trace id is never set still
     * carries a non-null value.
     */
    private String traceId = "";

    private long timestamp;       // UTC, milliseconds

    private int eventType;

    /**
     * Holds any CodedResult, such as ProcessResult; if it is left null, StatisticsReporter's map
     * building throws and that report is only logged.
     */
    private CodedResult eventCode;

    private long originalVideoDuration;

    private long transcodedVideoDuration;

    private int transcodeCostTime = 0;

    private int sessionCostTime = 0;

    private int audioProcessTime = 0;

    private int writeMuxerTime = 0;

    public String getTraceId() {
        return traceId;
    }

    /**
     * Each setter returns this so that a report can be built in one chained expression.
     */
    public ReportData setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getEventType() {
        return eventType;
    }

    public ReportData setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public CodedResult getEventCode() {
        return eventCode;
    }

    public ReportData setEventCode(CodedResult message) {
        this.eventCode = message;
        return this;
    }

    public long getOriginalVideoDuration() {
        return originalVideoDuration;
    }

    public ReportData setOriginalVideoDuration(long originalVideoDuration) {
        this.originalVideoDuration = originalVideoDuration;
        return this;
    }

    public long getTranscodedVideoDuration() {
        return transcodedVideoDuration;
    }

    public ReportData setTranscodedVideoDuration(long transcodedVideoDuration) {
        this.transcodedVideoDuration = transcodedVideoDuration;
        return this;
    }

    public int getTranscodeCostTime() {
        return transcodeCostTime;
    }

    public int getSessionCostTime() {
        return sessionCostTime;
    }

    public int getAudioProcessTime() {
        return audioProcessTime;
    }

    public ReportData setAudioProcessTime(int audioProcessTime) {
        this.audioProcessTime = audioProcessTime;
        return this;
    }

    public int getWriteMuxerTime() {
        return writeMuxerTime;
    }

    /**
     * Overwrites any earlier timestamp with the current wall-clock time, so dispatching the same
     * object again restamps it.
     */
    public ReportData stampNow() {
        timestamp = System.currentTimeMillis();
        return this;
    }
}
