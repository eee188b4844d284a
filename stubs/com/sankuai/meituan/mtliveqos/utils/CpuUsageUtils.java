// Stand-in for the live-QoS SDK's CpuUsageUtils (com.sankuai.meituan.mtliveqos.utils, not served
// here): the app process's average CPU use since it started, in percent of all cores.
package com.sankuai.meituan.mtliveqos.utils;

import android.os.Process;
import android.os.SystemClock;

public final class CpuUsageUtils {

    private CpuUsageUtils() {
    }

    public static float getCpuUsage() {
        long wall = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        if (wall <= 0) {
            return 0f;
        }
        int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        return Process.getElapsedCpuTime() * 100f / wall / cores;
    }
}
