/*
 * Result carrying the list of service entries plus the inherited error message and code.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class BLEDeviceServicesResponse extends BaseBlueToothApiResult {
    public List<BLEDeviceServices> services;
}
