/*
 * Result carrying one signal strength reading alongside the inherited error fields.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BLEDeviceRSSIResponse extends BaseBlueToothApiResult {
    public int RSSI;
}
