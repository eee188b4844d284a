/*
 * Request parameters for a BLE connection call: a required device id and an optional timeout,
 * which is 0 when unset.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BLEConnectionParam extends MtPrivacyParam {

    @MsiParamChecker(required = true)
    public String deviceId;

    public int timeout;

}
