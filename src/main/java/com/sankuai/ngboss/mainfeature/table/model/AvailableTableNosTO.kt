/*
 * Holds a nullable list of available table numbers, null by default.
 */
package com.sankuai.ngboss.mainfeature.table.model

import android.support.annotation.Keep

@Keep
data class AvailableTableNosTO(
    val availableTableNos: List<Int>? = null
)
