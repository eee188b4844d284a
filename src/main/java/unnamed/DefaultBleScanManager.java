package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.setting.ScanSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scanner behind ScanCenter. Scans of one type (normal, or batch when the setting's mode is 3)
 * share one system BLE scan; each scan's listener is kept under its ScanSetting until it is
 * stopped, restarted or times out. Requests pass the interceptor chain (RequestGate) first.
 */
public class DefaultBleScanManager extends BleScanManager2 {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BATCH = 1;
    /** the scan setting mode read as a batch scan (as ScanTaskFactory reads it) */
    private static final int MODE_BATCH = 3;
    /** how long the system collects batch results before it reports them; this build's choice */
    private static final long BATCH_REPORT_DELAY = 5000L;

    private final ConcurrentHashMap<Integer, ConcurrentHashMap<ScanSetting, BleScanListener>> listeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<ScanSetting, BleScanCallback> callbacks = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<ScanSetting, String> tokens = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, BleScanCallback3> systemCallbacks = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, BleScannerWrapper> scanners = new ConcurrentHashMap<>();
    private final List<ScanRequestFilter> interceptors = new ArrayList<>();
    private final ScanController controller = new Controller();

    public DefaultBleScanManager() {
        interceptors.add(new RequestGate(this));
    }

    @Nullable
    @Override
    protected ConcurrentHashMap<ScanSetting, BleScanListener> getScanCallbacks(int scanDeviceType) {
        return listeners.get(scanDeviceType);
    }

    @Override
    public ScanController getScanner() {
        return controller;
    }

    private static int typeOf(ScanSetting scanSetting) {
        return scanSetting.c() == MODE_BATCH ? TYPE_BATCH : TYPE_NORMAL;
    }

    @Override
    public void record(ScanSetting scanSetting, String token, BleScanCallback callback) {
        if (callbacks.containsKey(scanSetting)) {
            throw new DuplicateScanSettingException();
        }
        BleScanListener listener = ScanTaskFactory.createScanTask(scanSetting, callback, uiHandler, scanHandler);
        if (listener == null) {
            return;
        }
        int type = typeOf(scanSetting);
        ConcurrentHashMap<ScanSetting, BleScanListener> typeListeners = listeners.get(type);
        if (typeListeners == null) {
            typeListeners = new ConcurrentHashMap<>();
            listeners.put(type, typeListeners);
        }
        typeListeners.put(scanSetting, listener);
        callbacks.put(scanSetting, callback);
        tokens.put(scanSetting, token);
        if (!systemCallbacks.containsKey(type) && !startSystemScan(type, scanSetting, token)) {
            remove(scanSetting);
            callback.onStart(false);
            callback.onFailed(new ScanError("bluetooth scan could not be started"));
            return;
        }
        markScanStart();
        scheduleTimeout(scanSetting);
        callback.onStart(true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean startSystemScan(int type, ScanSetting scanSetting, String token) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        BleScannerWrapper scanner = obtainAdapter(token);
        ScanSettings.Builder builder = new ScanSettings.Builder();
        if (type == TYPE_BATCH) {
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            if (scanner.isBatchingSupported()) {
                builder.setReportDelay(BATCH_REPORT_DELAY);
            }
        } else {
            builder.setScanMode(scanSetting.c() == ScanSettings.SCAN_MODE_LOW_LATENCY ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED);
        }
        BleScanCallback3 systemCallback = new BleScanCallback3(type, scanHandler);
        if (!scanner.startScan(new ArrayList<ScanFilter>(), builder.build(), systemCallback)) {
            return false;
        }
        systemCallbacks.put(type, systemCallback);
        scanners.put(type, scanner);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopSystemScan(int type) {
        BleScanCallback3 systemCallback = systemCallbacks.remove(type);
        BleScannerWrapper scanner = scanners.remove(type);
        if (systemCallback != null && scanner != null) {
            scanner.stopScan(systemCallback);
        }
    }

    @Nullable
    private BleScanListener remove(ScanSetting scanSetting) {
        int type = typeOf(scanSetting);
        callbacks.remove(scanSetting);
        tokens.remove(scanSetting);
        uiHandler.removeMessages(2, scanSetting);
        ConcurrentHashMap<ScanSetting, BleScanListener> typeListeners = listeners.get(type);
        BleScanListener listener = typeListeners == null ? null : typeListeners.remove(scanSetting);
        if (typeListeners == null || typeListeners.isEmpty()) {
            stopSystemScan(type);
        }
        return listener;
    }

    private void finish(ScanSetting scanSetting) {
        BleScanListener listener = remove(scanSetting);
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onScanTimeout(ScanSetting scanSetting, String token) {
        finish(scanSetting);
    }

    /**
     * The system scan of this type failed with the given error code: each of its scans gets the
     * error and is dropped.
     */
    @Override
    public void onScanStatus(int scanDeviceType, int errorCode) {
        ConcurrentHashMap<ScanSetting, BleScanListener> typeListeners = listeners.get(scanDeviceType);
        if (typeListeners != null) {
            for (Map.Entry<ScanSetting, BleScanListener> entry : typeListeners.entrySet()) {
                remove(entry.getKey());
                entry.getValue().onError(new ScanError("scan failed, error code " + errorCode));
            }
        }
        stopSystemScan(scanDeviceType);
    }

    private class Controller implements ScanController {
        @Override
        public boolean isScanning(@NonNull String token) {
            return tokens.containsValue(token);
        }

        @Override
        public void startScan(@NonNull Context context, ScanSetting scanSetting, BleScanCallback callback, @NonNull String token) {
            new ScanInterceptorChain(0, interceptors, context, callback, scanSetting, token).isBluetoothOn();
        }

        @Override
        public void restartScan(ScanSetting scanSetting, String token) {
            BleScanCallback callback = callbacks.get(scanSetting);
            if (callback == null) {
                return;
            }
            finish(scanSetting);
            record(scanSetting, token, callback);
        }

        @Override
        public void stopScan(String token) {
            for (Map.Entry<ScanSetting, String> entry : tokens.entrySet()) {
                if (entry.getValue().equals(token)) {
                    finish(entry.getKey());
                }
            }
        }
    }
}
