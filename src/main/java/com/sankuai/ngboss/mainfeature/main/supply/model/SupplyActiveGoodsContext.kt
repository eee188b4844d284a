/*
 * Wraps one non-null ActiveGoodsContext under the userContext field.
 */
package com.sankuai.ngboss.mainfeature.main.supply.model

import android.support.annotation.Keep

@Keep
data class SupplyActiveGoodsContext(
    val userContext: ActiveGoodsContext
)
