/*
 * Callback for show and hide events, each carrying a MetricRecord.
 */
package unnamed;

public interface StateListener4 {
    void onHide(MetricRecord metricRecord);

    void onShow(MetricRecord metricRecord);
}
