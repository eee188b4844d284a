/*
 * Supplies the dish picker's data source for order-full-addition promotions. It selects at SKU
 * level, applies no filter type and preselects the given SKU ids. Its request holds a single
 * query, set as orQuery, whose flags depend on allowExtended.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishLatitudeType

import unnamed.DishSourceBase

class OrderFullAdditionDishRequest(private val allowExtended: Boolean, private val skuIds: List<Long>) : DishSourceBase() {

    override fun latitudeType(): DishLatitudeType {
        return DishLatitudeType.SKU
    }

    override fun selectedIds(): List<Long> {
        return skuIds
    }

    override fun filterType(): DishFilterType {
        return DishFilterType.NO_FILTER
    }

    override fun buildRequest(): DishCombineRequestBean {
        val query = DishFilterQuery()
        // When allowExtended is true, weighable, price-changeable and combo-contained goods are
        // all requested (1). When it is false, each of these three flags is 0, and combo-only
        // goods are excluded in both cases.
        query.showCanWeighGoods = if (allowExtended) 1 else 0
        query.showPriceChangeGoods = if (allowExtended) 1 else 0
        query.showOnlyComboOnlyGoods = 0
        query.showComboGoods = if (allowExtended) 1 else 0//支持选组合中的商品
        query.showSide = 2
        query.showBox = 2
        return DishCombineRequestBean().apply {
            orQuery = query
        }
    }
}
