package com.sankuai.ngboss.mainfeature.promotion.view.utils

import com.sankuai.ngboss.mainfeature.dish.model.enums.SellStatus
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionStatus

/**
 * Status texts of a campaign dish row: the dish's own status and its sale state.
 */
object PromotionUtils {

    /**
     * "已删除" or "已失效" for a deleted or lapsed dish, else empty.
     */
    fun statusText(status: Int): String {
        return when (status) {
            PromotionStatus.DELETED.status -> "已删除"
            PromotionStatus.UN_EFFECTIVE.status -> "已失效"
            else -> ""
        }
    }

    /**
     * Whether the status text is shown, that is, whether it is not empty.
     */
    fun isStatusShown(status: Int): Boolean = statusText(status).isNotEmpty()

    /**
     * For an effective dish, "尚未启售" or "停售" by its sale status; else empty.
     */
    fun saleStatusText(status: Int, saleStatus: Int): String {
        if (status != PromotionStatus.EFFECTIVE.status) {
            return ""
        }
        return when (saleStatus) {
            SellStatus.START_SEAL_ONTIME.value -> SellStatus.START_SEAL_ONTIME.label
            SellStatus.STOP_SEAL.value -> SellStatus.STOP_SEAL.label
            else -> ""
        }
    }

    /**
     * Whether the sale status text is shown, that is, whether it is not empty.
     */
    fun isSaleStatusShown(status: Int, saleStatus: Int): Boolean = saleStatusText(status, saleStatus).isNotEmpty()

    /**
     * The display names of the dishes, joined by "、", e.g. for "折扣菜品(a、b)".
     */
    fun dishNames(dishes: List<DishItemBase>): String = dishes.joinToString("、") { it.getDisplayName() }
}
