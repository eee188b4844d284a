/*
 * Read request addressing one characteristic by device, service and characteristic id, all three
 * required by the parameter checker.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class ReadBLECharacteristicParam extends MtPrivacyParam {

    @MsiParamChecker(required = true)
    public String deviceId;

    @MsiParamChecker(required = true)
    public String serviceId;

    @MsiParamChecker(required = true)
    public String characteristicId;

}
