/*
 * Result carrying the characteristic list, with the error message and code inherited from
 * BaseBlueToothApiResult.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class BLEDeviceCharacteristicsResponse extends BaseBlueToothApiResult {
    public List<Characteristics> characteristics;
}
