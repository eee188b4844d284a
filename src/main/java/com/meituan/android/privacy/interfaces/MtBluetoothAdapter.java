package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

/**
 * The guarded form of the system Bluetooth adapter for one scene token (see
 * Privacy.createBluetoothAdapter): the BluetoothAdapter calls the callers make, in the same form.
 */
public interface MtBluetoothAdapter {

    boolean isEnabled();

    int getState();

    String getAddress();

    BluetoothDevice getRemoteDevice(String address);

    BluetoothLeScanner getBluetoothLeScanner();

    boolean isOffloadedScanBatchingSupported();

    boolean startDiscovery();

    boolean cancelDiscovery();

    int getProfileConnectionState(int profile);

    boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile);

    void closeProfileProxy(int profile, BluetoothProfile proxy);
}
