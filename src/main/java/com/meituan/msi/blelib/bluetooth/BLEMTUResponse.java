/*
 * Package-private result holding an mtu value. The one-argument constructor implicitly calls the
 * base no-argument constructor, so it reports "ok" with code 0. The three-argument form sets an
 * explicit error message and code instead.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
class BLEMTUResponse extends BaseBlueToothApiResult {
    @MsiParamChecker(required = true)
    public int mtu;

    public BLEMTUResponse(int mtu) {
        this.mtu = mtu;
    }

    public BLEMTUResponse(String errMsg, int errCode, int mtu) {
        super(errMsg, errCode);
        this.mtu = mtu;
    }

}
