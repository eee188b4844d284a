/*
 * Subclasses the risk-control fingerprint API with a handler d whose body is empty, so a call
 * reaches neither success nor fail on its callback.
 */
package com.sankuai.ngboss.app.mmp;

import com.meituan.mmp.lib.api.Empty;
import com.meituan.mmp.lib.api.risk.AbsRiskManagementApi$AbsGetRiskControlFingerprint;
import com.meituan.mmp.main.IApiCallback;

public final class RiskControlFingerprintBridge$getApiImpl$1 extends AbsRiskManagementApi$AbsGetRiskControlFingerprint {
    RiskControlFingerprintBridge$getApiImpl$1() {
    }

    @Override
    protected void d(String apiName, Empty params, IApiCallback callback) {
    }
}
