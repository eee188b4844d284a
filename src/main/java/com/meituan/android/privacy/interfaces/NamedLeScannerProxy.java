/*
 * Same as LeScannerProxy, but each call carries a name. Stop with the same ScanCallback that
 * started the scan.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public interface NamedLeScannerProxy {
    void startScan(String name, List<ScanFilter> filters, ScanSettings settings, ScanCallback callback);

    void stopScan(String name, ScanCallback callback);
}
