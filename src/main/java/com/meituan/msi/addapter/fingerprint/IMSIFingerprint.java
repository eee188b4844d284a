/*
 * Declares the getRiskControlFingerprint bridge call, which takes no request and registers
 * FingerprintResult as its response type.
 */
package com.meituan.msi.addapter.fingerprint;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMSIFingerprint extends IMsiApi {
    @MsiApiMethod(name = "getRiskControlFingerprint", response = FingerprintResult.class, isExtendable = true)
    void getRiskControlFingerprintMsi(ContainerBridge bridge);
}
