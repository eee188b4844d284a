// Stand-in for the live-QoS SDK's QosListener (com.sankuai.meituan.mtliveqos.common, not served
// here): a listener registered for a tag; this stand-in dispatches no reports to it.
package com.sankuai.meituan.mtliveqos.common;

public interface QosListener {
}
