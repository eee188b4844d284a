/*
 * One service entry holding its uuid and whether it is primary, both set by the constructor.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BLEDeviceServices {
    public String uuid;
    public boolean isPrimary;

    public BLEDeviceServices(String uuid, boolean isPrimary) {
        this.uuid = uuid;
        this.isPrimary = isPrimary;
    }
}
