/*
 * Wraps Privacy.createWifiManager for a strategy name and reads its connection info, turning any
 * Throwable into a null result.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.meituan.android.privacy.interfaces.Privacy;

/**
 * WifiInfo 获取隐私策略工具类<br>
 */
public class WifiInfoHelper {

    /**
     * 通过隐私策略获取当前连接的 WifiInfo，失败时返回 null
     */
    public static WifiInfo getWifiInfo(String strategyName, Context context) {
        try {
            return Privacy.createWifiManager(context, strategyName).getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

}
