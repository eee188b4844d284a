/*
 * Adds, to the TokenBuffer and Flushable2 contracts, a send of one MetricsEvent together with a
 * MetricSendCallback.
 */
package unnamed;

import com.dianping.monitor.metric.MetricSendCallback;

public interface MetricSender extends TokenBuffer, Flushable2 {
    void send(MetricsEvent metricsEvent, MetricSendCallback metricSendCallback);
}
