// Stand-in for the KNB/Titans web container's BluetoothUtils (the container is not in this build):
// what the device offers for Bluetooth and location, read from the system (on this host: whatever
// the system reports, usually no Bluetooth switched on).
package com.dianping.titans.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /** True when the device has Bluetooth Low Energy. */
    public static boolean hasBLESystemFeature(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** True when a location provider (GPS or network) is on. */
    public static boolean isLocationServiceEnable(Context context, String sceneToken) {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** True when Bluetooth is switched on. */
    public static boolean isBluetoothServiceEnable(String sceneToken) {
        MtBluetoothAdapter adapter = Privacy.createBluetoothAdapter(sceneToken);
        return adapter != null && adapter.isEnabled();
    }

    /** True when the adapter can advertise as a BLE peripheral. */
    public static boolean isSupportBleAdvertising(String sceneToken) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() && adapter.isMultipleAdvertisementSupported();
    }

    /** True when the adapter can scan for BLE devices. */
    public static boolean isSupportBleScan(String sceneToken) {
        MtBluetoothAdapter adapter = Privacy.createBluetoothAdapter(sceneToken);
        return adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null;
    }
}
