/*
 * Fetches device fingerprint data from MTGuard, passing null, and wraps it in a
 * FingerprintResponse. The same response is delivered through the context's success callback and
 * also returned to the caller.
 */
package com.meituan.msi.api.fingerprint;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.MsiApiContext;

public class DeviceFingerprintDataApi implements IMsiApi{

    @MsiApiMethod(name = "getDeviceFingerprintData", response = FingerprintResponse.class)
    public FingerprintResponse getDeviceFingerprintData(final MsiApiContext context) {
        final FingerprintResponse response = new FingerprintResponse();
        final String fingerprintData = MTGuard.deviceFingerprintData(null);
        response.deviceFingerprintData = fingerprintData;
        context.onSuccess(response);
        return response;
    }
}
