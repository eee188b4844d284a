/*
 * Request body carrying business types, with pageInfo defaulting to 3.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class WmPurchaseListReq(
        val bizTypes: List<Int>,
        val pageInfo: Int = 3
)
