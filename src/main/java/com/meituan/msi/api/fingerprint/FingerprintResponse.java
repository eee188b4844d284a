package com.meituan.msi.api.fingerprint;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getDeviceFingerprintData: the device fingerprint data.
 */
@MsiSupport
public class FingerprintResponse {
    public String deviceFingerprintData;
}
