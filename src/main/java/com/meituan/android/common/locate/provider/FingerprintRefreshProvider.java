/*
 * Starts a Wi-Fi scan only when the configured refresh interval has passed since the last scan,
 * and catches the scan-results broadcast once, unless WifiInfoProvider is already listening for
 * it. On a successful broadcast it refreshes WifiInfoProvider's scan results and pushes them into
 * WifiScanCache. requestScan, updateScanTime and the receiver's handling all run inside runnables
 * posted to FakeMainThread, and these runnables are where lastScanTime and receiverRegistered are
 * read and written. A request made while this object's receiver is registered is dropped, so at
 * most one scan it is listening for is outstanding.
 */
package com.meituan.android.common.locate.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.platform.logs.FingerprintLogger;
import com.meituan.android.common.locate.reporter.GearsLocatorConfig;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.wifi.WifiScanCache;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class FingerprintRefreshProvider {

    private static volatile FingerprintRefreshProvider instance = null;

    private MtWifiManager wifiManager;

    /**
     * Elapsed-realtime milliseconds of the last scan start, or the time set by updateScanTime. It
     * starts at 0, so the first request measures the interval from device boot.
     */
    private long lastScanTime = 0;

    /**
     * True from just before registration until unregisterReceiver runs. requestScan skips while it
     * is set, and unregisterReceiver uses it so the receiver is never unregistered twice, which
     * Android rejects with an IllegalArgumentException.
     */
    private boolean receiverRegistered;

    private Context context;


    /**
     * With no context, wifiManager stays null and requestScan returns early, so the provider does
     * nothing.
     */
    private FingerprintRefreshProvider() {
        Context ctx = ContextProvider2.getContext();
        if (ctx == null) {
            return;
        }
        context = ctx;
        wifiManager = Privacy.createWifiManager(context, "pt-dccdf1d01d403fa2");
    }

    /**
     * Double-checked locking on the volatile field creates the single instance at most once, even
     * when called from several threads.
     */
    public static FingerprintRefreshProvider getInstance() {
        if (instance == null) {
            synchronized (FingerprintRefreshProvider.class) {
                if (instance == null) {
                    instance = new FingerprintRefreshProvider();
                }
            }
        }
        return instance;
    }


    private final BroadcastReceiver scanResultsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context receiverContext, final Intent intent) {
            // Bad intents are rejected on the broadcast thread before anything is posted.
            if (intent == null || TextUtils.isEmpty(intent.getAction())){
                FingerprintLogger.log(" FingerprintRefreshProvider::onReceive Action: intent may null", 3);
                return;
            }
            FakeMainThread.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();
                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                        boolean success = true;   //  该广播为Android 23之前发出，可默认设置为true
                        // From API 23 the extra tells whether the results are fresh. A missing
                        // extra defaults to false and is treated as a failed scan.
                        if (Build.VERSION.SDK_INT >= 23) {
                            success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                        }

                        FingerprintLogger.log(" FingerprintRefreshProvider::onReceive Action: " + action + " isSuccess：" + success, 3);
                        // When WifiInfoProvider listens for scan results itself, the refresh and
                        // cache update are left to it.
                        if (success && wifiManager != null && !WifiInfoProvider.getInstance(context).isListeningScanResults()) {
                            wifiManager.getConnectionInfo();
                            WifiInfoProvider.getInstance(receiverContext).refreshScanResults();

                            WifiScanCache.update(WifiInfoProvider.getInstance(receiverContext).getScanResults());
                        }

                        // The receiver is dropped after the first results broadcast, whether or
                        // not the scan succeeded, so each request is handled at most once.
                        unregisterReceiver();
                    }
                }
            });
        }
    };

    /**
     * Does not set receiverRegistered. The caller must set it first, as requestScan does, or
     * unregisterReceiver will skip the unregistration.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(scanResultsReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (receiverRegistered == false){
            return;
        }
        // The flag is cleared before unregistering, so a repeated call returns at the check above.
        receiverRegistered = false;
        if (context != null) {
            context.unregisterReceiver(scanResultsReceiver);
        }
    }

    /**
     * Lets another scanner restart the interval clock so requestScan waits a full interval from
     * now. isSuccess is only logged.
     */
    public void updateScanTime(final boolean isSuccess) {
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                lastScanTime = SystemClock.elapsedRealtime();
                LogUtils.log(" FingerprintRefreshProvider::updateScanTime isSuccess:" + isSuccess + " is WifiInfoProvider");
            }
        });
    }

    public void requestScan() {
        FakeMainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (wifiManager == null) {
                    return;
                }

                if (receiverRegistered) {
                    return;
                }

                // The configured interval is in seconds and is compared in milliseconds. For
                // example, with a setting of 30 and a last scan 20000 ms ago, 20000 > 30000 fails
                // and the request is only logged.
                long scanIntervalTime = SystemClock.elapsedRealtime() - lastScanTime;
                long defaultIntervalTime = GearsLocatorConfig.getInstance().getFingerprintWifiRefreshInterval();
                String updateScanTime;
                if (scanIntervalTime > defaultIntervalTime * 1000) {
                    if (!WifiInfoProvider.getInstance(context).isListeningScanResults()) {
                        // The flag is set before registering, so the receiver can clear it through
                        // unregisterReceiver.
                        receiverRegistered = true;
                        registerReceiver();
                    }
                    boolean isSuccess = wifiManager.startScan();
                    // The clock is reset even when startScan fails, so a failed attempt also waits
                    // a full interval before the next one.
                    lastScanTime = SystemClock.elapsedRealtime();
                    // unregister receiver when scan failed
                    if (!isSuccess) {
                        unregisterReceiver();
                    }
                    updateScanTime = " FingerprintRefresh::updateScanTime isSuccess:" + isSuccess;
                } else {
                    updateScanTime = " FingerprintRefresh::scantime:" + scanIntervalTime + " fingerprintWifiRefreshInterval:" + defaultIntervalTime;
                }
                LogUtils.log(updateScanTime);
            }
        });
    }
}
