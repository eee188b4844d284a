/*
 * Models one reduce tier, a dish-count threshold plus a reduction amount in fen, and renders it as
 * display text.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

@Keep
data class GoodsPackageReduceElementRuleTO(
        /**
         * 阈值（数量）
         */
        var threshold: Int?,

        /**
         * 减免金额（分）
         */
        var reduceValue: Long?
) {

    /**
     * A null reduction amount is formatted as 0 fen.
     */
    val ruleDishStr: String
        get() = "购买满${threshold}份菜品，享受减免${NgPriceUtils.formatFenAsYuan(reduceValue ?: 0)}元"

    fun isEmptyRule(): Boolean {
        return threshold == null && reduceValue == null
    }
}
