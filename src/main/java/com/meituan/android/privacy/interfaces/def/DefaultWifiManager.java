package com.meituan.android.privacy.interfaces.def;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.privacy.interfaces.MtWifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * The default MtWifiManager: passes each call on to the system WifiManager of the context given,
 * for the use {@code token}. A call the system refuses (no permission) gives the fallback the
 * privacy hooks use: null connection info, empty lists, false, "" for the MAC address and an empty
 * array for the hardware address.
 */
public class DefaultWifiManager implements MtWifiManager {
    private WifiManager wifiManager;

    public DefaultWifiManager(Context context, String token) {
        try {
            this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public WifiInfo getConnectionInfo() {
        try {
            return wifiManager == null ? null : wifiManager.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public List<WifiConfiguration> getConfiguredNetworks() {
        try {
            List<WifiConfiguration> networks = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
            return networks == null ? new ArrayList<WifiConfiguration>() : networks;
        } catch (SecurityException e) {
            return new ArrayList<WifiConfiguration>();
        }
    }

    @Override
    public List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            return results == null ? new ArrayList<ScanResult>() : results;
        } catch (SecurityException e) {
            return new ArrayList<ScanResult>();
        }
    }

    @Override
    public boolean startScan() {
        try {
            return wifiManager != null && wifiManager.startScan();
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public int getWifiState() {
        return wifiManager == null ? WifiManager.WIFI_STATE_UNKNOWN : wifiManager.getWifiState();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** The MAC address of the current Wi-Fi connection; "" when there is none. */
    @Override
    public String getMacAddress() {
        WifiInfo info = getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /** The hardware address of the wlan0 interface; an empty array when the device has none. */
    @Override
    public byte[] getHardwareAddress() throws SocketException {
        NetworkInterface wlan = NetworkInterface.getByName("wlan0");
        byte[] addr = wlan == null ? null : wlan.getHardwareAddress();
        return addr == null ? new byte[0] : addr;
    }
}
