package com.sankuai.meituan.location.core.collect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.meituan.android.privacy.interfaces.MtWifiManager;

import java.util.List;

/**
 * What the location core's collector asks of the host's location module (registered as the
 * "locate.collectUtil" service): identities, the upload address, Wi-Fi state and switches.
 */
public interface ICollectUtil {
    String getAppAuthkey();

    List<ScanResult> getCacheSortedResult();

    String getCollectUrl();

    WifiInfo getConnectionInfo(MtWifiManager manager, Context context);

    String getUUID();

    String getUUIDNoChannel();

    String getUserid();

    String getUseridNoChannel();

    long getWifiAge(String macAddress);

    boolean haveConnectedInfo();

    boolean isEnableIOTModel();

    boolean useNewWifiStrategy();
}
