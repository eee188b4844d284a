// Stand-in for the live-QoS SDK's CpuUtils (com.sankuai.meituan.mtliveqos.utils, not served here): the
// app's CPU use comes from CpuUsageUtils; the whole system's CPU use cannot be read by an app, so it is
// reported as -1, the value the reports use for an unmeasured metric.
package com.sankuai.meituan.mtliveqos.utils;

public final class CpuUtils {

    private CpuUtils() {
    }

    public static float getAppCpuUsage() {
        return CpuUsageUtils.getCpuUsage();
    }

    public static float getSystemCpuUsage() {
        return -1f;
    }
}
