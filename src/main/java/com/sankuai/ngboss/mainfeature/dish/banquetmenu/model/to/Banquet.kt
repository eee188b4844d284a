/*
 * Holds a banquet's identifiers, price, dish text and optional dish count.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class Banquet(
    val code: Long?,
    val name: String?,
    val price: Long?,
    val skuStr: String?,
    val skuCount: Int? = null,
) {
    /**
     * Empty string when skuCount is null; otherwise its decimal text, e.g. 5 gives "5".
     */
    val skuCountStr: String
        get() = skuCount?.toString() ?: ""
}
