/*
 * Minimal device entry of name and id, both set by the constructor; ConnectedBluetoothDevicesRes
 * holds a list of them.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BluetoothDeviceRes {
    public String name;
    public String deviceId;/* 用于区分设备的 id */

    public BluetoothDeviceRes(String name, String deviceId) {
        this.name = name;
        this.deviceId = deviceId;
    }
}
