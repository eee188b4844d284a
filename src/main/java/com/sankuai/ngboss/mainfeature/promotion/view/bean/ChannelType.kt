/*
 * Order channels, each with a numeric code and a display label.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

enum class ChannelType(val code: Int, val des: String) {
    POS(1, "收银机"),
    INTERNET_ORDERING(2, "手机点餐"),
    PRE_ORDERING(3, "预点餐"),
    TAKE_AWAY(4, "自营外卖"),
    SELF_TAKE(5, "自提")
}
