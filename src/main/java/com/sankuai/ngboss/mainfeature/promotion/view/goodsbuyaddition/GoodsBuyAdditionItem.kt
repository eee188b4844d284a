package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

/**
 * Header row of a buy-addition (加价换购) campaign: buy [buyNumber] of the listed dishes, pay [addonPrice] (fen) more
 * for one add-on dish; [positiveGoodsIdList] is the number of valid purchase dishes, shown as "购买菜品(n)".
 */
data class GoodsBuyAdditionItem(
    val buyNumber: Int,
    val addonPrice: Long,
    val positiveGoodsIdList: Int
)
