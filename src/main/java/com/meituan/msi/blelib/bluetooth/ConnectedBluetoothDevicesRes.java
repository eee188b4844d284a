/*
 * Result with a package-private list of name and id entries plus the inherited error fields.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class ConnectedBluetoothDevicesRes extends BaseBlueToothApiResult {
    List<BluetoothDeviceRes> devices;
}
