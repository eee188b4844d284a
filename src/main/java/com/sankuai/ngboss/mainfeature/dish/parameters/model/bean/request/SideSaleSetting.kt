/*
 * Wraps one integer flag, canSale, for a side-sale setting request.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

@Keep
data class SideSaleSetting(
    val canSale: Int
)
