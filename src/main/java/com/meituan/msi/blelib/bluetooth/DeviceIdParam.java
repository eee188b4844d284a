/*
 * Request parameters made of one required device id plus the inherited _mt field.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class DeviceIdParam extends MtPrivacyParam {
    @MsiParamChecker(required = true)
    public String deviceId;
}
