/*
 * Nullable settlement and merchant fields; HomeGuideTO compares settleTargetType with OPEN.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class PayResp(
        val settleCycle: Int?,
        val settleTargetType: Int?,
        val merchantId: Long?
)
