/*
 * Declares the scanCode API contract, which takes scan parameters with a container bridge and is
 * marked extendable.
 */
package com.meituan.msi.api.scancode;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiScanCode extends IMsiApi {
    @MsiApiMethod(name = "scanCode", request = ScanCodeApiParam.class, response = ScanCodeApiResponse.class, isExtendable = true)
    void mtScan(ScanCodeApiParam scanCodeParams, ContainerBridge apiRequest);
}
