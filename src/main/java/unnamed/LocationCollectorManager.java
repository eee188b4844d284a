package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.mars.android.collector.provider.WifiRadioScaner;
import com.meituan.mars.android.collector.provider.g;
import com.meituan.mars.android.collector.provider.j;
import com.meituan.mars.android.collector.reporter.ReporterAlarmReceiver;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.lang.ref.WeakReference;

public class LocationCollectorManager {

    /**
     * The default is 300000 ms (5 minutes). The field is static, so all managers and the handler
     * share it, and loadScanDuration overwrites it.
     */
    public static long scanInterval = 1000 * 60 * 5;

    private Locator passiveGpsLocator = null; // 定位Gps
    private Locator activeLocator = null; // 定位/惯性

    private g locationProvider = null;
    private CollectorReporter collectorReporter = null; // 上传数据
    private WifiRadioScaner wifiRadioScanner = null; // 无线电扫描模块
    private j wifiProvider = null; // WIFI模块
    private ScanHandler scanHandler = new ScanHandler(this);
    private BroadcastReceiver alarmReceiver = null;

    /**
     * Reads "coll_wifiscan_duration" in milliseconds. With no context, the current interval is
     * kept. A zero, negative or failed read resets it to 5 minutes.
     */
    private static void loadScanDuration() {
        Context context = LocationCollector.getContext();
        if (context == null) {
            return;
        }
        long scanDuration = 0;
        try {
            scanDuration = com.meituan.mars.android.libmain.updater.a.b(context).getLong("coll_wifiscan_duration", 0);
        } catch (Throwable e) {
            LogUtils.log(LocationCollectorManager.class, e);
        }
        if (scanDuration <= 0) {
            scanInterval = 1000 * 60 * 5;
        } else {
            scanInterval = scanDuration;

        }
    }

    /**
     * Holds the manager weakly so that queued messages do not keep it alive. Messages arriving
     * after the manager is collected are only logged.
     */
    public static class ScanHandler extends Handler {

        /**
         * A value of 0 means no scan is running. Otherwise it holds the elapsedRealtime of the
         * last message 1.
         */
        long gpsLastGotTime = 0;
        WeakReference<LocationCollectorManager> managerRef;

        public ScanHandler(LocationCollectorManager manager) {
            managerRef = new WeakReference<LocationCollectorManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LocationCollectorManager manager = managerRef.get();
            if (manager == null) {
                LogUtils.d("LocationCollectorManager is null");
                return;
            }
            switch (msg.what) {
                case 0:
                    LogUtils.d("LocationCollectorManager handleMessage : 0");
                    // Stops the scan only if no message 1 arrived within one interval; otherwise
                    // it checks again one interval later. For example, with an interval of 300 s,
                    // a scan started at 1000 s and a last message 1 at 1250 s, the check at 1300 s
                    // sees 50 s and reschedules. The check at 1600 s sees 350 s and stops the
                    // scan.
                    long dura = SystemClock.elapsedRealtime() - gpsLastGotTime;
                    if (dura >= scanInterval) {
                        manager.stopWifiScan();
                        LogUtils.d("LocationCollectorManager stopScan");
                        gpsLastGotTime = 0;
                        LogUtils.d("LocationCollectorManager gpsLastGotTime is 0");
                    } else {
                        sendEmptyMessageDelayed(0, scanInterval);
                    }
                    break;

                case 1:
                    LogUtils.d("LocationCollectorManager handleMessage : 1");
                    long now = SystemClock.elapsedRealtime();
                    // 仅在未处于扫描状态时开始扫描
                    if (now - gpsLastGotTime >= scanInterval && gpsLastGotTime == 0) {
                        manager.startWifiScan();
                        LogUtils.d("LocationCollectorManager startScan");
                        sendEmptyMessageDelayed(0, scanInterval);
                    }
                    // Every message 1 refreshes the timestamp, which keeps a running scan from
                    // being stopped.
                    gpsLastGotTime = now;
                    LogUtils.d("LocationCollectorManager gpsLastGotTime is : " + gpsLastGotTime);
                    // Reloads the interval so a changed configuration applies from the next check.
                    refreshScanDuration();

                    break;
            }
        }
    }
    static void refreshScanDuration() {
        loadScanDuration();
    }

    private void startWifiScan() {
        if (wifiRadioScanner == null) {
            LogUtils.d("LocationCollectorMananger wifiRadioScanner is null");
            return;
        }
        try {
            // A failure in m() is only logged, and k() still runs. An exception from k()
            // propagates to the handler.
            wifiRadioScanner.m();
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
        wifiRadioScanner.k();
    }

    private void stopWifiScan() {
        if (wifiRadioScanner == null) {
            LogUtils.d("LocationCollectorMananger wifiRadioScanner is null");
            return;
        }
        wifiRadioScanner.n();
    }

    public void startCollectorReporter() {
        if (collectorReporter == null) {
            LogUtils.d("LocationCollectorMananger new CollectorReporter");
            collectorReporter = new CollectorReporter();
        }
        if (collectorReporter != null) {
            collectorReporter.startReport();
        }
    }

    /**
     * Each component is created only once, so repeated calls reuse the existing ones. The first
     * exception is logged, and every step after it is skipped.
     */
    public void start() {
        CollectorThreadPool.init();

        try {
            // 初始化无线测信
            if (wifiRadioScanner == null) {
                // The scanner must exist before the WiFi provider, because i() is called on it.
                // The provider in turn must exist before g is built from it.
                wifiRadioScanner = new WifiRadioScaner();
            }

            // 初始化WIFI
            if (wifiProvider == null) {
                wifiProvider = new j();
                // The scanner is bound to the provider only when the provider is first created.
                wifiRadioScanner.i(wifiProvider);
            }

            if (locationProvider == null) {
                locationProvider = new g(wifiProvider);
            }

            // 初始化Gps定位
            if (passiveGpsLocator == null) {
                // The locator is given this manager's scan handler.
                passiveGpsLocator = new PassiveGpsLocator(scanHandler);
                LogUtils.d("LocationCollectorMananger new passiveGpsLocator");
            }

            // Locators that report themselves unavailable are created but never started.
            if (passiveGpsLocator != null && passiveGpsLocator.isAvailable()) {
                LogUtils.d("passiveGpsLocator is not null");
                passiveGpsLocator.setLocationProvider(locationProvider);
                passiveGpsLocator.start();
            }

            if (activeLocator == null) {
                activeLocator = new InertialLocator(LocationCollector.getContext());
            }

            if (activeLocator != null && activeLocator.isAvailable()) {
                activeLocator.setLocationProvider(locationProvider);
                activeLocator.start();
            }

            // The receiver is registered only while the field is still null.
            if (alarmReceiver == null) {
                alarmReceiver=new ReporterAlarmReceiver();
                ReceiverUtils.installReceiver(
                        LocationCollector.getContext(),
                        "com.meituan.mars.android.collector.reporter",
                        alarmReceiver);
            }

            CollectorLifecycle.onStart(LocationCollector.getContext());

        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }
    }

    /**
     * Each teardown step has its own try, so one failure does not skip the rest. Locators,
     * provider and reporter are nulled, so start() recreates them. wifiProvider and
     * wifiRadioScanner are kept and reused.
     */
    public void stop() {

        LogUtils.d("LocationCollectorMananger in stop");
        CollectorFileUtil.setLock(null);

        try {
            if (passiveGpsLocator != null) {
                passiveGpsLocator.stop();
            }

            passiveGpsLocator = null;
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            if (activeLocator != null) {
                activeLocator.stop();
            }

            activeLocator = null;
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            if (locationProvider != null) {
                locationProvider.q();
            }

            locationProvider = null;

        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            if (collectorReporter != null) {
                collectorReporter.stop();
            }

            collectorReporter = null;

        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            if (wifiProvider != null) {
                wifiProvider.o();
            }
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            if (wifiRadioScanner != null) {
                wifiRadioScanner.n();
            }
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            CollectorThreadPool.shutdown();
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        try {
            if (scanHandler != null) {
                scanHandler.removeMessages(0);
                scanHandler = null;
            }
        } catch (Throwable e) {
            LogUtils.log(getClass(), e);
        }

        // This call is outside any try. If it throws, the receiver is not uninstalled.
        CollectorLifecycle.onStop(LocationCollector.getContext());

        if(alarmReceiver!=null) {
            ReceiverUtils.uninstallReceiver(LocationCollector.getContext(), alarmReceiver);
        }

    }

}
