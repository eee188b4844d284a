/*
 * Row model for a dish excluded from full-reduce that forwards the name with spec and the price
 * text from its extension info; type only takes part in data-class equality and hashing.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO

/**
 * 满减活动的不能参与活动的商品VO
 *
 */
data class FullReduceExcludeDishVO(
        private val type: Int,
        val extensionInfoTO: DishExtensionInfoTO
) {

    fun getNameWithSpec(): String? {
        return extensionInfoTO.getNameWithSpec()
    }

    fun getPriceStr(): String? {
        return extensionInfoTO.priceStr
    }
}
