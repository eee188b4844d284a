/*
 * Builds the price items offered for unified price setting and marks every one of them selected.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import com.sankuai.ngboss.mainfeature.dish.batch.model.PriceType
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO

class UnifySettingPriceViewModel : UploadPriceViewModel() {
    // 价格项列表
    val prices = mutableListOf<OtherPriceItemVO>()
    val selectedPrices = mutableListOf<OtherPriceItemVO>()

    /**
     * Clearing both lists first keeps repeated calls from duplicating items. Sale, member and cost
     * price are always added, and the five other prices are added only when priceFeatureEnabled is
     * set. That gives 3 items when the flag is off and 8 when it is on, and all of them are then
     * added to selectedPrices.
     */
    fun resetPriceItems() {
        prices.clear()
        selectedPrices.clear()
        prices.add(OtherPriceItemVO(PriceType.SALE_PRICE))
        prices.add(OtherPriceItemVO(PriceType.MEMBER_PRICE))
        prices.add(OtherPriceItemVO(PriceType.COST_PRICE))
        if (priceFeatureEnabled) {
            prices.add(OtherPriceItemVO(PriceType.OTHER_PRICE_ONE))
            prices.add(OtherPriceItemVO(PriceType.OTHER_PRICE_TWO))
            prices.add(OtherPriceItemVO(PriceType.OTHER_PRICE_THREE))
            prices.add(OtherPriceItemVO(PriceType.OTHER_PRICE_FOUR))
            prices.add(OtherPriceItemVO(PriceType.OTHER_PRICE_FIVE))
        }
        selectedPrices.addAll(prices)
    }
}
