/*
 * Write request naming the device, service and characteristic, with a required string value and an
 * optional write type.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class WriteBLECharacteristicParam extends MtPrivacyParam {

    public static final String TYPE_BLE_WRITE = "write";
    public static final String TYPE_BLE_WRITE_NO_RESPONSE = "writeNoResponse";

    @MsiParamChecker(required = true)
    public String deviceId;

    @MsiParamChecker(required = true)
    public String serviceId;

    @MsiParamChecker(required = true)
    public String characteristicId;

    /**
     * Has no checker, so it may be null or any string; nothing here ties it to the two constants
     * above.
     */
    public String writeType;


    @MsiParamChecker(required = true)
    public String value;
}
