/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.meituan.metrics.traffic.trace;

public interface TrafficSummaryCallback {
}
