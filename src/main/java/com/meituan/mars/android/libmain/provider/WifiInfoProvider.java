/*
 * Collects Wi-Fi data for location requests through a lazily created singleton that holds the
 * system WifiManager, listens for scan-result and Wi-Fi-state broadcasts, and reads config values
 * for how many scans to merge and how often to rescan. Scan lists come from getScanResults, which
 * can merge recent scans by BSSID, and are sorted strongest first. addWifiTowers writes the
 * connected network, a device MAC string and up to 30 scanned access points into a JSON request.
 * The receiver records lastScanTime, which startScan compares with scanInterval to limit how often
 * scans start, while static fields keep the device MAC and the last Wi-Fi age across calls.
 */
package com.meituan.mars.android.libmain.provider;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.locator.gears.cache.GearInfo;
import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.WifiHelper;
import unnamed.ReflectionInvoker;
import unnamed.ConfigHolder7;

public class WifiInfoProvider {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static WifiInfoProvider instance;
    /**
     * Rolling window of the most recent non-empty scan lists, oldest at index 0; created only when
     * multiScanTimes is above 1, so null in single-scan mode.
     */
    private ArrayList<List<ScanResult>> multiScanResults;
    /**
     * Minimum gap in milliseconds between scans started by startScan; stays 0 if the constructor
     * fails before reading it.
     */
    private long scanInterval;
    private WifiManager wifiManager;
    private Context context;
    /**
     * elapsedRealtime of the last scan-results broadcast; 0 until the first one arrives.
     */
    private long lastScanTime;
    private wifiScanResultListener scanReceiver;
    private SharedPreferences sharedPreferences;
    /**
     * Number of scans merged by getScanResults; set to 1 before the config read so a failed read
     * leaves single-scan mode.
     */
    private int multiScanTimes;
    /**
     * Static cache checked first by getSmacBssid; only a non-empty value other than
     * 02:00:00:00:00:00 short-circuits the lookup.
     */
    private static String smacBssid = null;
    /**
     * -1 until updateWifiAge has run once.
     */
    private static long wifiAge = -1;


    /**
     * Reads the global setting wifi_scan_always_enabled by calling Settings.Global.getInt through
     * reflection; null arguments return at once and any reflection or unboxing failure is only
     * logged.
     */
    private static void enableWifiAlwaysScan(WifiManager wifiManager, Context context) {
        if (wifiManager == null || context == null) return;

        Class cls = null;
        Method mthd = null;
        final String exMsg = "enableWifiAlwaysScan invoke error: ";

        Object[] args = new Object[]{
                context.getContentResolver(),
                "wifi_scan_always_enabled"
        };

        Class[] inArgsCls = new Class[]{
                ContentResolver.class,
                String.class
        };

        try {
            cls = Class.forName("android.provider.Settings$Global");
            mthd = cls.getDeclaredMethod("getInt", inArgsCls);
            if (!mthd.isAccessible()) {
                mthd.setAccessible(true);
            }
            // The receiver is null because getInt is static; the Integer cast unboxes the result.
            int always = (Integer) mthd.invoke(null, args);

            if (always == 0) {
                // putInt is only looked up and made accessible, never invoked
                mthd = cls.getDeclaredMethod("putInt",
                        new Class[]{ContentResolver.class, String.class, Integer.TYPE});
                if (!mthd.isAccessible()) {
                    mthd.setAccessible(true);
                }
            }
        } catch (Exception e) {
            LogUtils.d(exMsg + e.getMessage());
        }

    }

    /**
     * Hands each broadcast to the executor from ConfigHolder7 so the work runs off the receiver
     * callback.
     */
    class wifiScanResultListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, final Intent intent) {
            ConfigHolder7.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Both checks run on the executor thread, so a bad intent just ends that task.
                    if(intent == null || TextUtils.isEmpty(intent.getAction())) {
                        LogUtils.d("WifiInfoProvider intent or its action is null");
                        return;
                    }
                    if (!"android.net.wifi.SCAN_RESULTS".equals(intent.getAction())
                            && !"android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
                        LogUtils.d("WifiInfoProvider action content is :" + intent.getAction());
                        return;
                    }
                    // The constant has the same value as the SCAN_RESULTS string above; only scan
                    // results refresh lastScanTime, state changes are only logged.
                    if (android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                        LogUtils.d("WifiInfoProvider wifi scan result available new");
                        lastScanTime = SystemClock.elapsedRealtime();
                    } else {
                        LogUtils.d("WifiInfoProvider wifi state change");
                    }
                }
            });
        }
    }

    /**
     * multiScanTimes and the receiver are set before the try so they exist even if setup fails; a
     * failure part way leaves later fields null or 0, e.g. a null wifiManager makes most public
     * methods return early.
     */
    private WifiInfoProvider(Context context) {
        multiScanTimes = 1;
        scanReceiver = new wifiScanResultListener();
        try {
            this.context = context;
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            enableWifiAlwaysScan(wifiManager, context);
            IntentFilter scanFilter = new IntentFilter();
            scanFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            scanFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Registered on the application context, so the receiver is tied to the application
            // rather than to the caller's context.
            context.getApplicationContext().registerReceiver(scanReceiver, scanFilter);
            sharedPreferences = context.getSharedPreferences("collectorConfig", 0);
            multiScanTimes = ConfigCenter.getConfigPreferences(context.getApplicationContext()).getInt("multi_wifi_scan_times", 1);
            if (multiScanTimes > 1) {
                // Sized to the configured window; getScanResults keeps it at or below
                // multiScanTimes entries.
                multiScanResults = new ArrayList<List<ScanResult>>(multiScanTimes);
            }
            scanInterval = getScanInterval();

        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider init exception: " + e.getMessage());
        }
    }

    /**
     * Finds the interface named wlan0 (any case) and joins its hardware address bytes as lowercase
     * hex with colons; returns "" when there is no such interface, the address is null or an
     * exception occurs.
     */
    @TargetApi(9)
    private static String getRealSmacBssid() {
        LogUtils.d("WifiInfoProvider getRealSmacbssid");
        String strSmac = "";
        try {
            List<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : en) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] baMac = WifiHelper.getHardwareAddressOrEmpty(networkInterface);
                    if (baMac == null) {
                        LogUtils.d("WifiInfoProvider  baMac is null");
                        return strSmac;
                    }
                    StringBuilder sbSmac = new StringBuilder();

                    for (int i = 0; i < baMac.length; i++) {
                        // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather
                        // than "ffffffff"; bytes are not zero-padded, so 0x0a gives "a".
                        sbSmac.append(Integer.toHexString(baMac[i] & 0xFF)).append(":");
                    }
                    // Removes the trailing colon left by the loop.
                    if (sbSmac.length() > 0) {
                        sbSmac.deleteCharAt(sbSmac.length() - 1);
                    }

                    if (sbSmac.length() > 0) {
                        strSmac = sbSmac.toString();
                        LogUtils.d("WifiInfoProvider strSmac :" + strSmac);
                    } else {
                        LogUtils.d("WifiInfoProvider strSmac generated failed");
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider " + e.getMessage());
        }
        return strSmac;
    }

    /**
     * The context from the first call builds the instance; contexts passed later are ignored.
     */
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
     * Resolves the device MAC in order: static cache, the smacbssid preference, then the MAC from
     * the connected WifiInfo; a value of 02:00:00:00:00:00 is replaced by the wlan0 address and
     * the result is written back to preferences.
     */
    private String getSmacBssid() {

        if (!TextUtils.isEmpty(smacBssid) && !"02:00:00:00:00:00".equals(smacBssid)) {
            return smacBssid;
        }

        // Fetched before the preference read, so it is queried even when the preference already
        // holds a value.
        WifiInfo wifiInfo = getConnectedWifiInfo();
        if (sharedPreferences != null) {
            smacBssid = sharedPreferences.getString("smacbssid", "");
        } else {
            LogUtils.d("WifiInfoProvider sharedPreerences is null");
        }

        if (TextUtils.isEmpty(smacBssid) && wifiInfo != null) {
            smacBssid = WifiHelper.getMacAddressOrEmpty(wifiInfo);
        }

        // Without preferences nothing is replaced or saved, and the value is returned as found,
        // possibly null.
        if (!TextUtils.isEmpty(smacBssid) && sharedPreferences != null) {
            if ("02:00:00:00:00:00".equals(smacBssid)) {
                smacBssid = getRealSmacBssid();
            }
            sharedPreferences.edit().putString("smacbssid", smacBssid).apply();
        }

        return smacBssid;
    }

    /**
     * Sorts the list from getScanResults in place by descending level; an empty or null list
     * becomes null.
     */
    private List<ScanResult> getSortedScanResults() {
        List<ScanResult> scanResults = getScanResults();
        if (scanResults == null || scanResults.isEmpty()) {
            return null;
        }
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            public int compare(ScanResult source, ScanResult dest){
                return dest.level - source.level;
            }
        });
        return scanResults;
    }

    /**
     * Counts entries of currentWifi whose BSSID also appears in lastWifi, treating elements as
     * ScanResult or GearInfo.WifiEntry according to the first element; both null gives 10, one
     * null gives 0.
     */
    private static <T> double getWifiListScore(List<T> currentWifi, List<ScanResult> lastWifi) {
        double score = 0;
        if (currentWifi == null && lastWifi == null) {
            LogUtils.d("WifiInfoProvider getWifiListScore currentWifi null, lastWifi null" + score);
            score = 10.0;
            return score;
        } else if (currentWifi != null && lastWifi != null) {
            if (currentWifi.size() != 0) {
                Object o0 = currentWifi.get(0);
                if (o0 instanceof ScanResult) {
                    for (T wifi : currentWifi) {
                        for (ScanResult lastScanned : lastWifi) {
                            if (TextUtils.equals(lastScanned.BSSID, ((ScanResult) wifi).BSSID)) {
                                score++;
                                break;
                            }
                        }
                    }
                }

                if (o0 instanceof GearInfo.WifiEntry) {
                    for (T wifi : currentWifi) {
                        for (ScanResult lastScanned : lastWifi) {
                            if (TextUtils.equals(lastScanned.BSSID, ((GearInfo.WifiEntry) wifi).bssid)) {
                                score++;
                                break;
                            }
                        }
                    }
                }
            }

            // Ten or more shared BSSIDs count as the same environment whatever the list sizes.
            if (score >= 10.0) {
                return 10.0;
            } else {
                // n is the size of the union when BSSIDs are unique; e.g. 4 current, 5 last, 3
                // shared gives n=6 and 3/6*2=1.0, so 10; with 1 shared, n=8 and 0.25 gives 0; two
                // empty lists give 0/0, which is NaN and fails the comparison, so 0.
                int n = currentWifi.size() + lastWifi.size() - (int) score;
                LogUtils.d("WifiInfoProvider currentWifi.size = " + currentWifi.size() + " lastWifi.size = " + lastWifi.size());
                LogUtils.d("WifiInfoProvider getWifiListScore " + score + " n " + n);
                return (double) score / (double) n * 2 >= 0.78 ? 10.0 : 0.0;
            }
        } else if (currentWifi == null) {
            LogUtils.d("WifiInfoProvider getWifiListScore current wifiInfo is null and lastWifi is not null" + score);
        } else {
            LogUtils.d("WifiInfoProvider getWifiListScore last wifiInfo is null and currentWifi is not null" + score);
        }
        return score;
    }

    /**
     * In multi-scan mode the fresh scan is appended to the window after dropping the oldest
     * entries, e.g. with 3 times and 3 stored the oldest is removed first; an empty fresh scan is
     * not stored but the old window is still merged.
     */
    private List<ScanResult> getScanResults() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider WifiManager is null");
            return null;
        }

        if (multiScanTimes > 1 && multiScanResults != null) {
            HashMap<String, ScanResult> multiResultMap = new HashMap<String, ScanResult>();
            List<ScanResult> lastScanResult = WifiHelper.getScanResultsOrEmpty(wifiManager);
            if (lastScanResult != null && lastScanResult.size() != 0) {
                while (multiScanResults.size() >= multiScanTimes) {
                    LogUtils.d("WifiInfoProvider multiScanResult size reduce");
                    multiScanResults.remove(0);
                }
                LogUtils.d("WifiInfoProvider multiScanResult size: " + multiScanResults.size());
                multiScanResults.add(lastScanResult);
            }

            // Walks newest to oldest, so the newest ScanResult for each BSSID is kept; the
            // returned list follows HashMap order and is unsorted.
            for (int i = multiScanResults.size() - 1; i >= 0; i--) {
                List<ScanResult> scanResultList = multiScanResults.get(i);
                for (ScanResult scanResult : scanResultList) {
                    LogUtils.d("WifiInfoProvider multiScanResult result: " + scanResult.SSID + " i: " + i);
                    if (!multiResultMap.containsKey(scanResult.BSSID)) {
                        multiResultMap.put(scanResult.BSSID, scanResult);
                    }
                }
            }

            List<ScanResult> wifis = new ArrayList<ScanResult>(multiResultMap.values());
            for (ScanResult scanResult : wifis) {
                LogUtils.d("WifiInfoProvider multiScanResult final: " + scanResult.SSID);
            }
            return wifis;
        }
        // Single-scan mode returns the current system results directly.
        return WifiHelper.getScanResultsOrEmpty(wifiManager);
    }

    /**
     * Rejects null info, empty BSSID or SSID, an all-zero BSSID, and a BSSID containing " :".
     */
    private static boolean isValidWifiInfo(WifiInfo wifiInfo) {
        return wifiInfo != null
                && !TextUtils.isEmpty(wifiInfo.getBSSID())
                && wifiInfo.getSSID() != null
                && !wifiInfo.getBSSID().equals("00:00:00:00:00:00")
                && !wifiInfo.getBSSID().contains(" :")
                && !TextUtils.isEmpty(wifiInfo.getSSID());
    }

    /**
     * Uses the live connection state for the connected network and connection flag.
     */
    public boolean addWifiInfoForLocate(JSONObject requestLocation, List<ScanResult> wifis) {
        WifiInfo wifiInfo = getConnectedWifiInfo();
        boolean wifiConnected = isWifiConnected();

        return addWifiTowers(requestLocation, wifis, wifiInfo, wifiConnected);
    }

    /**
     * Returns true when wifi_towers is written; with no usable scan entries it returns true only
     * if Wi-Fi is the active network and mmacssid and mmacbssid are present in requestLocation,
     * including from an earlier call.
     */
    public boolean addWifiTowers(JSONObject requestLocation, List<ScanResult> wifis, WifiInfo wifiInfo, boolean wifiConnected) {
        try {
            // isValidWifiInfo already covers null and empty values; the added check is the
            // case-insensitive 02:00:00:00:00:00 comparison.
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getBSSID()) && isValidWifiInfo(wifiInfo) && !"02:00:00:00:00:00".equalsIgnoreCase(wifiInfo.getBSSID())) {

                requestLocation.put("mmacssid", wifiInfo.getSSID());
                requestLocation.put("mmacbssid", wifiInfo.getBSSID());
                LogUtils.d("connecting wifi ssid is:" + wifiInfo.getBSSID());
            }
            // 获取当前设备smac 的bssid
            String smacBssid = getSmacBssid();
            requestLocation.put("smac",smacBssid);

        } catch (Exception e) {
            LogUtils.d("addWifiInfoForLocate getConnectedWifiInfo exception: " + e.getMessage());
        }
        List<ScanResult> wifiList = new ArrayList<ScanResult>();
        if (wifis != null && wifis.size() > 0) {
            for (ScanResult wifi : wifis) {
                // Drops null entries, null BSSIDs and the 02:00:00:00:00:00 BSSID before sorting.
                if (wifi != null && wifi.BSSID != null && !"02:00:00:00:00:00".equalsIgnoreCase(wifi.BSSID)) {
                    wifiList.add(wifi);
                }
            }
        }
        int len = wifiList.size();
        if (len == 0) {
            LogUtils.d("error:no wifi has been connected and scanned");
            return wifiConnected && requestLocation.has("mmacssid") && requestLocation.has("mmacbssid");
        } else {
            // Descending by level using comparisons, so equal levels return 0.
            Collections.sort(wifiList, new Comparator<ScanResult>() {
                public int compare(ScanResult s1, ScanResult s2) {
                    if (s1.level < s2.level) {
                        return 1;
                    } else {
                        return s1.level > s2.level ? -1 : 0;
                    }
                }
            });
            JSONArray wifiArray = new JSONArray();
            // Only the 30 strongest entries are sent.
            int count = wifiList.size() > 30 ? 30 : wifiList.size();
            for (int i = 0; i < count; ++i) {
                ScanResult scannedWifi = (ScanResult) wifiList.get(i);
                if (scannedWifi.BSSID != null) {
                    try {
                        JSONObject wifi = new JSONObject();
                        wifi.put("mac_address", scannedWifi.BSSID);
                        wifi.put("signal_strength", scannedWifi.level);
                        wifi.put("ssid", scannedWifi.SSID);
                        wifi.put("wififrequency", scannedWifi.frequency);

                        try {
                            // ScanResult.timestamp is in microseconds since boot, so dividing by
                            // 1000 gives milliseconds to subtract from elapsedRealtime; a failure
                            // here only omits this key.
                            wifi.put("subwifiage", SystemClock.elapsedRealtime() - scannedWifi.timestamp / 1000);
                        } catch (Throwable e) {
                            LogUtils.log(this.getClass(), e);
                        }
                        String capabilities = scannedWifi.capabilities;

                        if (!TextUtils.isEmpty(capabilities)) {
                            // Capabilities starting with "[ESS]" are marked unencrypted, e.g.
                            // "[WPA2-PSK-CCMP][ESS]" is marked encrypted.
                            wifi.put("wifiencrypt", !capabilities.startsWith("[ESS]"));
                            wifi.put("wifiencrypttype", capabilities);
                        } else {
                            wifi.put("wifiencrypt", false);
                            wifi.put("wifiencrypttype", "");
                        }

                        wifiArray.put(wifi);
                    } catch (Exception e) {
                        LogUtils.d("getConnectedWifiInfo exception: " + e.getMessage());
                    }
                }
            }

            try {
                requestLocation.put("wifi_towers", wifiArray);
            } catch (Exception e) {
                LogUtils.d("addWifiInfoForLocate putWifiArray exception: " + e.getMessage());
            }
            // True after a successful put even when every entry failed and the array is empty.
            return requestLocation.has("wifi_towers");
        }
    }

    /**
     * Lists saved network configurations, at most 50, each with mac, index from networkId and
     * ssid; returns an empty array when none are available and null if an exception occurs.
     */
    public JSONArray getAccessPoints() {
        JSONArray accessesPush = null;
        try {
            accessesPush = new JSONArray();
            List<WifiConfiguration> configs = WifiHelper.getConfiguredNetworksOrEmpty(wifiManager);
            if (configs == null) {
                LogUtils.d("WifiInfoProvider getConfiguredNetworks is null");
                return accessesPush;
            }

            int num = 0;
            for (WifiConfiguration info : configs) {
                // Checked before adding, so exactly 50 entries at most.
                if (num >= 50) {
                    return accessesPush;
                }

                JSONObject access = new JSONObject();
                access.put("mac", info.BSSID);
                access.put("index", info.networkId);
                access.put("ssid", info.SSID);
                num++;
                accessesPush.put(access);
                LogUtils.d("accessPoints  ssid: " + info.networkId + " ssid :" + info.SSID + " num:" + num);
            }
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider  addAccessPoints failed: " + e.getMessage());
            accessesPush = null;
        }

        return accessesPush;
    }

    /**
     * Returns null when there is no manager, Wi-Fi is off, the enabled check throws, or the active
     * network is not Wi-Fi.
     */
    public WifiInfo getConnectedWifiInfo() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider WifiManager is null");
            return null;
        }

        try {
            if (!wifiManager.isWifiEnabled()) {
                return null;
            }
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider get wifi enabled state exception: " + e.getMessage());
            return null;
        }

        if (isWifiConnected()) {
            WifiInfo wifiInfo = null;
            try {
                wifiInfo = WifiHelper.getConnectionInfoOrNull(wifiManager);
            } catch (Exception e) {
                LogUtils.log(getClass(), e);
            }
            return wifiInfo;
        }
        return null;
    }

    /**
     * Strongest-first scan list, or null when it is empty or building it throws.
     */
    public List<ScanResult> getWifiScanList() {
        List<ScanResult> wifis = null;
        try {
            wifis = getSortedScanResults();
        } catch (Exception e) {
            LogUtils.log(getClass(), e);
        }
        return wifis;
    }

    /**
     * The config value is in seconds and accepted only from 10 to 60, e.g. 30 gives 30000 ms while
     * 0 or 5 keeps the 25000 ms default; any failure, such as a null context, keeps the default.
     */
    public long getScanInterval() {
        long interval = 25 * 1000;
        try {
            SharedPreferences pref = ConfigCenter.getConfigPreferences(context.getApplicationContext());

            long tmp = pref.getLong("loc_wifi_interval", 0);
            if (tmp >= 10 && tmp <= 60) {
                interval = tmp * 1000;
            }
        } catch (Throwable th) {}

        LogUtils.d("WifiInfoProvider  wifi scan interval is " + interval);
        return interval;
    }

    /**
     * Roaming state of the active network, only when it is connected; false otherwise.
     */
    public boolean isRoaming() {
        ConnectivityManager connectMgr;
        try {
            connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable th) {
            connectMgr = null;
            LogUtils.log(getClass(), th);
        }
        if (connectMgr == null) {
            LogUtils.d("WifiInfoProvider failed in get connectMgr");
        } else {
            NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return netInfo.isRoaming();
            }
        }

        return false;
    }

    /**
     * Skips the scan when the last scan-results broadcast is more recent than scanInterval;
     * lastScanTime only changes on that broadcast, so calls made before results arrive can each
     * start a scan.
     */
    public void startScan() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider wifimananger is null");
            return;
        }

        if (SystemClock.elapsedRealtime() - lastScanTime < scanInterval) {
            return;
        }
        try {
            WifiHelper.startScanSafely(wifiManager);
        } catch (Exception e) {
            LogUtils.d("WifiInfoProvider startScan wifi exception: " + e.getMessage());
        }
    }

    /**
     * Takes the timestamp of the first element from getScanResults, which is unsorted and in
     * HashMap order in multi-scan mode, converts microseconds to milliseconds and stores it; a
     * zero timestamp or a failure stores the current elapsedRealtime instead.
     */
    public void updateWifiAge() {
        long wifiTime = 0;
        try {

            List<ScanResult> scanResults = getScanResults();
            if (scanResults == null || scanResults.isEmpty()) {
                // An empty or null scan list leaves wifiAge and the stored preference unchanged.
                return;
            }
            ScanResult wifiScan = null;
            if(scanResults.size() > 0) {
                wifiScan = scanResults.get(0);
            }

            if (wifiScan != null) {
                wifiTime = wifiScan.timestamp;
                if (wifiTime > 0) {
                    wifiTime /= 1000;
                }
            }

        } catch (Throwable th) {
            LogUtils.log(getClass(), th);
            wifiTime = 0;
        }

        if (wifiTime <= 0) {
            wifiAge = SystemClock.elapsedRealtime();
        } else {
            wifiAge = wifiTime;
        }

        // Outside the try, so a failure writing the preference reaches the caller.
        ConfigCenter.getConfigPreferences(context).edit().putLong("wifiAge", wifiAge).apply();

        LogUtils.d("WifiInfoProvider  wifiAge update: " + wifiAge);
    }

    /**
     * True when the active network's type is Wi-Fi; its connected state is not checked.
     */
    public boolean isWifiConnected() {
        ConnectivityManager connectMgr;

        try {
            connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Throwable th) {
            connectMgr = null;
            LogUtils.log(getClass(), th);
        }

        if (connectMgr == null) {
            LogUtils.d("WifiInfoProvider failed in get connectMgr");
        } else {
            NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }

        return false;
    }

    /**
     * Wi-Fi enabled counts as available; otherwise isScanAlwaysAvailable is called by reflection
     * and only the string "true" counts, so a null result reads as "null" and gives false.
     */
    public boolean isWifiScanAvailable() {
        if (wifiManager == null) {
            LogUtils.d("WifiInfoProvider WifiManager is null");
            return false;
        }
        boolean wifiEnabled = false;
        try {
            wifiEnabled = wifiManager.isWifiEnabled();
        } catch (Exception ignored0) {
        }
        if (!wifiEnabled) {
            final int SDK_VERSION = Build.VERSION.SDK_INT;

            try {
                String tmp = String.valueOf(ReflectionInvoker.invokeMethod(wifiManager, "isScanAlwaysAvailable"));

                wifiEnabled = "true".equals(tmp);
                if (wifiEnabled) {
                    LogUtils.d("WifiInfoProvider  sdk version: " + SDK_VERSION + " " + wifiEnabled);
                }
            } catch (Exception ex) {
                LogUtils.d("WifiInfoProvider get wifiEnabled exception: " + ex.getMessage());
            }
        }

        return wifiEnabled;
    }

    /**
     * Scores end as 0 or 10 when both lists are non-null, so the 6.0 threshold reports a change
     * when the match ratio fails or exactly one list is null; two null lists report no change.
     */
    public static <T> boolean isWifiListChanged(List<T> currentWifi, List<ScanResult> lastWifi) {
        return getWifiListScore(currentWifi, lastWifi) < 6.0;
    }

    /**
     * Returns the static value from the last updateWifiAge, or -1 if it has not run.
     */
    public long getWifiAge() {
        return wifiAge;
    }
}
