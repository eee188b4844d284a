/*
 * Wraps a possibly null MtBluetoothAdapter so that queries return false or null instead of failing
 * when there is no adapter. BLE scans start and stop through the adapter's scanner only while the
 * adapter is enabled. stopScan must be given the same ScanCallback that was passed to startScan.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import java.util.List;

public class BleScannerWrapper {
    @Nullable
    private final MtBluetoothAdapter adapter;

    public BleScannerWrapper(@Nullable MtBluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Compares getState with STATE_ON, whereas isAdapterEnabled relies on isEnabled.
     */
    public boolean isBluetoothOn() {
        if (adapter == null) {
            return false;
        }
        return adapter.getState() == BluetoothAdapter.STATE_ON;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean isBatchingSupported() {
        if (adapter == null) {
            return false;
        }
        return adapter.isOffloadedScanBatchingSupported();
    }

    /**
     * Returns false without scanning when the adapter is off or has no scanner. true only means
     * startScan was issued; scan results and failures arrive through the callback.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean startScan(@NonNull List<ScanFilter> filters, @NonNull ScanSettings settings,
                             @NonNull ScanCallback callback) {
        BluetoothLeScanner scanner = getScanner();
        if (!isAdapterEnabled() || scanner == null) {
            return false;
        }

        scanner.startScan(filters, settings, callback);
        return true;
    }

    /**
     * Stopping requires an enabled adapter, a scanner and STATE_ON. Exceptions from stopScan are
     * logged under "ble" and swallowed.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopScan(@NonNull ScanCallback callback) {
        if (!isAdapterEnabled()) {
            return;
        }

        BluetoothLeScanner scanner = getScanner();
        if (scanner != null && isBluetoothOn()) {
            try {
                scanner.stopScan(callback);
            } catch (Exception e) {
                Log.e("ble", " " + e.getMessage());
            }
        }
    }

    /**
     * Can return null even with an adapter, so every caller checks the result.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    private BluetoothLeScanner getScanner() {
        if (adapter == null) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    public boolean hasAdapter() {
        return adapter != null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isScannerAvailable() {
        return getScanner() != null;
    }

    public boolean isAdapterEnabled() {
        return adapter != null && adapter.isEnabled();
    }
}
