/*
 * Converts platform Wi-Fi scan results into MAC-as-long and signal-level pairs and hands them to
 * the shared age cache; the method is static and synchronized, so concurrent scans are merged one
 * at a time.
 */
package com.meituan.android.common.locate.wifi;

import android.net.wifi.ScanResult;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.MacAddressUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiScanUpdater {

    /**
     * Holds one reading; nothing changes it after construction.
     */
    public static class WifiScanItem implements WifiReading {
        private long mac;
        private int level;

        WifiScanItem(long mac, int level) {
            this.mac = mac;
            this.level = level;
        }

        @Override
        public long getMac() {
            return this.mac;
        }

        @Override
        public int getLevel() {
            return this.level;
        }
    }

    public static synchronized void updateWifis(List<ScanResult> wifiScanResults) {
        LogUtils.log("updateWifis[all]", wifiScanResults);
        // Null or empty lists are logged but skipped, leaving existing ages untouched.
        if (wifiScanResults != null && !wifiScanResults.isEmpty()) {
            List<WifiReading> items = new ArrayList<>(wifiScanResults.size());
            for (ScanResult result : wifiScanResults) {
                items.add(new WifiScanItem(MacAddressUtils.toLong(result.BSSID), result.level));
            }
            WifiAgeCache.getInstance().update(items);
        }
    }
}
