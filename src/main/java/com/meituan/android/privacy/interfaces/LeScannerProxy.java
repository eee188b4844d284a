/*
 * Starts and stops BLE scans. stopScan finds the scan by the ScanCallback given to startScan.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public interface LeScannerProxy {
    void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback);

    void stopScan(ScanCallback callback);
}
