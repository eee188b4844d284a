/*
 * Reporter contract adding an untyped event, a named event with a parameter map, and a named
 * error.
 */
package unnamed;

import java.util.Map;

public interface MetricsReporter2 extends BaseReporter {
    void onEvent(Object event_name);

    void logEvent(String event_name, Map<String, Object> params);

    void onError(String error_name);
}
