// Stand-in for the monitoring SDK's com.dianping.monitor.metric.MetricSendCallback (not served by any
// registry): only the member the project calls, written from its callers.
package com.dianping.monitor.metric;

/** Told how sending one batch of metrics ended. */
public interface MetricSendCallback {

    /** The send ended with this status code; {@code data} is the batch when it may be sent again. */
    void onResult(int code, Object data);
}
