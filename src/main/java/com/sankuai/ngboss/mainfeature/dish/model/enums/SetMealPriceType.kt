/*
 * Lists the two ways a set meal's per-dish prices are set, automatic or manual, each with a code,
 * a wheel position index, a title and a description; the wheel shows the title.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class SetMealPriceType(val code: Int, val index: Int, val title: String, val description: String) : WheelItem {
    /**
     * 自动计算套餐售价
     */
    AUTO_PRICE(1, 0, "自动计算套餐单菜售价", "根据套餐价格和菜品价格，自动计算出套餐子菜品的单价") {
        override fun getContent(): String {
            return title
        }
    },

    /**
     * 手动设置套餐售价
     */
    MANUAL_PRICE(2, 1, "手动设置套餐单菜售价", "所有固定分组、可选分组的菜品售价之和，必须等于套餐价格") {
        override fun getContent(): String {
            return title
        }
    }
}
