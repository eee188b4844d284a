/*
 * Has the same four nullable fields as PoiPayables but is a separate type.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class PoiPrePayments(
        var amount: String?,
        var bizDetail: String?,
        var poiId: Long?,
        var poiName: String?
)
