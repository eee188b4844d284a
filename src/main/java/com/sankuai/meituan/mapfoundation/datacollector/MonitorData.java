/*
 * Carries the tags and named float values that MonitorReporter sends as one metric report.
 */
package com.sankuai.meituan.mapfoundation.datacollector;

import java.util.Map;

public final class MonitorData {

    Map<String, String> tags;
    Map<String, Float> values;

    public MonitorData(Map<String, String> tags, Map<String, Float> values) {
        this.tags = tags;
        this.values = values;
    }

}
