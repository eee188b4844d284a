package unnamed;

import android.bluetooth.le.ScanResult;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

/**
 * Listener interface for BLE scanning operations.
 */
public interface BleScanListener {

    /**
     * Called when multiple scan results are received.
     *
     * @param results the list of scan results
     */
    void onScanResults(List<ScanResult> results);

    /**
     * Called when a single BLE device is discovered.
     *
     * @param device the discovered device
     */
    void onDeviceFound(BleDevice device);

    /**
     * Called when the scan finishes.
     */
    void onFinish();

    /**
     * Called when an error occurs during scanning.
     *
     * @param e the error exception
     */
    void onError(Exception e);
}
