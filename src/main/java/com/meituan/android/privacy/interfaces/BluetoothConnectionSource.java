package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * The guarded form of the system BluetoothManager's connection reads: the devices connected for a
 * profile, and one device's connection state. BluetoothStateProvider implements it.
 */
public interface BluetoothConnectionSource {

    /** Connection state of the device for the profile. */
    int getConnectionState(BluetoothDevice device, int profile);

    /** Connected devices for the profile. */
    List<BluetoothDevice> getConnectedDevices(int profile);
}
