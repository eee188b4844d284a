/*
 * Exposes an MMP API function provider whose only function is an anonymous
 * AbsGetRiskControlFingerprint subclass built by getFingerprintApi.
 */
package com.sankuai.ngboss.app.mmp

import com.meituan.mmp.lib.api.ApiFunction
import com.meituan.mmp.lib.api.ApiFunctionProvider
import com.meituan.mmp.lib.api.Empty
import com.meituan.mmp.lib.api.risk.AbsRiskManagementApi
import com.meituan.mmp.main.IApiCallback

class RiskControlApiProvider : ApiFunctionProvider {

  override fun getApiFunction(): ApiFunction {
      // Each call builds a new handler object through getFingerprintApi, so no instance is shared
      // between calls.
      return getFingerprintApi() as ApiFunction
  }

  fun getFingerprintApi(): AbsRiskManagementApi.AbsGetRiskControlFingerprint {
      return object : AbsRiskManagementApi.AbsGetRiskControlFingerprint() {
          override fun handle(apiName: String, params: Empty, callback: IApiCallback) {
            // No fingerprint is supplied; the callback is never invoked.
          }

      }

  }
}
