/*
 * Wraps a nullable list of items, each with nullable barcode, id and name.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class UpdateBarCodeRequestTO(
    val items: List<Item>?
) {
    @Keep
    data class Item(
        val barcode: String?,
        val id: Long?,
        val name: String?
    )
}
