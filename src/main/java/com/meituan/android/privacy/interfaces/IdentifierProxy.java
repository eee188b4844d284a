package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Guarded device reads, as PrivacyApiProvider2.getIdentifierProxy hands it out. The members are
 * the ones its implementation, BluetoothDeviceProvider, overrides; the first argument is the
 * caller's scene token.
 */
public interface IdentifierProxy {
    /** Connected Bluetooth devices for the profile. */
    List<BluetoothDevice> a(String token, int profile);

    /** Connection state of the device for the profile. */
    int b(String token, BluetoothDevice device, int profile);
}
