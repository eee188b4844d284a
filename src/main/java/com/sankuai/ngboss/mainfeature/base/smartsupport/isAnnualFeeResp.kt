/*
 * Response with one nullable flag, so null stays distinct from false.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class isAnnualFeeResp (
    var isAnnualFeeMerchant: Boolean?
)
