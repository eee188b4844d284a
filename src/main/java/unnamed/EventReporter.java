/*
 * Declares four ways to report a numeric metric under a category with a tag map; the later
 * variants add an alarm flag and, in two of them, one extra named tag or an event type and
 * handler.
 */
package unnamed;

import java.util.Map;

public interface EventReporter {
    void reportLongMetric(String category, String metricName, long value, Map<String, Object> tags);
    void reportDoubleMetric(String category, String metricName, double value, Map<String, Object> tags, boolean alarm, String tagName1, String tagValue1);
    void reportSampledMetric(String category, String metricName, long value, Map<String, Object> tags, boolean alarm);
    void reportTaggedMetric(String category, String key, long value, Map<String, Object> tags, boolean alarm, String eventType, String eventHandler);

}
