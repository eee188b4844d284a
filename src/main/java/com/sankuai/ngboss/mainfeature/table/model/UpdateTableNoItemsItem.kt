/*
 * Pairs a table ID with a table number; both are mutable, nullable and default to 0.
 */
package com.sankuai.ngboss.mainfeature.table.model

import android.support.annotation.Keep

@Keep
data class UpdateTableNoItemsItem(
    var tableId: Int? = 0,
    var tableNo: Int? = 0
)
