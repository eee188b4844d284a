/*
 * Contract with three operations: register a MetricsEvent, flush, and look up an index by name.
 */
package unnamed;

public interface Flushable2 {

    void register(MetricsEvent metricsEvent);

    void flush();

    int getIndex(String name);
}
