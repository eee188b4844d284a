/*
 * Estimates downstream throughput from received-byte counters while several requests are tracked
 * at once. recordRequest tracks a key and opens a measuring window, a start time and byte
 * snapshot, once the tracked count reaches minSamples. completeRequest computes kbps over the
 * window, passes a positive result to ImageResolver and then restarts the window. Records idle for
 * more than 3 s expire, and any expiry closes the window. minSamples rises with the tracked count
 * up to 5 and falls back to the configured value when the window resets.
 */
package com.dianping.nvnetwork.shark.monitor;

import android.net.TrafficStats;

import com.dianping.nvnetwork.shark.Clock;
import com.dianping.nvnetwork.util.Logger;
import com.dianping.nvtunnelkit.utils.TrafficUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class ThroughputCalculate {

    /**
     * Equality and hash use only the key, so a fresh Record works as a lookup probe for contains,
     * indexOf and remove.
     */
    static class Record {
        public String key;
        public long lastSeen;

        public Record(String key) {
            this.key = key;
            lastSeen = Clock.now();
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (obj instanceof Record) {
                return key.equals(((Record) obj).key);
            }
            return false;
        }
    }

    private List<Record> records = new LinkedList<>();

    private long startBytes;

    private long startTime;

    private long lastResetTime;

    private long lastExpireTime;

    private int minSamples = configuredMinSamples();

    /**
     * A timestamp before the last reset only closes the window and is not tracked. A key that is
     * already tracked is not added again.
     */
    void recordRequest(String key, long timestamp) {
        if (timestamp < lastResetTime) {
            resetWindow();
            return;
        }
        Record record = new Record(key);
        expireRecords(record);
        if (!records.contains(record)) {
            records.add(record);
            record.lastSeen = Clock.now();
            trimRecords();
        }
        updateWindow();
    }

    /**
     * For a tracked key, the stored record is replaced by the probe at the end of the list with a
     * fresh lastSeen. Unknown keys are ignored, and the window is left unchanged.
     */
    void markActive(String key) {
        Record record = new Record(key);
        expireRecords(record);
        if (records.remove(record)) {
            records.add(record);
            record.lastSeen = Clock.now();
        }
    }

    /**
     * Throughput is computed before the record is removed, so the completing request still counts
     * toward minSamples. After a positive result the window is closed and reopened at once if
     * enough records remain. Removing a tracked key closes the window when too few records remain;
     * an untracked key only opens or grows the window.
     */
    void completeRequest(String key) {
        Record record = new Record(key);
        expireRecords(record);
        double i = calculateKbps();
        if (i > 0) {
            ImageResolver.getInstance().updateDownstreamKbps(i);
            Logger.log("ThroughputCalculate", "downstreamKbps = " + i + " Kbps");
            resetWindow();
            updateWindow();
        }
        if (records.remove(record)) {
            if (records.size() < minSamples) {
                resetWindow();
            }
        } else {
            updateWindow();
            return;
        }
    }

    /**
     * lastResetTime lets recordRequest ignore requests stamped before this reset.
     */
    public void reset() {
        records.clear();
        resetWindow();
        lastResetTime = Clock.now();
    }

    /**
     * 移除超过 3 秒未更新的记录，有记录被移除时重置统计窗口
     */
    private void expireRecords(Record record) {
        long now = Clock.now();
        int expiredRecordCount = 0;

        // The probe's own record is always checked. The full scan runs at most once every 1.5 s.
        int storedIndex = records.indexOf(record);
        if (storedIndex >= 0 && now - records.get(storedIndex).lastSeen > 3000L) {
            records.remove(storedIndex);
            expiredRecordCount++;
        }

        if (now - lastExpireTime > 1.5 * 1000 && !records.isEmpty()) {
            lastExpireTime = Clock.now();
            List<Record> invalidRecords = new ArrayList<>(2);
            for (Record current : records) {
                if (current != null && now - current.lastSeen > 3000L) {
                    invalidRecords.add(current);
                    expiredRecordCount++;
                }
            }
            records.removeAll(invalidRecords);
        }

        if (expiredRecordCount > 0) {
            resetWindow();
        }
    }

    /**
     * Returns 0.0 when the window is closed, too few records are tracked, no time has passed, or
     * fewer bytes than the configured threshold arrived. Bytes times 8 over milliseconds gives
     * kilobits per second: 150000 bytes in 600 ms is 2000 kbps, and 1999.2 is rounded up to 2000.
     */
    private double calculateKbps() {
        if (startTime <= 0) {
            return 0.0;
        }
        int currentCount = records.size();
        if (currentCount < minSamples) {
            return 0.0;
        }
        long deltaTime = Clock.now() - startTime;
        if (deltaTime <= 0) {
            return 0.0;
        }
        long currentBytes = currentRxBytes();
        long deltaBytes = currentBytes - startBytes;

        Logger.log("ThroughputCalculate", "bytesReceived = " + deltaBytes);

        if (deltaBytes < configuredThreshold()) {
            return 0.0;
        }

        double kbps = deltaBytes * (8) * 1.0 / deltaTime;
        if (kbps < 1.5) {
            records.clear();
            resetWindow();
            return 0.0;
        } else {
            return Math.ceil(kbps);
        }
    }

    /**
     * More than 128 tracked keys drops them all and closes the window.
     */
    private void trimRecords() {
        if (records.size() > 128) {
            records.clear();
            resetWindow();
        }
    }

    /**
     * A startTime of zero marks the window as closed.
     */
    private void resetWindow() {
        startTime = 0L;
        startBytes = 0L;
        resetMinSamples();
    }

    /**
     * An open window only raises minSamples. A closed window opens, snapshotting the time and
     * received bytes, once the tracked count reaches minSamples.
     */
    private void updateWindow() {
        if (startTime > 0) {
            growMinSamples();
        } else {
            if (records.size() < minSamples) {
                return;
            }
            startTime = Clock.now();
            startBytes = currentRxBytes();
        }
    }

    /**
     * With minSamples 2, four records raise it to 4, and seven records raise it only to 5.
     */
    private void growMinSamples() {
        minSamples = Math.max(minSamples, records.size());
        minSamples = Math.min(minSamples, 5);
    }

    /**
     * minSamples goes back to the configured value only when fewer records than that remain. For
     * example, with configured 2, minSamples 5 and three records, it stays 5.
     */
    private void resetMinSamples() {
        int configuredMinSamples = configuredMinSamples();
        if (records.size() < configuredMinSamples) {
            minSamples = configuredMinSamples;
        }
    }

    /**
     * Clamped to the range 1 to 5, so 0 becomes 1 and 9 becomes 5.
     */
    private int configuredMinSamples() {
        return Math.min(Math.max(OrderFullAdditionType.getInstance().getMinRequestCount(), 1), 5);
    }

    private int configuredThreshold() {
        return OrderFullAdditionType.getInstance().getMinReceivedBytes();
    }

    /**
     * Uses this app's own received-byte count, and falls back to the device total when that count
     * is not positive or the call throws.
     */
    private long currentRxBytes() {
        long rxBytes = 0L;
        try {
            rxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            if (rxBytes <= 0) {
                rxBytes = TrafficUtils.getTotalRxBytes();
            }
        } catch (Throwable ignored) {
            rxBytes = TrafficUtils.getTotalRxBytes();
        }
        return rxBytes;
    }
}
