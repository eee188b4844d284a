/*
 * Holds three nullable flags, each defaulting to null, and derives whether the user is in range.
 */
package com.sankuai.ngboss.mainfeature.main.supply.model

import android.support.annotation.Keep

@Keep
data class ActiveGoodsContext(
    val inKlUsableRange: Boolean? = null,
    val inMarketCityRange: Boolean? = null,
    val klCustomerAvailable: Boolean? = null
) {

    fun isInRange(): Boolean {
        // A null flag counts as false, so either range flag being true suffices.
        return inKlUsableRange == true || inMarketCityRange == true
    }
}
