/*
 * Lists where orders settled on other terminals are assigned, as SelectItem options that carry an
 * id, a short name and a longer explanation.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.sankuai.ngboss.ui.select.SelectItem

/**
 * 终端订单归属设置
 * 1 归主收银POS - 通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单将自动归属到主收银POS当前班次
 * 2 交班时认领 - 通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单不属于任何班次，可在交班时通过【订单认领】功能将订单归属到当前班次中
 *
 */
enum class OrderOwnership(
    private val typeId: Int,
    private val typeName: String,
    private val describe: String
) : SelectItem {
    MAIN_POS(
        typeId = 1,
        typeName = "归主收银POS",
        describe = "设置后，通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单将自动归属到主收银POS的当前班次中，如店内有以上业务，请您在主POS上开班。"
    ),
    CLAIM(
        typeId = 2,
        typeName = "交班时认领",
        describe = "设置后，通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单不属于任何班次，可在交班时通过【订单认领】功能将订单归属到当前班次中。"
    );

    companion object
    /**
     * Id 1 is MAIN_POS and id 2 is CLAIM.
     */
    fun getTypeId(): Int {
        return typeId
    }

    override fun getItemName(): String {
        return typeName
    }

    /**
     * Returns the longer explanation, so each option carries a note as well as its short name.
     */
    override fun getNoteName(): String {
        return describe
    }
}
