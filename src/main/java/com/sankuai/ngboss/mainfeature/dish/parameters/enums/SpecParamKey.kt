package com.sankuai.ngboss.mainfeature.dish.parameters.enums

/**
 * Description : 规格修改key
 */
enum class SpecParamKey(val key: String) {
    SPECS_NAME("specsName"),// 规格名
    PRICE("price"),// 价格
    MEMBER_PRICE("memberPrice"),// 会员价
    /**
     * This is the same goodsPriceList key that DishParamKey.OTHER_PRICE uses.
     */
    GOODS_PRICE_LIST("goodsPriceList"),// 多价格
    SPU("price")
}
