/*
 * Declares one call that reports an event by type, code and name, with a value map.
 */
package unnamed;

import java.util.Map;

public interface AnalyticsReporter2 {
    void trackEvent(String eventType, String eventCode, String eventName, Map<String, Object> value);
}
