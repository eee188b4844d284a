/*
 * Estimates a traffic rate per second from the device's TrafficStats transmit counters. getSpeed
 * samples getTotalTraffic, which adds getTxKilobytes and getTxPacketsKilo, and keeps the last
 * sample's time and total in fields, so each call is compared with the one before. The first call
 * only sets a baseline, and the rate is recomputed at most once every two seconds.
 */
package com.sankuai.meituan.mtliveqos.utils.network;

import android.net.TrafficStats;

public class NetworkSpeedMonitor {
    /**
     * The cached rate, which stays 0 until a sample comes more than 2000 ms after the baseline.
     */
    private float speed;
    private float lastSpeed = 0;
    private long lastRxTime = 0;
    private float lastTxKilobytes = 0.0f;
    private long lastTxPackets = 0;
    private float lastTotalKilobytes = 0f;

    private long lastSampleTime = 0;

    public float getSpeed() {
        long nowTimeStamp = System.currentTimeMillis();
        float curTotalKilobytes;
        if (0 == lastSampleTime) { //首次调用时记录起始时间和流量
            curTotalKilobytes = getTotalTraffic();
            lastSampleTime = nowTimeStamp;
            lastTotalKilobytes = curTotalKilobytes;
        }
        // Calls within 2000 ms return the cached rate. For example, a rise of 600 KB over 3000 ms
        // gives 600 * 1000 / 3000 = 200 KB/s.
        if (lastSampleTime > 0 && nowTimeStamp - lastSampleTime > 2000) {
            curTotalKilobytes = getTotalTraffic();
            speed = (curTotalKilobytes - lastTotalKilobytes) * 1000 / (nowTimeStamp - lastSampleTime);
            lastSampleTime = nowTimeStamp;
            lastTotalKilobytes = curTotalKilobytes;
        }
        return speed;
    }

    public float getTotalTraffic() {
        return getTxKilobytes() + getTxPacketsKilo();
    }

    /* 获得uplink的网速流量*/
    public float getTxKilobytes() {

        // 获取上行流量数据
        long nowUpTxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        float nowUpTxKilobytes;

        // If the per-UID counter is unsupported, this part counts as 0.
        if (nowUpTxBytes == TrafficStats.UNSUPPORTED) {
            nowUpTxKilobytes = 0.0f;
        } else {
            nowUpTxKilobytes = TrafficStats.getTotalTxBytes() / 1024f;
        }
        return nowUpTxKilobytes;
    }

    /* 获得TX 总包数（除以1024）*/
    private float getTxPacketsKilo() {
        long nowTxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        float nowTxKilobytes;

        if (nowTxBytes == TrafficStats.UNSUPPORTED) {
            nowTxKilobytes = 0.0f;
        } else {
            nowTxKilobytes = TrafficStats.getTotalTxPackets() / 1024f;
        }
        return nowTxKilobytes;
    }

}
