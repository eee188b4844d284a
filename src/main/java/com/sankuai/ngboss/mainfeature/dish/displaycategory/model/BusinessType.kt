/*
 * Business channels as integer codes with fixed descriptions; the codes are not contiguous (1, 2,
 * 30, 40).
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model

/**
 * 业务类型
 */
enum class BusinessType(val code: Int, private val description: String) {
    POS(1, "收银机"),
    INTERNET_ORDERING(2, "手机点餐"),
    PRE_ORDERING(30, "预点餐"),
    TAKE_AWAY(40, "自营外卖");
}
