/*
 * Holds one unit tag under its id. isWeightUnit is computed from unitType on every read, so it
 * follows any later change to unitType.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep
import unnamed.UnitType
import unnamed.NgBoxUtils

@Keep
data class DishUnitTagTO(var id: Long) {
    //单位名称
    var name: String = ""

    //单位类型
    var unitType: Int = 1
        get() = field
        set(value) {
            field = value
        }

    /**
     * 是否为称重单位
     */
    val isWeightUnit: Boolean
        get() = NgBoxUtils.isIntEqual(unitType, UnitType.WEIGHT_UNIT.code)

    //规格包
    var goodsIds: MutableList<Long> = mutableListOf()

    //标准转换量
    var standardConversionDouble: Double? = null

}
