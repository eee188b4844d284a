/*
 * Holds group-level money figures as strings, together with per-store lists of payables and
 * prepayments.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class HqIncomeExpenseTO(
        //集团预付款
        var depositReceived: String?,
        //门店待付
        var poiPayables: List<PoiPayables>?,
        //门店待收
        var poiPrePayments: List<PoiPrePayments>?,
        //集团应收
        var receivables: String?
)
