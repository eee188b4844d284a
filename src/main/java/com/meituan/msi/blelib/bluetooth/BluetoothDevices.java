/*
 * Result wrapping a list of device details together with the inherited error fields.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class BluetoothDevices extends BaseBlueToothApiResult {
    public List<BluetoothDeviceDetail> devices;
}
