/*
 * Adapts the location module's configuration, Wi-Fi and cache singletons to the ICollectUtil
 * interface, so collection code can read identifiers, the collect URL and Wi-Fi state through one
 * object. Each method is a single delegation with no state of its own, and the Wi-Fi and reporter
 * lookups get their singleton through the context held by ContextProvider2.
 */
package com.meituan.android.common.locate;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.meituan.android.common.locate.provider.AppConfig;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.provider.ServerConfig;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.reporter.ReporterSettings;
import com.meituan.android.common.locate.util.WifiInfoUtil;
import com.meituan.android.common.locate.wifi.WifiAgeCache;
import com.meituan.android.common.locate.wifi.WifiScanCache;
import com.meituan.android.common.locate.cache.IotModelConfig;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.sankuai.meituan.location.core.collect.ICollectUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectUtil implements ICollectUtil {

    @Override
    public String getAppAuthkey() {
        return AppConfig.getAppAuthkey();
    }

    @Override
    public List<ScanResult> getCacheSortedResult() {
        // When the provider has no scan cache, an empty mutable list is returned instead of null,
        // so callers can iterate without a check.
        WifiScanCache result = WifiInfoProvider.getInstance(ContextProvider2.getContext()).getScanCache();
        if (result != null) {
            return result.getSortedResults();
        }
        return new ArrayList<>();
    }

    @Override
    public String getCollectUrl() {
        return ServerConfig.getInstance().getCollectUrl();
    }

    @Override
    public WifiInfo getConnectionInfo(MtWifiManager manager, Context context) {
        return WifiInfoUtil.getConnectionInfo(manager, context);
    }

    @Override
    public String getUUID() {
        return AppConfig.getUuid();
    }

    @Override
    public String getUUIDNoChannel() {
        return AppConfig.getUuidNoChannel();
    }

    @Override
    public String getUserid() {
        return AppConfig.getUserId();
    }

    @Override
    public String getUseridNoChannel() {
        return AppConfig.getUserIdNoChannel();
    }

    @Override
    public long getWifiAge(String macAddress) {
        // The age comes straight from the shared WifiAgeCache singleton, keyed by the MAC address
        // as given.
        return WifiAgeCache.getInstance().getAgeByMac(macAddress);
    }

    @Override
    public boolean haveConnectedInfo() {
        return WifiInfoProvider.getInstance(ContextProvider2.getContext()).hasConnectedInfo();
    }

    @Override
    public boolean isEnableIOTModel() {
        return IotModelConfig.isEnableIotModel();
    }

    @Override
    public boolean useNewWifiStrategy() {
        // The flag is looked up from the reporter settings singleton on every call rather than
        // stored here.
        return ReporterSettings.getInstance(ContextProvider2.getContext()).useNewWifiStrategy();
    }
}
