/*
 * Describes one store's payable entry: the amount as text, a detail text, and the store's id and
 * name.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class PoiPayables(
        var amount: String?,
        var bizDetail: String?,
        var poiId: Long?,
        var poiName: String?
)
