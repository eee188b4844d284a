/*
 * Carries a list of ids and one manageInventory value, defaulting to 10.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class UpdateInventorySwitchTO(
    var items: List<Long> = ArrayList(),
    var manageInventory: Int = 10
)
