/*
 * Replaces WifiManager, NetworkInterface and WifiInfo queries by forwarding them to one lazily
 * created MtWifiManager and ignoring the passed target. Without a proxy, these methods return
 * empty lists, null connection info, false for startScan2, an empty byte array for the hardware
 * address and an empty string for the MAC address.
 */
package com.meituan.android.privacy.aop;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import unnamed.AppContextHolder;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class WifiHooks {
    private static volatile MtWifiManager wifiService;

    public static List<WifiConfiguration> getConfiguredNetworks2(WifiManager target) {
        return getWifiService()==null?new ArrayList<WifiConfiguration>():getWifiService().getConfiguredNetworks();
    }

    public static List<ScanResult> getScanResults2(WifiManager target) {
        return getWifiService()==null?new ArrayList<ScanResult>():getWifiService().getScanResults();

    }

    public static WifiInfo getConnectionInfo2(WifiManager target) {

        return getWifiService()==null?null:getWifiService().getConnectionInfo();

    }

    public static boolean startScan2(WifiManager target) {
        // Short-circuits, so startScan runs only when the proxy exists.
        return getWifiService()!=null&&getWifiService().startScan();
    }

    /**
     * The proxy call takes no interface, so the result does not depend on which NetworkInterface
     * was asked.
     */
    public static byte[] getHardwareAddress2(NetworkInterface target) throws SocketException {
        return getWifiService()==null?new byte[]{}:getWifiService().getHardwareAddress();
    }

    public static String getMacAddress2(WifiInfo target) {
        return getWifiService()==null?"":getWifiService().getMacAddress();
    }

    /**
     * Returns null without caching while the app context is missing. The first call made with a
     * context creates and stores the proxy under the class lock.
     */
    public static MtWifiManager getWifiService() {
        if (wifiService == null) {
            synchronized (WifiHooks.class) {
                if (wifiService == null) {
                    if (AppContextHolder.getContext() == null) {
                        return null;
                    }
                    wifiService = Privacy.createWifiManager(AppContextHolder.getContext(), "privacy-hook");
                }
            }
        }
        return wifiService;
    }
}
