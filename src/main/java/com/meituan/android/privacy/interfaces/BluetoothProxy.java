package com.meituan.android.privacy.interfaces;

/**
 * Guarded Bluetooth access, as PrivacyApiProvider2.getBluetoothProxy hands it out. No member of it is called in this tree.
 */
public interface BluetoothProxy {
}
