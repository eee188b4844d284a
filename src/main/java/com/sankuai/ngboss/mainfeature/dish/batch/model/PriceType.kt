package com.sankuai.ngboss.mainfeature.dish.batch.model

/**
 * Codes are not contiguous: 1 to 3 for fixed prices, then the other prices step by ten from 110.
 */
enum class PriceType(val code: Int, val priceName: String) {
    SALE_PRICE(1, "价格"), // 价格
    MEMBER_PRICE(2, "会员价"), //会员价
    COST_PRICE(3, "预估成本"), //预估成本
    OTHER_PRICE_ONE(110, "其他价格1"), //其他价格1
    OTHER_PRICE_TWO(120, "其他价格2"), //其他价格2
    OTHER_PRICE_THREE(130, "其他价格3"), //其他价格3
    OTHER_PRICE_FOUR(140, "其他价格4"), //其他价格4
    OTHER_PRICE_FIVE(150, "其他价格5"), //其他价格5
}
