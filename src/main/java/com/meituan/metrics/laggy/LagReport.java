/*
 * Lag report metric built from the stack samples of one lag on a page. The constructor copies each
 * sample's stack trace into a list, and getStackLog formats those once and caches the text.
 * writeJson puts that text as lag_log, with page name and threshold, into a single-entry metrics
 * array. Package-private fields hold extra trace details for package code to fill.
 */
package com.meituan.metrics.laggy;

import com.meituan.metrics.model.BaseMetric;
import com.meituan.metrics.util.LagStackUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LagReport extends BaseMetric {

    private final List<StackTraceElement[]> stackTraces;
    private final String pageName;
    private final long costTime;
    private final long threshold;
    /**
     * 完整的堆栈列表
     */
    private List<StackSample> events;
    /**
     * 卡顿时的堆栈内容字符串
     */
    private String cachedStack;

    LagReport(String pageName, long costTime, long threshold, List<StackSample> events, String lagType) {
        this.pageName = pageName;
        this.costTime = costTime;
        this.threshold = threshold;
        this.events = events;
        this.stackTraces = new ArrayList<>();
        // Keeps the samples' order; an empty events list yields an empty list, while a null one
        // throws here.
        for (StackSample sample : events) {
            this.stackTraces.add(sample.stackTrace);
        }
        this.lagType = lagType;
    }

    String traceKey;
    long startTime;
    String sampleKey;
    boolean mainThread;
    String lagType;

    private String extraInfo;

    void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    String getExtraInfo() {
        return extraInfo;
    }

    public String getPageName() {
        return pageName;
    }

    public long getCostTime() {
        return costTime;
    }

    long getThreshold() {
        return threshold;
    }

    String getStackLog() {
        // stackTraces is final and filled only in the constructor, so the cached text stays valid.
        if (cachedStack != null) {
            return cachedStack;
        }
        cachedStack = LagStackUtils.formatStacks(stackTraces);
        return cachedStack;
    }

    String getEventsLog() {
        // Not cached: the events are formatted again on every call.
        return LagStackUtils.formatEvents(events);
    }

    @Override
    public String getKey() {
        // Reports from the same page share this key.
        return pageName;
    }

    @Override
    public void writeJson(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();

        JSONObject metricsObject = new JSONObject();
        metricsObject.put("pageName", pageName);
        // Only the stack log goes into the payload; events log, cost time and extra info are not
        // written.
        metricsObject.put("event_type", "stack");
        metricsObject.put("lag_log", getStackLog());
        metricsObject.put("threshold", threshold);
        array.put(metricsObject);

        json.put("metrics", array);
    }

    @Override
    public String getType() {
        return "lag_log";
    }

    @Override
    public double getScore() {
        // Fixed score of zero for every lag report.
        return 0;
    }
}
