/*
 * Bridges Android Wi-Fi to an event-based API. startWifi creates a privacy-wrapped manager,
 * registers a receiver for network-state, scan-result and supplicant broadcasts, and starts a
 * scan; every other operation fails with "not invoke startWifi" until then, and stopWifi undoes
 * it. Reads go through the wrapped manager, while adding, removing, enabling and disabling
 * networks go through the system manager. connectWifi writes a configuration, disables other saved
 * networks while connecting, shows an animated progress dialog and arms a 15-second timeout. The
 * receiver, an authentication error or the timeout ends the attempt through finishConnect, which
 * re-enables the saved networks on failure.
 */
package com.meituan.msi.api.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.msi.MsiConfig;
import com.meituan.msi.R;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.log.MsiLog;
import com.meituan.msi.privacy.permission.PermissionChecker2;
import com.meituan.msi.util.ReceiverUtils;

import java.util.ArrayList;
import java.util.List;

public class MSIWifiImplement {


    /**
     * Static main-thread handler shared by all instances; removeCallbacks with this instance's
     * runnable cancels only its own timeout.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last known Wi-Fi connectivity. It is seeded in startWifi from whether connection info
     * exists, updated by the receiver on network-state broadcasts, and reset in stopWifi.
     */
    private boolean connected;
    /**
     * Set from the application context in the constructor, so write operations work even before
     * startWifi.
     */
    private volatile WifiManager systemWifiManager;
    /**
     * Non-null exactly while started; isWifiStarted and every public operation test it.
     */
    private volatile MtWifiManager wifiManager;
    private EventDispatcher dispatcher = null;
    /**
     * Cache of the last scan. The receiver refreshes it when location permission is granted, and
     * getWifiList refreshes it when it is empty. getSecurityType reads it, and stopWifi sets it to
     * null.
     */
    private volatile List<ScanResult> scanResults = new ArrayList<>();
    /**
     * Snapshot of saved networks taken during connectWifi. They are disabled while an attempt runs
     * and re-enabled if the attempt fails.
     */
    private volatile List<WifiConfiguration> savedConfigs;
    /**
     * SSID of the pending attempt. It is set only after enableNetwork succeeds and cleared by
     * finishConnect; the receiver compares the connected SSID against it.
     */
    private volatile String connectingSsid;
    private volatile String connectingBssid;
    WifiBroadcastReceiver wifiReceiver = new WifiBroadcastReceiver();
    private ConnectWifiDialog progressDialog;
    /**
     * Passed to the wrapped manager and to the location-permission checks; stopWifi resets it to
     * an empty string.
     */
    private String requesterId;

    /**
     * Posted 15 s after a network is enabled; if no broadcast has finished the attempt by then, it
     * fails it with a time-out message.
     */
    private Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            finishConnect(false, "fail to connect wifi:time out", null);
        }
    };

    public MSIWifiImplement(EventDispatcher dispatcher) {
        systemWifiManager = (WifiManager) MsiConfig.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.dispatcher = dispatcher;
    }

    /**
     * 初始化 Wifi 模块
     */
    public void startWifi(String requesterId, ApiCallback callback) {
        // Idempotent: a second start reports success without registering the receiver again.
        if (!isWifiStarted()) {
            //初始化wifi
            this.requesterId = requesterId;
            wifiManager = Privacy.createWifiManager(MsiConfig.getContext(), this.requesterId);
            if (wifiManager != null) {
                connected = wifiManager.getConnectionInfo() != null;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                // Registered on the MsiConfig context; stopWifi unregisters this same receiver
                // instance.
                MsiConfig.getContext().registerReceiver(wifiReceiver, intentFilter);
                // Success is reported before the scan, so a scan that throws is only logged.
                callback.onSuccess(null);
                try {
                    startScan(wifiManager);
                } catch (Exception e) {
                    MsiLog.error("wifi startScan fail");
                }
            } else {
                callback.onFail("wifiManager is null");
            }
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * 停止 Wifi 模块
     */
    public void stopWifi(ApiCallback callback) {
        if (isWifiStarted()) {
            requesterId = "";
            ReceiverUtils.unregisterReceiver(MsiConfig.getContext(), wifiReceiver);
            // Cancelling the timeout here keeps it from running finishConnect after stop.
            mainHandler.removeCallbacks(connectTimeoutTask);
            // Once this is null, broadcasts that are still queued return early in the receiver.
            wifiManager = null;
            scanResults = null;
            connectingBssid = null;
            connectingSsid = null;
            savedConfigs = null;
            connected = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFail("not invoke startWifi");
            }
        }
    }

    /**
     * 请求获取 Wi-Fi 列表
     */
    public void getWifiList(ApiCallback callback) {

        if (isWifiStarted()) {
            //判断手机是否开启wifi功能
            if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
                callback.onFail("wifi is disable");
                return;
            }

            //这里仅使用缓存列表，如果缓存为空就扫描一次
            if (scanResults == null || scanResults.isEmpty()) {
                startScan(wifiManager);
                scanResults = getScanResults(wifiManager);

            }
            if (scanResults != null) {
                // The call succeeds with no payload; the list itself is delivered as a separate
                // "onGetWifiList" event.
                callback.onSuccess(null);
                List<WifiInfoDetail> wifiStructs = new ArrayList<>();
                for (ScanResult scanResult : scanResults) {
                    WifiInfoDetail structwifi = new WifiInfoDetail();
                    structwifi.SSID = scanResult.SSID;
                    structwifi.BSSID = scanResult.BSSID;
                    // secure is true whenever the capabilities parse as WEP, PSK or EAP.
                    structwifi.secure = !TextUtils.equals("OPEN",
                            parseSecurity(scanResult.capabilities));
                    // With 100 levels the strength is reported on a 0 to 99 scale.
                    structwifi.signalStrength = WifiManager.calculateSignalLevel(scanResult.level, 100);
                    wifiStructs.add(structwifi);
                }
                WifiListEvent wifiListEvent = new WifiListEvent();
                wifiListEvent.wifiList = wifiStructs;
                callback.sendEvent("onGetWifiList", wifiListEvent);

            } else {
                callback.onFail("scanResults is null");
            }

        } else {
            callback.onFail("not invoke startWifi");
        }
    }

    /**
     * 获取已连接中的 Wi-Fi 信息
     */
    public void getConnectedWifi(ApiCallback callback) {
        if (!isWifiStarted()) {
            callback.onFail("not invoke startWifi");
            return;
        }

        //判断手机是否开启wifi功能
        if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
            callback.onFail("wifi is disable");
            return;
        }


        WifiInfo currentWifi = wifiManager.getConnectionInfo();
        if (currentWifi != null) {
            // A network id of -1 means the device is not associated with any configured network.
            if (-1 != currentWifi.getNetworkId()) {
                String ssid = getSsid(currentWifi);
                String bssid = currentWifi.getBSSID();
                WifiInfoDetail wifiDetail = new WifiInfoDetail();
                wifiDetail.SSID = ssid;
                wifiDetail.BSSID = bssid;
                // Security is looked up in the scan cache; an SSID missing from the cache counts
                // as OPEN, so secure becomes false.
                wifiDetail.secure = !TextUtils.equals("OPEN", getSecurityType(ssid, bssid));
                wifiDetail.signalStrength = WifiManager.calculateSignalLevel(currentWifi.getRssi(), 100);
                WifiInfoEvent wifiInfoEvent = new WifiInfoEvent();
                wifiInfoEvent.wifi = wifiDetail;
                callback.onSuccess(wifiInfoEvent);
            } else {
                callback.onFail("no wifi is connected");
            }
        } else {
            callback.onFail("currentWifi is null");
        }
    }

    /**
     * 连接 Wi-Fi
     */
    public void connectWifi(WifiParam parameter, ApiCallback callback) {
        if (!isWifiStarted()) {
            callback.onFail("not invoke startWifi");
            return;
        }

        //判断手机是否开启wifi功能
        if (WifiManager.WIFI_STATE_ENABLED != wifiManager.getWifiState()) {
            callback.onFail("wifi is disable");
            return;
        }
        String ssid = parameter.SSID;
        String bssid = parameter.BSSID;
        String password = parameter.password;
        if (TextUtils.isEmpty(ssid)) {
            callback.onFail("invalid SSID");
            return;
        } else {
            // A repeated call for the SSID already being joined re-shows the progress dialog, then
            // still runs a fresh attempt.
            if (TextUtils.equals(ssid, connectingSsid)) {
                showProgressDialog();
            }
        }

        // A password is required even for open networks.
        if (TextUtils.isEmpty(password)) {
            callback.onFail("parameter error:parameter.password should be String instead of Undefined");
            return;
        }

        String security = getSecurityType(ssid, bssid);
        boolean passwordError = false;

        // Minimum lengths are 5 for WEP and 8 for PSK, so a 7-character password to a PSK network
        // fails. Security comes from the cache, so an uncached SSID counts as OPEN and skips the
        // check.
        if ("WEP".equals(security)) {
            passwordError = password != null && password.length() < 5;
        } else if ("PSK".equals(security)) {
            passwordError = password != null && password.length() < 8;
        }
        if (passwordError) {
            callback.onFail("password error");
            return;
        }

        WifiConfiguration wifiConfig = buildConfiguration(ssid, password, security);
        if (wifiConfig == null) {
            callback.onFail("wifiConfig is null");
            return;
        }

        // Queries the manager's current scan list, not the cache. The SSID, and the BSSID when one
        // is given, must be present in it.
        ScanResult scanResult = findScanResult(wifiManager, ssid, bssid);
        if (scanResult == null) {
            callback.onFail("invalid SSID");
            return;
        }

        // The snapshot is taken before any change, so a failure can re-enable exactly these
        // networks.
        savedConfigs = getConfiguredNetworks(wifiManager);
        // The configuration holds the quoted SSID, the form saved entries use. Removing the old
        // entry lets the new password replace it.
        WifiConfiguration currentWifi = findConfiguredNetwork(wifiConfig.SSID);
        if (currentWifi != null) {
            removeNetwork(currentWifi.networkId);
        }
        int netId = addNetwork(wifiConfig);
        if (-1 != netId) {
            WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
            // Other saved networks are disabled only while something is connected; otherwise the
            // snapshot is dropped, so failure restores nothing.
            if (currentWifiInfo != null && -1 != currentWifiInfo.getNetworkId()) {
                updateNetworks(savedConfigs, false);
            } else {
                savedConfigs = null;
            }
            // Passing true asks the system to disable all other networks while this one is tried.
            boolean enable = enableNetwork(netId, true);
            if (enable) {
                // These are recorded only after the network is enabled, so the receiver matches
                // only attempts that actually started.
                connectingSsid = ssid;
                connectingBssid = bssid;
                // Removing before posting leaves a single pending timeout when connects repeat.
                mainHandler.removeCallbacks(connectTimeoutTask);
                mainHandler.postDelayed(connectTimeoutTask, 15 * 1000);
                showProgressDialog();
            } else {
                // If the network cannot be enabled, the networks disabled a moment earlier are
                // turned back on.
                if (savedConfigs != null) {
                    updateNetworks(savedConfigs, true);
                }
                callback.onFail("fail to connect wifi:enableNetwork fail");
            }
        } else {
            callback.onFail("fail to connect wifi:invalid network id");
        }
    }


    private int addNetwork(WifiConfiguration configuration) {
        return systemWifiManager.addNetwork(configuration);
    }

    private void removeNetwork(int netId) {
        systemWifiManager.removeNetwork(netId);
    }

    private List<WifiConfiguration> getConfiguredNetworks(MtWifiManager wifiManager) {
        return wifiManager.getConfiguredNetworks();
    }

    /**
     * Linear search that returns the first saved entry whose SSID equals the argument exactly, so
     * callers must pass the quoted form. Returns null when not started or when nothing matches.
     */
    public WifiConfiguration findConfiguredNetwork(String SSID) {
        if (wifiManager != null) {
            List<WifiConfiguration> networks = getConfiguredNetworks(wifiManager);
            if (!networks.isEmpty()) {
                for (WifiConfiguration item : networks) {
                    if (item != null) {
                        if (TextUtils.equals(item.SSID, SSID)) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    public boolean isWifiStarted() {
        return wifiManager != null;
    }

    /**
     * Strips surrounding quotes the same way getSsid does, for example "\"Home\"" becomes Home. It
     * then dispatches "onWifiConnected" if a dispatcher was given.
     */
    private void notifyWifiConnected(WifiInfo wifiInfo) {
        String ssid = wifiInfo.getSSID();
        if (ssid != null
                && ssid.length() > 1
                && ssid.charAt(0) == '"'
                && ssid.charAt(ssid.length() - 1) == '"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        String bssid = wifiInfo.getBSSID();
        WifiInfoDetail wifiDetail = new WifiInfoDetail();
        WifiInfoEvent wifiInfoEvent = new WifiInfoEvent();
        wifiDetail.SSID = ssid;
        wifiDetail.BSSID = bssid;
        wifiDetail.secure = !TextUtils.equals("OPEN", getSecurityType(ssid, bssid));
        wifiDetail.signalStrength = calculateSignalLevel(wifiInfo.getRssi(), 100);
        wifiInfoEvent.wifi = wifiDetail;
        if (dispatcher != null) {
            dispatcher.dispatchEvent("onWifiConnected", wifiInfoEvent);
        }
    }

    /**
     * Walks the whole cache without breaking, so the last match wins. A null bssid matches any
     * access point with that SSID, but an empty one must equal the BSSID. The result stays OPEN
     * when nothing matches or the cache is empty.
     */
    private String getSecurityType(String ssid, String bssid) {
        String security = "OPEN";
        if (scanResults != null && !scanResults.isEmpty()) {
            for (ScanResult result : scanResults) {
                if (result.SSID.equals(ssid)) {
                    if (bssid == null || result.BSSID.equals(bssid)) {
                        security = parseSecurity(result.capabilities);
                    }
                }
            }
        }
        return security;
    }

    /**
     * Case-insensitive checks in the order wep, psk, eap. For example "[WPA2-PSK-CCMP][ESS]" gives
     * PSK, "[WPA2-EAP-CCMP]" gives EAP, and "[ESS]" gives OPEN; a string containing both psk and
     * eap yields PSK.
     */
    private String parseSecurity(String capabilities) {
        String security = "OPEN";
        if (capabilities.toLowerCase().contains("wep")) {
            security = "WEP";
        } else if (capabilities.toLowerCase().contains("psk")) {
            security = "PSK";
        } else if (capabilities.toLowerCase().contains("eap")) {
            security = "EAP";
        }
        return security;
    }

    public int calculateSignalLevel(int rssi, int numLevels) {
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    /**
     * Handles the three actions registered in startWifi; each broadcast is ignored once stopWifi
     * has run.
     */
    public class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!isWifiStarted()) {
                return;
            }

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                boolean connected = networkInfo != null
                        && NetworkInfo.State.CONNECTED == networkInfo.getState();
                // Missing or non-Wi-Fi network info is ignored before the connected flag changes,
                // so only Wi-Fi state updates it.
                if (networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                    return;
                }

                if (connected != MSIWifiImplement.this.connected) {
                    MSIWifiImplement.this.connected = connected;
                }
                // A disconnect only updates the flag; connection events are not emitted for it.
                if (!connected) {
                    return;
                }

                // Falls back to the manager's connection info when the broadcast carries none.
                WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                if (wifiInfo == null) {
                    wifiInfo = MSIWifiImplement.this.wifiManager.getConnectionInfo();
                }
                if (wifiInfo == null) {
                    return;
                }
                // Every Wi-Fi connect emits onWifiConnected. The attempt then finishes as a
                // success only when the SSID equals connectingSsid; a null connectingSsid never
                // matches, so it takes the failure branch.
                notifyWifiConnected(wifiInfo);
                if (TextUtils.equals(MSIWifiImplement.this.connectingSsid, getSsid(wifiInfo))) {
                    finishConnect(true, null, null);
                } else {
                    finishConnect(false, "invalid SSID", null);
                }

            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                //有定位权限时才更新扫描结果
                try {
                    // The cache is replaced only with a one-time or continuous location
                    // permission. A failing check is logged and the old cache is kept.
                    boolean singlePermission = PermissionChecker2.hasPermission(context, "Locate.once", requesterId);
                    boolean continuousPermission = singlePermission
                            || PermissionChecker2.hasPermission(context, "Locate.continuous", requesterId);
                    if (singlePermission || continuousPermission) {
                        scanResults = getScanResults(wifiManager);
                    }
                } catch (Exception e) {
                    MsiLog.error("权限检查错误");
                }

            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // An authentication error ends the attempt as "password error" whichever network
                // raised it.
                if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                        == WifiManager.ERROR_AUTHENTICATING) {
                    finishConnect(false, "password error", null);
                }
            }
        }

    }

    /**
     * Progress dialog that cycles a check mark across three checkboxes every 200 ms while it is
     * shown.
     */
    private static class ConnectWifiDialog extends Dialog {
        private Context context;
        private CheckBox[] checkBoxes = new CheckBox[3];
        private Handler handler = new Handler(Looper.getMainLooper());

        ConnectWifiDialog(Context context) {
            super(context, R.style.ConnectWifiProgress);
            this.context = context;
            // Non-cancelable, but the key listener below dismisses on back and returns true,
            // consuming every key.
            setCancelable(false);
            View view = View.inflate(context, R.layout.msi_connect_wifi_mongolian, null);
            setContentView(view);
            checkBoxes[0] = (CheckBox) view.findViewById(R.id.check_box_0);
            checkBoxes[1] = (CheckBox) view.findViewById(R.id.check_box_1);
            checkBoxes[2] = (CheckBox) view.findViewById(R.id.check_box_2);

            // The animation runs only between show and dismiss, so the self-rescheduling tick
            // stops with the dialog.
            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ConnectWifiDialog.this.setProgressAnimating(true);
                }
            });

            setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    ConnectWifiDialog.this.setProgressAnimating(false);
                }
            });

            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ConnectWifiDialog.this.dismiss();
                    }
                    return true;
                }
            });
        }

        /**
         * 仅在Activity未结束且未销毁时显示
         */
        @Override
        public void show() {
            // Shows only for an Activity context that is neither finishing nor destroyed;
            // isDestroyed exists from API 17, so on 16 and below only isFinishing is checked. A
            // non-Activity context never shows.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() &&
                        (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ||
                                !activity.isDestroyed())) {
                    super.show();
                }
            }
        }

        /**
         * Each tick reposts itself through this method, so one call keeps the animation running
         * until the callbacks are removed.
         */
        private void setProgressAnimating(boolean animating) {
            if (animating) {
                handler.postDelayed(animationTick, 200);
            } else {
                handler.removeCallbacks(animationTick);
            }
        }

        Runnable animationTick = new Runnable() {
            @Override
            public void run() {
                // Defaults apply when no box is checked or enabled: box 1 gets checked and box 2
                // enabled. Trace: box 0 checked and boxes 1 and 2 enabled gives current 0 and last
                // 2, then box 1 is checked and box 0 enabled. The next tick checks box 2, and the
                // one after that box 0.
                int currentIndex = 0;
                int lastIndex = 1;
                for (int i = 0; i < 3; i++) {
                    CheckBox checkBox = checkBoxes[i];
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        currentIndex = i;
                    } else if (checkBox.isEnabled()) {
                        checkBox.setEnabled(false);
                        lastIndex = i;
                    }
                }
                checkBoxes[(currentIndex + 1) % 3].setChecked(true);
                checkBoxes[(lastIndex + 1) % 3].setEnabled(true);
                setProgressAnimating(true);
            }
        };
    }

    /**
     * Removes one pair of surrounding quotes, so "\"Cafe\"" becomes Cafe. A null, one-character or
     * unquoted value comes back unchanged.
     */
    private String getSsid(WifiInfo wifiInfo) {
        String ssid = wifiInfo.getSSID();
        if (ssid != null
                && ssid.length() > 1
                && ssid.charAt(0) == '"'
                && ssid.charAt(ssid.length() - 1) == '"') {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Every outcome dismisses the dialog, cancels the timeout and clears the pending SSID and
     * BSSID. On failure the snapshot networks are re-enabled and the list is cleared, so a later
     * failure restores nothing twice.
     */
    private void finishConnect(boolean success, String errorMsg, ApiCallback callback) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        mainHandler.removeCallbacks(connectTimeoutTask);
        connectingSsid = null;
        connectingBssid = null;
        if (success) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {

            if (savedConfigs != null) {
                updateNetworks(savedConfigs, true);
                savedConfigs.clear();
            }
            if (callback != null) {
                callback.onFail(errorMsg);
            }
        }
    }

    /**
     * No-op when stopped or when the list is null or empty. Enabling passes false for
     * disableOthers, so every listed network ends up enabled together.
     */
    private void updateNetworks(List<WifiConfiguration> networks, boolean enable) {
        if (wifiManager == null || networks == null || networks.isEmpty()) {
            return;
        }
        for (WifiConfiguration network : networks) {
            if (enable) {
                enableNetwork(network.networkId, false);
            } else {
                disableNetwork(network.networkId);
            }
        }
    }

    public boolean enableNetwork(int netId, boolean disableOthers) {
        return systemWifiManager.enableNetwork(netId, disableOthers);
    }

    private void disableNetwork(int netId) {
        systemWifiManager.disableNetwork(netId);
    }

    private List<ScanResult> getScanResults(MtWifiManager wifiManager) {
        return wifiManager.getScanResults();
    }

    private boolean startScan(MtWifiManager wifiManager) {
        return wifiManager.startScan();
    }

    /**
     * Created lazily and reused until finishConnect or stopWifi sets it to null.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ConnectWifiDialog(MsiConfig.getContext());
        }
        progressDialog.show();
    }

    /**
     * Returns null for an empty SSID, or for an empty password on a secured network. Otherwise
     * every bitset is cleared and then set per security type, and the SSID is wrapped in quotes.
     */
    private WifiConfiguration buildConfiguration(String ssid, String password,
                                                 String security) {
        if (TextUtils.isEmpty(ssid)
                || (TextUtils.isEmpty(password) && !TextUtils.equals(security, "OPEN"))) {
            return null;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + ssid + "\"";
        int passwordLength = password == null ? 0 : password.length();
        // 按加密类型分别配置：WEP、PSK、EAP、无密码
        switch (security) {
            case "WEP":
                // 10/26/58位十六进制密码直接使用，否则加引号
                if ((passwordLength == 10 || passwordLength == 26 || passwordLength == 58)
                        && password.matches("[0-9A-Fa-f]*")) {
                    config.wepKeys[0] = password;
                } else {
                    config.wepKeys[0] = "\"" + password + "\"";
                }

                config.hiddenSSID = true;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

                break;
            case "PSK":
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                if (passwordLength != 0) {
                    // 如果用WPA加密，16进制密码要特殊处理
                    if (password.matches("[0-9A-Fa-f]{64}")) {
                        config.preSharedKey = password;
                    } else {
                        config.preSharedKey = '"' + password + '"';
                    }
                }
                break;
            case "EAP":
                config.preSharedKey = "\"" + password + "\"";
                config.hiddenSSID = true;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                break;
            case "OPEN":
                // 处理没有密码的情况
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            // Any string other than the four types yields null; parseSecurity produces only those
            // four.
            default:
                config = null;
                break;
        }
        return config;
    }

    /**
     * Reads the manager's current list. An empty bssid matches on SSID alone, and the first match
     * is returned.
     */
    private ScanResult findScanResult(MtWifiManager wifiManager, String ssid, String bssid) {
        List<ScanResult> scanResults = getScanResults(wifiManager);
        for (ScanResult result : scanResults) {
            if (TextUtils.isEmpty(bssid)) {
                if (result.SSID.equals(ssid)) {
                    return result;
                }
            } else {
                if (result.SSID.equals(ssid) && result.BSSID.equals(bssid)) {
                    return result;
                }

            }
        }
        return null;
    }
}
