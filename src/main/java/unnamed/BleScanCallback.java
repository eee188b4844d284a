/*
 * Receives the events of a BLE scan: whether the scan started, each device found, batches of
 * devices, a selected device and failures, each on the thread its annotation gives.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

public interface BleScanCallback {

    @MainThread
    void onStart(boolean success);

    @WorkerThread
    void onDeviceFound(@NonNull BleDevice device);

    @MainThread
    void onDevicesFound(List<BleDevice> devices);

    @MainThread
    void onDeviceSelected(@NonNull BleDevice bleDevice);

    @MainThread
    void onFailed(Exception e);
}
