/*
 * Groups string constants that name scopes: a default value, business domains (order, dish,
 * member) and app identifiers.
 */
package com.sankuai.ng.business.common.mrnbridge.api

object ScopeConstant {
    const val DEFAULT = "default"

    // 业务域
    // 点餐
    const val BIZ_ORDER = "biz_order"

    // 菜品
    const val BIZ_DISH = "biz_dish"

    // 会员
    const val BIZ_MEMBER = "biz_member"

    // app
    const val MRN = "mrn"
    const val APP_POS = "app_pos"
    const val APP_WAITER = "app_waiter"
    const val APP_BOSS = "app_boss"

}
