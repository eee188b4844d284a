/*
 * Defines the two unit types, quantity and weighing, each with a numeric code, a short label and a
 * display name, and looks up a display name by code.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums

import com.sankuai.ngboss.baselibrary.utils.NumberUtils

/**
 * @description 单位类型.
 */
enum class UnitType constructor(val typeCode: Int, val label: String, val typeName: String) {
    ORDINARY_UNIT(typeCode = 1, label = "数量", typeName = "数量单位"),
    WEIGHT_UNIT(typeCode = 2, label = "称重", typeName = "称重单位");

    companion object {
        fun getTypeNameByCode(code: Int): String {
            values().forEach {
                if (NumberUtils.isEqual(it.typeCode, code)) {
                    return it.typeName
                }
            }
            // An unmatched code such as 3 returns the quantity unit's name instead of failing.
            return ORDINARY_UNIT.typeName
        }
    }
}
