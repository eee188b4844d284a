/*
 * Holds an SPU's name, id, price range and field-control data, deriving a display price and field
 * editability.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.formatPrice

/**
 * desc   : 简单spu信息
 */
@Keep
data class SimpleSpuInfo(
    var name: String?,
    var spuId: Long?,
    var startPrice: Long?,
    var endPrice: Long?,
    var operations: Int? = null,
    var fieldControl: FieldControlDetails? = null
) {
    val priceString: String
        get() = if (startPrice == null || endPrice == null || startPrice == endPrice)
            formatPrice(startPrice)
        else
            formatPrice(startPrice) + "-" + formatPrice(endPrice)

    fun isControlEditable(field: String): Boolean {
        // Only bit 0 of operations enables editing; when set, missing control details default to
        // editable.
        return if (operations?.and(0x01) == 1) {
            fieldControl?.isFieldEditable(field) ?: true
        } else {
            false
        }
    }
}
