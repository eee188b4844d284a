/*
 * Adapter state result that adds two boolean flags to the inherited error message and code.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BluetoothAdapterState extends BaseBlueToothApiResult {
    public boolean available;//蓝牙是否可用
    public boolean discovering;//蓝牙是否处于搜索状态
}
