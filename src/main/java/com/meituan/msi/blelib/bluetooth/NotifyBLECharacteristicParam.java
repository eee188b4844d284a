/*
 * Request parameters that name a device, service and characteristic and carry a state flag, all
 * four required by the checker.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class NotifyBLECharacteristicParam extends MtPrivacyParam {

    @MsiParamChecker(required = true)
    public String deviceId;
    @MsiParamChecker(required = true)
    public String serviceId;
    @MsiParamChecker(required = true)
    public String characteristicId;
    /**
     * The flag is a boxed Boolean, so an absent value stays null and the required check can detect
     * it, which a primitive default of false would hide.
     */
    @MsiParamChecker(required = true)
    public Boolean state;
}
