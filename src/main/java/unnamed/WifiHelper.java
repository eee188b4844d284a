/*
 * Routes Wi-Fi and network-interface queries through a privacy-wrapped MtWifiManager, and every
 * method ignores the system object passed in. The manager is created lazily with double-checked
 * locking from the SDK application. Until that application exists, getWifiManager returns null,
 * and each query falls back to an empty list, an empty byte array, an empty string, null or false.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class WifiHelper {
    private static volatile MtWifiManager wifiManager;

    public static MtWifiManager getWifiManager() {
        if (wifiManager == null) {
            synchronized (WifiHelper.class) {
                if(wifiManager==null){
                    // Returning before assignment leaves the field null, so a later call tries the
                    // creation again once the application is available.
                    if (SdkHolder.getApplication() == null) {
                        return null;
                    }
                    wifiManager = Privacy.createWifiManager(SdkHolder.getApplication(), "privacy-hook");
                }
            }
        }
        return wifiManager;
    }

    public static List<WifiConfiguration> getConfiguredNetworksOrEmpty(WifiManager systemWifiManager) {
        // getWifiManager is called twice; once the field is set the shown code never clears it, so
        // both calls return the same instance.
        return getWifiManager() == null ? new ArrayList<WifiConfiguration>() : getWifiManager().getConfiguredNetworks();
    }

    public static WifiInfo getConnectionInfoOrNull(WifiManager systemWifiManager) {
        return getWifiManager() == null ? null : getWifiManager().getConnectionInfo();
    }

    public static byte[] getHardwareAddressOrEmpty(NetworkInterface systemNetworkInterface) throws SocketException {
        return getWifiManager() == null ? new byte[0] : getWifiManager().getHardwareAddress();
    }

    public static String getMacAddressOrEmpty(WifiInfo systemWifiManager) {
        return getWifiManager() == null ? "" : getWifiManager().getMacAddress();
    }

    public static List<ScanResult> getScanResultsOrEmpty(WifiManager systemWifiManager) {
        return getWifiManager() == null ? new ArrayList<ScanResult>() : getWifiManager().getScanResults();
    }

    public static boolean startScanSafely(WifiManager systemWifiManager) {
        return getWifiManager() != null && getWifiManager().startScan();
    }
}
