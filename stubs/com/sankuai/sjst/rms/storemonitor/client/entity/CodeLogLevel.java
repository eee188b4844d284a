// Stand-in for the in-house store-monitor client's log levels (com.sankuai.sjst.rms.storemonitor.client,
// not served here).
package com.sankuai.sjst.rms.storemonitor.client.entity;

public enum CodeLogLevel {
    INFO, WARN, ERROR
}
