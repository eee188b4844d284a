package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.common.locate.wifi.WifiScanCache;

import java.util.List;

/**
 * The location SDK's view of the device's Wi-Fi: the last scan results and the connected network.
 */
public class WifiInfoProvider {
    private static volatile WifiInfoProvider instance;
    private final WifiManager wifiManager;

    private WifiInfoProvider(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        this.wifiManager = app != null ? (WifiManager) app.getSystemService(Context.WIFI_SERVICE) : null;
    }

    public static WifiInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiInfoProvider.class) {
                if (instance == null) {
                    instance = new WifiInfoProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * The system's last scan results, or null when there is no Wi-Fi service or the read fails.
     */
    public WifiScanCache getScanCache() {
        if (wifiManager == null) {
            return null;
        }
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            return results != null ? new WifiScanCache(results) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Whether the device is connected to a Wi-Fi network whose BSSID is known.
     */
    public boolean hasConnectedInfo() {
        if (wifiManager == null) {
            return false;
        }
        try {
            WifiInfo info = wifiManager.getConnectionInfo();
            return info != null && info.getBSSID() != null;
        } catch (Throwable e) {
            return false;
        }
    }
}
