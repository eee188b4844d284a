/*
 * Gathers device-environment values as strings: connected Wi-Fi, an IPv4 address, location-derived
 * text, locale, proxy and VPN flags, time zone, Wi-Fi MAC and the strongest nearby networks. Each
 * getter runs on its own. Most fall back to "unknown" (or "0" for the flags) when a permission,
 * system service or piece of data is missing, or when a call throws. wifiMacAddress() stores its
 * result through handleWifiMacInfo into one of two fields chosen by OS version, and
 * randomMacAddress() only reads the second field. List results are serialized to JSON with Gson.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.google.gson.GsonBuilder;
import com.meituan.android.common.dfingerprint.collection.models.ConnectWifiInfo;
import com.meituan.android.common.dfingerprint.collection.models.WifiMacInfo;
import com.meituan.android.common.dfingerprint.collection.utils.LocationUtils;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.Permissions;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EnvInfoWorker extends BaseWorker {

    /**
     * Holds the MAC only when the last wifiMacAddress() call ran below API 29; otherwise it is
     * "unknown".
     */
    private String wifiMacAddress = UNKNOWN;
    /**
     * Filled only on API 29 or higher; stays "unknown" until wifiMacAddress() has run there.
     */
    private String randomMacAddress = UNKNOWN;

    public EnvInfoWorker(IDFPManager dfpManager) {
        super(dfpManager);
    }

    @SuppressLint("MissingPermission")
    public String currentWifi() {
        try {
            if (mContext == null) return UNKNOWN;

            // Both the network-state and the Wi-Fi-state permissions are required; if either is
            // missing the result is unknown.
            if (!Permissions.isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE, mContext)
                    || !Permissions.isPermissionGranted(Manifest.permission.ACCESS_WIFI_STATE, mContext)) {
                return UNKNOWN;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) return UNKNOWN;

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) return UNKNOWN;

            if (!networkInfo.isConnected()) return UNKNOWN;

            // Only an active, connected Wi-Fi network passes; mobile data or no connection yields
            // unknown.
            if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) return UNKNOWN;

            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return UNKNOWN;

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            if (wifiInfo == null) return UNKNOWN;

            // The single network is wrapped in a one-element list so the JSON is an array, the
            // same shape getWifiList produces. serializeNulls keeps a null SSID or BSSID as an
            // explicit null, and disableHtmlEscaping leaves characters such as < or = unescaped.
            ConnectWifiInfo info = new ConnectWifiInfo(wifiInfo.getSSID(), wifiInfo.getBSSID(), wifiInfo.getRssi());
            return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(Collections.singletonList(info));
        } catch (Throwable e) {
        }
        // Reached when any call above throws; the exception is swallowed without being reported.
        return UNKNOWN;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, from whichever
     * interface the system lists first, with no check of interface type.
     */
    public synchronized String cellularIP() {
        String address = UNKNOWN;
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress.isLoopbackAddress() || !(inetAddress instanceof Inet4Address)) {
                        continue;
                    }
                    address = inetAddress.getHostAddress().replace("=", "").replace("&", "");
                    return address;
                }
            }
        } catch (SocketException ex) {
            //do noting
        } catch (Throwable e) {
            report(e);
        }
        // Also returned when no interface has a qualifying address, after a SocketException
        // (silent) or after any other exception (reported).
        return UNKNOWN;
    }

    public String coordinates() {
       String temp = LocationUtils.coordinate(mContext);
        // An empty result maps to unknown; otherwise the text goes through StringUtils.change.
        // baseStation and nearbyBaseStation follow the same pattern.
        if (temp.isEmpty()) return UNKNOWN;
        return StringUtils.change(temp);
    }


    public String baseStation() {

        String temp = LocationUtils.baseStation(mContext);
        if (temp.equals("")) {
            return UNKNOWN;
        }
        return StringUtils.change(temp);
    }

    public String nearbyBaseStation() {
        String temp = LocationUtils.nearly(mContext);
        if (temp.isEmpty()) return UNKNOWN;
        return StringUtils.change(temp);
    }


    public String language() {
        // Reads the locale from the context's resource configuration, so mContext must be
        // non-null. A zh_CN locale gives "zh" here and "CN" from region().
        return mContext.getResources().getConfiguration().locale.getLanguage();
    }

    public String region() {
        return mContext.getResources().getConfiguration().locale.getCountry();
    }

    public static String isProxy() {
        try {
            String proxyHost = java.lang.System.getProperty("http.proxyHost");
            String proxyPortTmp = java.lang.System.getProperty("http.proxyPort");
            int proxyPort = Integer.parseInt(proxyPortTmp == null ? "-1" : proxyPortTmp);
            if (proxyHost != null && proxyPort != -1) {
                return "1";
            } else {
                return "0";
            }
        } catch (Throwable e) {
            //do noting
            return "0";
        }
    }

    public synchronized static String isVPN() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // A null enumeration is treated as no VPN.
            if(nis == null){
                return "0";
            }
            List<NetworkInterface> interfaces = Collections.list(nis);
            for (NetworkInterface intf : interfaces) {
                // "tun0" 需处于开启状态且有地址，"ppp0" 直接视为 VPN
                if ((intf.isUp() && intf.getInterfaceAddresses().size() != 0 && "tun0".equals(intf.getName()))
                        || "ppp0".equals(intf.getName())) {
                    return "1";
                }
            }
            // Any exception during the scan also yields "0", so a failure looks the same as having
            // no VPN.
            return "0";

        } catch (Throwable e) {
            //do noting
            return "0";
        }
    }

    public String timeZone() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            // Builds "[short name,ID]" with daylight time ignored (false). For Asia/Shanghai in an
            // English locale this gives "[CST,Asia/Shanghai]".
            String timeZoneInfo = "[" + timeZone.getDisplayName(false, timeZone.SHORT) + "," + timeZone.getID()
                    + "]";
            return timeZoneInfo;
        } catch (Throwable e) {
            report(e);
        }
        // Unlike the other getters, a failure here returns an empty string after reporting.
        return "";
    }

    /**
     * 按系统版本读取 wlan0 的 mac 地址
     */
    @SuppressLint("MissingPermission")
    public String wifiMacAddress() {
        // This local shadows the field of the same name; the field changes only through
        // handleWifiMacInfo.
        String wifiMacAddress = UNKNOWN;
        if (!Permissions.isPermissionGranted(Manifest.permission.ACCESS_WIFI_STATE, mContext)) {
            return wifiMacAddress;
        }

        // API 23 reads the wlan0 address file through a shell process, lower versions ask
        // WifiManager, and higher versions read the hardware address of the interface named wlan0.
        if (android.os.Build.VERSION.SDK_INT == 23) {
            Process pp = null;
            LineNumberReader inputReader = null;
            try {
                String line = "";
                pp = Runtime.getRuntime().exec(
                        "cat /sys/class/net/wlan0/address");

                InputStreamReader ir = new InputStreamReader(pp.getInputStream(), "utf-8");
                inputReader = new LineNumberReader(ir);
                line = inputReader.readLine();
                // Accepts only a colon-containing line of exactly 17 characters, which is six hex
                // pairs plus five colons, as in aa:bb:cc:dd:ee:ff. Any other output keeps unknown.
                if (line == null) return wifiMacAddress;
                if(!line.contains(":")){
                    return wifiMacAddress;
                }
                if(line.length()!=17){
                    return wifiMacAddress;
                }
                // These closes cover the success path; the finally block closes and destroys
                // again, which also covers the early returns above.
                inputReader.close();
                ir.close();
                pp.destroy();

                wifiMacAddress = line;
                wifiMacAddress = wifiMacAddress.replace("=", "").replace("&", "").toLowerCase(Locale.getDefault());
                // On API 23 the value always lands in the wifiMacAddress field, since 23 < 29; the
                // method returns that field, not the local.
                handleWifiMacInfo(wifiMacAddress);
                return getWifiMacAddress();

            } catch (Throwable ex) {
                report(ex);
            } finally {
                try {
                    if (inputReader != null) inputReader.close();
                } catch (Throwable ignored) {
                }
                if (pp != null) pp.destroy();
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            try {
                if (mContext == null) return wifiMacAddress;

                WifiManager wifiManager = (WifiManager)
                        mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) return wifiMacAddress;

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) return wifiMacAddress;

                wifiMacAddress = wifiInfo.getMacAddress();
                // A null MAC returns unknown without touching either field, so both keep their
                // earlier values.
                if (wifiMacAddress == null) return UNKNOWN;

                wifiMacAddress = wifiMacAddress.replace("=", "").replace("&", "").toLowerCase(Locale.getDefault());
                handleWifiMacInfo(wifiMacAddress);
                return getWifiMacAddress();
            } catch (Throwable ex) {
                report(ex);
            }
        } else {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // Stops at the first interface named wlan0, ignoring case. If none exists the
                    // loop ends and unknown is returned without updating the fields.
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) return wifiMacAddress;

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, and a negative
                        // byte prints as its unsigned value. Bytes 0x02, 0xAB give "02:AB:".
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        // Drops the trailing colon. A zero-length array skips this and leaves an
                        // empty MAC string.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    wifiMacAddress = res1.toString();
                    wifiMacAddress = wifiMacAddress.toLowerCase(Locale.getDefault());

                    // On API 29 or higher the value goes to randomMacAddress and this method
                    // returns unknown.
                    handleWifiMacInfo(wifiMacAddress);
                    return getWifiMacAddress();
                }
            } catch (SocketException ex) {
                //do nothing
            } catch (Throwable ex) {
                report(ex);
            }
        }
        // Reached on a swallowed SocketException, on a reported exception, when no wlan0 interface
        // exists, or when the API-23 read throws.
        return wifiMacAddress;
    }

    public String randomMacAddress() {
        // Returns only what the latest wifiMacAddress() call stored, so call that method first.
        return getRandomMacAddress();
    }

    public String getWifiList() {
        // Produces a JSON array of at most three WifiMacInfo entries, strongest signal first, or
        // "[]" when permissions or scan data are missing.
        List<WifiMacInfo> wifiMacInfos = scanResultToWifiMacInfo(loadScanResult(mContext));
        return new GsonBuilder().disableHtmlEscaping().serializeNulls().create().toJson(wifiMacInfos);
    }

    /**
     * 利用系统API扫描附近存在的wifi列表
     */
    @SuppressLint("MissingPermission")
    private List<ScanResult> loadScanResult(Context context) {
        ArrayList<ScanResult> list = new ArrayList<>();

        // Requires the Wi-Fi-state permission plus either coarse or fine location. Permissions are
        // checked on mContext, while the service comes from the context argument.
        if (!Permissions.isPermissionGranted(Manifest.permission.ACCESS_WIFI_STATE, mContext)) {
            return list;
        }
        if (!Permissions.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION, mContext)
                && !Permissions.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, mContext)) {
            return list;
        }
        if(context ==null){
            return list;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager == null){
            return list;
        }
        // Reads the results of the last system scan; no new scan is started here.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if(scanResults == null){
            return list;
        }
        return scanResults;
    }

    /**
     * 根据信号强度，取wifi列表的前3名
     */
    private List<WifiMacInfo> scanResultToWifiMacInfo(List<ScanResult> results) {

        List<WifiMacInfo> infos = new ArrayList<>();
        if (results == null || results.size() <= 0) return infos;

        // Sorts the passed list in place by level, strongest first. Levels -70, -40, -55 become
        // -40, -55, -70.
        Collections.sort(results, (o1, o2) -> o2.level - o1.level);
        // Takes up to three entries; fewer results give a shorter list.
        for (int i = 0; i < 3 && i < results.size(); i++) {
            infos.add(new WifiMacInfo(results.get(i).SSID, results.get(i).BSSID));
        }

        return infos;
    }

    private void handleWifiMacInfo(String rawData) {
        // Afterwards exactly one of the two fields holds the value and the other is "unknown".
        // That makes wifiMacAddress() return unknown on API 29 or higher, while randomMacAddress()
        // returns the value.
        if (Build.VERSION.SDK_INT >= 29) {
            setRandomMacAddress(rawData);
            setWifiMacAddress(UNKNOWN);
        } else {
            setRandomMacAddress(UNKNOWN);
            setWifiMacAddress(rawData);
        }
    }

    private void setRandomMacAddress(String randomMacAddress) {
        this.randomMacAddress = randomMacAddress;
    }

    private void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    /**
     * wifiMacAddress() returns through this getter, so its result follows the version split in
     * handleWifiMacInfo.
     */
    private String getWifiMacAddress() {
        return this.wifiMacAddress;
    }

    private String getRandomMacAddress() {
        return this.randomMacAddress;
    }
}
