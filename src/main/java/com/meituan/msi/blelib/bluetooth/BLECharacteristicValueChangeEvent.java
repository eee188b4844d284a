/*
 * Carries one characteristic value change as device, service and characteristic ids plus a string
 * value.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BLECharacteristicValueChangeEvent {
    public String deviceId;
    public String serviceId;
    public String characteristicId;
    public String value;
}
