/*
 * Base view model wrapping one dish for promotion lists: it supplies the display name, the combo
 * flag and status texts with their visibilities, while subclasses override the two price methods
 * to show promotion-specific prices.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.view.View
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.model.enums.SellStatus
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils

open class DishItemBase(open val dish: DishExtensionInfoTO) {

    open fun getPriceDescription(): String = dish.priceStr
    /**
     * Empty by default; subclasses add a price label.
     */
    open fun getPriceLabel(): String = ""

    fun getDisplayName(): String {
        return dish.getNameWithSpec()
    }

    fun isCombo() = dish.dishType.let { it == DishType.COMBO.type }

    /**
     * A null status counts as effective here and below, and a null sale status counts as
     * START_SEAL, so PromotionUtils always receives non-null codes.
     */
    fun getStatusText() = PromotionUtils.statusText(dish.status ?: PromotionStatus.EFFECTIVE.status)

    fun getStatusVisibility(): Int {
        return if (PromotionUtils.isStatusShown(dish.status ?: PromotionStatus.EFFECTIVE.status)) View.VISIBLE else View.GONE
    }

    fun getSaleStatusText() = PromotionUtils.saleStatusText(dish.status
            ?: PromotionStatus.EFFECTIVE.status, dish.saleStatus ?: SellStatus.START_SEAL.value)

    fun getSaleStatusVisibility(): Int {
        return if (PromotionUtils.isSaleStatusShown(dish.status
                        ?: PromotionStatus.EFFECTIVE.status, dish.saleStatus ?: SellStatus.START_SEAL.value)) View.VISIBLE else View.GONE
    }
}
