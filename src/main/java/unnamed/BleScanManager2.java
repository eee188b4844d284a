/*
 * Base for a BLE scanner front end that fans scan events out to listeners registered per device
 * type, which subclasses supply through getScanCallbacks. The constructor starts a background
 * HandlerThread whose ScanMessageHandler routes device, status and batch messages into
 * dispatchDevice, onScanStatus and deliverBatch. Timeouts take the other path: scheduleTimeout
 * posts to a main-looper ScanTimeoutHandler, which calls back into this object as a CallRecorder.
 * Bluetooth adapters are created on demand and cached by scanner type, and the five latest scan
 * start times are kept for getRequestTimes. Both handlers reference the manager only weakly.
 */
package unnamed;

import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BleScanManager2 implements CallRecorder {
    /**
     * Holds the five most recent scan start times, oldest first. getRequestTimes returns this list
     * itself, not a copy.
     */
    private final List<Long> recentScanTimes = new ArrayList<>(5);
    private static final String BLE_SCANNER_TYPE_MT = "lib-blescan";
    /**
     * Caches one adapter per scanner type; only non-null adapters are stored, and the concurrent
     * map lets several threads look adapters up at once.
     */
    private final ConcurrentHashMap<String, MtBluetoothAdapter> adapterCache = new ConcurrentHashMap<>();

    /**
     * Built during field initialization with this as the CallRecorder, so timeout messages handled
     * on the main looper reach the manager.
     */
    protected ScanTimeoutHandler uiHandler = new ScanTimeoutHandler(this);

    /**
     * Assigned in the constructor, so it is non-null once construction finishes; messages sent to
     * it run on this instance's own background thread.
     */
    @NonNull
    protected ScanMessageHandler scanHandler;

    /**
     * Returns the listeners registered for one device type, or null when there are none, in which
     * case dispatchDevice and deliverBatch do nothing.
     */
    @Nullable
    protected abstract ConcurrentHashMap<ScanSetting, BleScanListener> getScanCallbacks(int scanDeviceType);

    public abstract ScanController getScanner();

    /**
     * Called on the background thread for what=1 messages, with the message's arg1 and arg2.
     */
    public abstract void onScanStatus(int param1, int param2);

    /**
     * Sends one found device to each listener of the given type that wants it. With SDK 26 or
     * newer and a setting type below 6, the type acts as a bit mask against the device type:
     * setting type 2 with device type 3 gives 2 & 3 = 2 and delivers, with device type 1 gives 0
     * and skips. Otherwise every listener gets the device and only its filter decides.
     */
    private void dispatchDevice(int scanDeviceType, BleDevice bleDevice) {
        ConcurrentHashMap<ScanSetting, BleScanListener> callbacks = getScanCallbacks(scanDeviceType);
        if (callbacks == null) {
            return;
        }
        Iterator<Map.Entry<ScanSetting, BleScanListener>> iterator = callbacks.entrySet().iterator();
        Map.Entry<ScanSetting, BleScanListener> entry;
        int type;

        while (iterator.hasNext()) {
            entry = iterator.next();
            type = entry.getKey().getTypeConfig().getType();

            if (type < 6 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if ((type & bleDevice.getType()) != 0) {
                    deliverDevice(bleDevice, entry);
                }
            } else {
                deliverDevice(bleDevice, entry);
            }
        }
    }

    /**
     * Runs the setting's filter; a null result rejects the device. An accepted device reaches the
     * listener first, and only then, when the filter reports completion, is the scan for that
     * setting restarted with its own callback.
     */
    private void deliverDevice(BleDevice bleDevice, Map.Entry<ScanSetting, BleScanListener> entry) {
        FilterResult<BleDevice> temp = entry.getKey().getOptions().getFilter().accept(bleDevice);

        if (temp != null) {
            entry.getValue().onDeviceFound(bleDevice);
            if (temp.isComplete()) {
                ScanCenter.restartScan(entry.getKey(), entry.getKey().getCallback());
            }
        }
    }

    /**
     * Hands the whole batch to every listener of the type, with no type mask or filter, unlike
     * single-device delivery.
     */
    private void deliverBatch(int scanDeviceType, @NonNull List<ScanResult> scanResultList) {
        ConcurrentHashMap<ScanSetting, BleScanListener> callbacks = getScanCallbacks(scanDeviceType);
        if (callbacks == null) {
            return;
        }
        Iterator<Map.Entry<ScanSetting, BleScanListener>> it = callbacks.entrySet().iterator();

        while (it.hasNext()) {
            it.next().getValue().onScanResults(scanResultList);
        }
    }

    /**
     * Looks up or creates the adapter for scannerType. If that yields null, falls back to the
     * BLE_SCANNER_TYPE_MT adapter, first from the cache (skipped when the requested type already
     * is that type, since that lookup just failed) and otherwise by creating it.
     */
    protected BleScannerWrapper obtainAdapter(@NonNull String scannerType) {
        MtBluetoothAdapter bluetoothAdapter = this.adapterCache.get(scannerType);

        if (bluetoothAdapter == null) {
            bluetoothAdapter = Privacy.createBluetoothAdapter(scannerType);
            this.cacheAdapter(scannerType, bluetoothAdapter);
        }

        if (bluetoothAdapter != null) {
            return new BleScannerWrapper(bluetoothAdapter);
        }

        if (!scannerType.equals(BLE_SCANNER_TYPE_MT)) {
            bluetoothAdapter = this.adapterCache.get(BLE_SCANNER_TYPE_MT);
        }

        if (bluetoothAdapter == null) {
            bluetoothAdapter = Privacy.createBluetoothAdapter(BLE_SCANNER_TYPE_MT);
            // The fallback is stored under the requested scannerType, so the next call for that
            // type finds it in the first cache lookup.
            this.cacheAdapter(scannerType, bluetoothAdapter);
        }
        return new BleScannerWrapper(bluetoothAdapter);
    }

    /**
     * Null is skipped because ConcurrentHashMap does not accept null values.
     */
    private void cacheAdapter(String scannerType, @Nullable MtBluetoothAdapter adapter) {
        if (adapter != null) {
            this.adapterCache.put(scannerType, adapter);
        }
    }

    protected void markScanStart() {
        this.recordScanTime();
    }

    /**
     * Keeps at most five entries: at five, the oldest is removed before appending, so after six
     * calls the list holds the times of calls two to six. Times come from elapsedRealtime, which
     * counts from boot and ignores wall-clock changes.
     */
    protected void recordScanTime() {
        if (this.recentScanTimes.size() >= 5) {
            this.recentScanTimes.remove(0);
        }
        this.recentScanTimes.add(SystemClock.elapsedRealtime());
    }

    /**
     * A timeout of zero or less schedules nothing. The delay is in milliseconds, and the what
     * value 2 is the only one ScanTimeoutHandler acts on.
     */
    protected void scheduleTimeout(ScanSetting scanSetting) {
        if (scanSetting.getOptions().getTimeout() > 0L) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = scanSetting;
            this.uiHandler.sendMessageDelayed(message, scanSetting.getOptions().getTimeout());
        }
    }

    public static BleScanManager2 create() {
        return new DefaultBleScanManager();
    }

    @Override
    public List<Long> getRequestTimes() {
        return this.recentScanTimes;
    }

    /**
     * Each instance starts its own HandlerThread named after this class; device, status and batch
     * messages are handled there, off the main thread.
     */
    public BleScanManager2() {
        HandlerThread handlerThread = new HandlerThread(BleScanManager2.class.getSimpleName());
        handlerThread.start();
        scanHandler = new ScanMessageHandler(handlerThread.getLooper(), this);
    }

    /**
     * Runs on the main looper and holds the recorder weakly, so a pending delayed timeout does not
     * keep the manager alive; once the recorder is collected, or for a what other than 2 or a null
     * setting, the message is dropped.
     */
    public static class ScanTimeoutHandler extends Handler {
        private final WeakReference<CallRecorder> callbackRef;

        public ScanTimeoutHandler(@NonNull CallRecorder callback) {
            super(Looper.getMainLooper());
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message message) {
            CallRecorder callback = this.callbackRef.get();
            if ((callback != null) && (2 == message.what)) {
                ScanSetting temp = (ScanSetting) message.obj;
                if (temp != null) {
                    callback.onScanTimeout(temp, temp.getCallback());
                }
            }
        }
    }

    /**
     * Routes background messages by what: 0 carries a BleDevice with its device type in arg1, 1
     * carries two status values in arg1 and arg2, and 16 carries a list of ScanResult with the
     * device type in arg1. Other what values, null payloads or a collected owner drop the message.
     */
    public static final class ScanMessageHandler extends Handler {

        private final WeakReference<BleScanManager2> ownerRef;

        public ScanMessageHandler(Looper looper, BleScanManager2 owner) {
            super(looper);
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            BleScanManager2 owner = this.ownerRef.get();
            if (owner != null) {
                switch (message.what) {
                    case 0:
                        BleDevice bleDevice = (BleDevice) message.obj;
                        if (bleDevice != null) {
                            owner.dispatchDevice(message.arg1, bleDevice);
                        }
                        break;

                    case 1:
                        owner.onScanStatus(message.arg1, message.arg2);
                        break;

                    case 16:
                        // Unchecked cast: senders of what=16 must put a List of ScanResult in obj.
                        List<ScanResult> resultList = (List<ScanResult>) message.obj;
                        if (resultList != null) {
                            owner.deliverBatch(message.arg1, resultList);
                        }
                        break;
                }

            }
        }
    }
}
