package com.meituan.android.common.locate.util;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.meituan.android.privacy.interfaces.MtWifiManager;

/**
 * Reads the connected Wi-Fi through the privacy-checked Wi-Fi manager.
 */
public final class WifiInfoUtil {

    private WifiInfoUtil() {
    }

    /**
     * The connected network's info, or null without a manager or when the read is refused.
     */
    public static WifiInfo getConnectionInfo(MtWifiManager manager, Context context) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }
}
