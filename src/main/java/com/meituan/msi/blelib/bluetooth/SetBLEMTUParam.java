/*
 * MTU request for one device; the checker limits mtu to 22 through 512, so a value of 600 falls
 * outside.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class SetBLEMTUParam extends MtPrivacyParam {
    @MsiParamChecker(required = true)
    public String deviceId;

    @MsiParamChecker(required = true, min = 22, max = 512)
    public int mtu;

}
