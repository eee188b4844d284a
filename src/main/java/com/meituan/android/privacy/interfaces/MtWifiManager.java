package com.meituan.android.privacy.interfaces;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import java.net.SocketException;
import java.util.List;

/**
 * The guarded form of the system WifiManager that {@link Privacy#createWifiManager} hands out; the
 * calls are those of WifiManager, plus the Wi-Fi MAC address and the wlan interface's hardware
 * address.
 */
public interface MtWifiManager {

    WifiInfo getConnectionInfo();

    List<WifiConfiguration> getConfiguredNetworks();

    List<ScanResult> getScanResults();

    boolean startScan();

    int getWifiState();

    boolean isWifiEnabled();

    String getMacAddress();

    byte[] getHardwareAddress() throws SocketException;
}
