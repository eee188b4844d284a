/*
 * Wraps a DishUnitDetailTO for the unit editor: name, item count and unit type read and write
 * straight through to it, while validation, selection, enablement, linked dishes and bit flags
 * exist only on this object. The setter stores the standard conversion times 1000 and the
 * formatter divides it back, so the two work as a pair.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.UnitType
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO
import java.math.BigDecimal
import unnamed.SafeParser

class DishUnitDetailVO(private var unitDetail: DishUnitDetailTO) {

    /**
     * 名称校验结果
     */
    var nameValid: Boolean = true

    /**
     * 是否可以编辑
     */
    var canEdit: Boolean = true

    /**
     * 是否被选中
     */
    var selected: Boolean = false

    /**
     * 展示文案
     */
    var displayText: String = ""

    /**
     * 单位是否可用
     */
    var enabled: Boolean = true

    /**
     * 关联菜品
     */
    var linkedDishes: List<ParamsLinkDishVO> = ArrayList()

    /**
     * 位标记
     */
    var flags: Int = 0

    var name: String?
        get() = unitDetail.name
        set(name) {
            unitDetail.name = name
        }

    var itemCount: Int
        get() = unitDetail.itemCount
        set(value) {
            unitDetail.itemCount = value
        }

    var unitType: Int
        get() = unitDetail.unitType
        set(unitType) {
            unitDetail.unitType = unitType
        }

    fun getUnitTypeName(): String {
        return UnitType.getTypeNameByCode(unitType)
    }

    fun isWeightUnit(): Boolean {
        return unitDetail.unitType == UnitType.WEIGHT_UNIT.typeCode
    }

    fun getStandardConversion(): Double {
        return unitDetail.standardConversionDouble ?: 0.0
    }

    /**
     * The parsed value is scaled by 1000, so text that parses as 1.5 is stored as 1500.0.
     */
    fun setStandardConversion(standardConversion: String) {
        unitDetail.standardConversionDouble = SafeParser.parseDoubleOrDefault(standardConversion, 0.0) * 1000
    }

    /**
     * The generic unit description shows only while the name is valid and still blank; otherwise
     * it prompts for the kilograms matching the current name.
     */
    fun getHintText(): String {
        return if (nameValid && name.isNullOrEmpty()) {
            ResourceUtils.getString(R.string.ng_dish_unit_description)
        } else {
            "请输入【$name】对应的公斤数"
        }
    }

    /**
     * Reverses the setter's scaling at five decimal places with half-up rounding, so 1500.0
     * becomes 1.50000 before trailing zeros are trimmed; an unset value yields an empty string.
     */
    fun getFormattedConversion(): String {
        return unitDetail.standardConversionDouble?.let {
            NgPriceUtils.trimTrailingZeros(
                    BigDecimal(it)
                        .divide(BigDecimal(1000), 5, BigDecimal.ROUND_HALF_UP).toString()
            )
        } ?: ""
    }

    val systemDefault : Int
        get() = unitDetail.systemDefault

    val orgType : Int
        get() = unitDetail.orgType

    /**
     * False when local editing is off or the wrapped object has no field control.
     */
    fun isFieldEditable(field: String): Boolean {
        if (!canEdit) {
            return false
        }
        return unitDetail.fieldControl?.isFieldEditable(field) ?: false
    }

    /**
     * Tests bit 0; with flags 3 both options are set, with flags 2 only option two.
     */
    fun hasOptionOne(): Boolean {
        return flags and 1 > 0
    }

    fun hasOptionTwo(): Boolean {
        return flags and 2 > 0
    }

    /**
     * Equality and hash depend only on the wrapped object, so view-only state such as selected or
     * nameValid is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DishUnitDetailVO) return false
        if (unitDetail != other.unitDetail) return false

        return true
    }

    override fun hashCode(): Int {
        return unitDetail.hashCode()
    }

    override fun toString(): String {
        return "DishUnitDetailVO(to=$unitDetail)"
    }

}
