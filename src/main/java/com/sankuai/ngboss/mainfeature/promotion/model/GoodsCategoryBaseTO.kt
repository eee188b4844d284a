/*
 * Pairs a goods category's numeric id with its display name.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class GoodsCategoryBaseTO(
    var id: Long,
    var name: String
)
