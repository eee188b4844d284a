/*
 * Pairing request that requires a device id and a pin; timeout is 20000 unless the caller sets it.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class MakeBluetoothPairParam extends MtPrivacyParam {
    @MsiParamChecker(required = true)
    public String deviceId;

    @MsiParamChecker(required = true)
    public String pin;

    public int timeout = 20000;
}
