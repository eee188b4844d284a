package com.sankuai.ngboss.mainfeature.promotion.view.bean

/**
 * The kinds of promotion a store can create. code is the campaign type sent to and read from the
 * server (StoreCampaignTO.type; the goods discount and special-price pages send 203 and 205); title is the
 * name shown in lists, description the line under it.
 */
enum class PromotionType(val code: Int, val title: String, val description: String) {
    ORDER_DISCOUNT(1, "整单折扣", "整单按折扣优惠"),
    ORDER_MULTI_DISCOUNT(2, "分类折扣", "按菜品分类设置不同折扣"),
    GOODS_DISCOUNT(203, "商品折扣", "指定商品按折扣优惠"),
    GOODS_SPECIAL(205, "商品特价", "指定商品按特价售卖"),
    GOODS_NTH_DISCOUNT(5, "第N份折扣", "购买第N份商品时按折扣优惠"),
    GOODS_NTH_REDUCE(6, "第N份减价", "购买第N份商品时减免金额"),
    GOODS_NTH_SPECIAL(7, "第N份特价", "购买第N份商品时按指定价格售卖"),
    GOODS_BUY_FREE(8, "买赠", "购买指定商品赠送商品"),
    GOODS_BUY_SINGLE_FREE(9, "单品买赠", "购买指定商品赠送相同商品"),
    GOODS_BUY_ADDITION(10, "加价购", "购买指定商品后可加价购买商品"),
    GOODS_PACKAGE_DISCOUNT(11, "组合折扣", "同时购买组合内商品按折扣优惠"),
    GOODS_PACKAGE_REDUCE(12, "组合减价", "同时购买组合内商品减免金额"),
    GOODS_PACKAGE_PRICE(13, "组合特价", "同时购买组合内商品按指定价格售卖"),
    GOODS_PACKAGE_BARGAIN(14, "组合优惠价", "组合内商品按优惠价售卖"),
    ORDER_FULL_REDUCE(15, "满减", "订单满指定金额减免金额"),
    ORDER_FULL_FREE(16, "满赠", "订单满指定金额赠送商品"),
    ORDER_FULL_ADDITION(17, "满额加价购", "订单满指定金额可加价购买商品"),
    ORDER_FULL_DISCOUNT(18, "满折", "订单满指定金额按折扣优惠"),
    ORDER_FULL_GOODS_REDUCE(19, "满额商品减价", "订单满指定金额指定商品减免金额");

    /** The name shown for a campaign of this type; same as title. */
    val label: String
        get() = title

    /** The name shown in a campaign's edit page; same as title. */
    val displayName: String
        get() = title

    /** The address of the page explaining this type; none is known, so it is empty. */
    val explainUrl: String
        get() = ""

    companion object {
        /** Returns the type whose code is [code], or null when none has it. */
        @JvmStatic
        fun fromCode(code: Int?): PromotionType? = values().firstOrNull { it.code == code }

        /** Returns the type whose code is [type], or null when none has it; same as fromCode. */
        @JvmStatic
        fun fromType(type: Int?): PromotionType? = fromCode(type)

        /** Returns the type whose title is [text], or null when none has it. */
        @JvmStatic
        fun parseType(text: String?): PromotionType? = values().firstOrNull { it.title == text }
    }
}
