// Stand-in for the live-QoS SDK's QosEvent (com.sankuai.meituan.mtliveqos.statistic, not served
// here): one legacy QoS event; the app only passes it on.
package com.sankuai.meituan.mtliveqos.statistic;

public class QosEvent {
}
