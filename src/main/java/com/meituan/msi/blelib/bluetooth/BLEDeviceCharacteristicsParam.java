/*
 * Request parameters naming the device and the service whose characteristics are asked for; the
 * checker requires both ids.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BLEDeviceCharacteristicsParam extends MtPrivacyParam {
    @MsiParamChecker(required = true)
    public String deviceId;
    @MsiParamChecker(required = true)
    public String serviceId;
}
