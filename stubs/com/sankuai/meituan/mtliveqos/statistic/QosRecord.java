// Stand-in for the live-QoS SDK's QosRecord (com.sankuai.meituan.mtliveqos.statistic, not served
// here): one legacy QoS record; the app only passes it on.
package com.sankuai.meituan.mtliveqos.statistic;

public class QosRecord {
}
