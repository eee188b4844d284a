/*
 * Immutable pair of a price category code and an optional name.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean

import android.support.annotation.Keep

@Keep
data class PriceCategory(
        val code: Int,
        val name: String?
)
