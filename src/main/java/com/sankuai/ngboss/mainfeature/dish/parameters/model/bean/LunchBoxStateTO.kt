/*
 * Carries a single canSale integer flag, defaulting to 0.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep

@Keep
data class LunchBoxStateTO(
        var canSale: Int = 0
)
