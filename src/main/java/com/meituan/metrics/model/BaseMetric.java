package com.meituan.metrics.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A metric the metrics SDK reports: it writes its own fields into the report JSON, and says
 * whether it is valid, which page it belongs to and what kind it is. The getters give empty
 * values unless a metric overrides them.
 */
public abstract class BaseMetric {
    /** Report channel of the metric; the cache manager sends only metrics of type 2. */
    public int type;

    /** Writes the metric's own fields into the report JSON. */
    protected abstract void writeJson(JSONObject json) throws JSONException;

    /** Whether the metric holds a value worth reporting. */
    public boolean isValid() {
        return true;
    }

    public String getPageName() {
        return null;
    }

    public String getKey() {
        return null;
    }

    public String getType() {
        return null;
    }

    public String getMetricName() {
        return null;
    }

    public double getResponseTime() {
        return 0;
    }

    public double getScore() {
        return 0;
    }
}
