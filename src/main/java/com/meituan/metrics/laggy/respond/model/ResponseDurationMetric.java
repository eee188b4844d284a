/*
 * Holds one response-duration sample for a page and tech stack, written out as a nested "metrics"
 * JSON object under a fixed metric name. The constructor leaves responseTime at 0, so the sample
 * only counts as valid once a caller assigns a positive duration.
 */
package com.meituan.metrics.laggy.respond.model;

import com.meituan.metrics.model.BaseMetric;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应时间
 */
public class ResponseDurationMetric extends BaseMetric {
    public long timestamp;
    public String pageName;
    public String techStack;
    public long responseTime;
    public boolean flagged = false;

    public ResponseDurationMetric(long timestamp, String pageName, String techStack) {
        this.timestamp = timestamp;
        this.pageName = pageName;
        this.techStack = techStack;
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        JSONObject metrics = new JSONObject();
        metrics.put("pageName", pageName);
        metrics.put("techStack", techStack);
        metrics.put("responseTime", responseTime);
        json.put("metrics", metrics);
    }

    @Override
    public boolean isValid() {
        return responseTime > 0;
    }

    @Override
    public String getPageName() {
        return this.pageName;
    }

    @Override
    public double getResponseTime() {
        // The long field is widened to double to fit the overridden signature.
        return this.responseTime;
    }

    @Override
    public String getMetricName() {
        return "metricx.response.duration";
    }
}
