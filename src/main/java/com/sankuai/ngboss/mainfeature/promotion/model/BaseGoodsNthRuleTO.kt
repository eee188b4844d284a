/*
 * Base data for an Nth-item discount rule, exposed through NthDiscountItem as string and boolean
 * views over its fields. The dish rule, threshold and calculation rule are kept as a Boolean, an
 * Int and an Int code, and the interface methods convert between these and the values callers pass
 * in. Sku and combo id lists are created on first access, so the count and title never see null.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.promotion.view.bean.RuleType
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountItem

abstract class BaseGoodsNthRuleTO(
        /**
         * 同菜打折
         */
        var sameGoodsDiscount: Boolean = true,
        thresholdCount: Int = 0,
        skuIdList: MutableList<Long>? = null,
        comboIdList: MutableList<Long>? = null) : NthDiscountItem {

    var thresholdCount: Int = thresholdCount

    /**
     * 所有适用菜品的列表
     */
    var skuIdList: MutableList<Long>? = skuIdList
    var comboIdList: MutableList<Long>? = comboIdList

    var calRule: Int = AutoEffectType.DEFAULT.code

    open val dishNumTitle: String
        get() = "活动菜品(" + dishCount + ")"


    /**
     * Counts skus plus combos; reading it also replaces any null list with an empty one.
     */
    val dishCount: Int
        get() = getSkuIds().size + getComboIds().size

    override fun sameGoods(): Boolean {
        return sameGoodsDiscount
    }

    override fun getDishRuleStr(): String {
        val type: RuleType = if (sameGoodsDiscount) {
            RuleType.SAME_DISH
        } else {
            RuleType.DIFFERENT_DISH
        }
        return type.desc
    }

    override fun getNthThresholdStr(): String {
        return thresholdCount.toString()
    }

    /**
     * Swaps a null list for a new empty one held on this object, so ids the caller adds are kept.
     */
    override fun getSkuIds(): MutableList<Long> {
        if (skuIdList == null) {
            skuIdList = ArrayList()
        }
        return skuIdList!!
    }

    override fun getComboIds(): MutableList<Long> {
        if (comboIdList == null) {
            comboIdList = ArrayList()
        }
        return comboIdList!!
    }

    /**
     * True only when calRule holds the MIN code; DEFAULT or any other code reads as false.
     */
    override fun getCalRule(): Boolean {
        return calRule == AutoEffectType.MIN.code
    }

    override fun setCalRule(rule: Boolean) {
        calRule = if (rule)
            AutoEffectType.MIN.code
        else
            AutoEffectType.DEFAULT.code
    }

    override fun setNthThresholdStr(threshold: String) {
        this.thresholdCount = NumberUtils.parseInt(threshold, 0)
    }

    override fun getDishRule(): Boolean {
        return sameGoodsDiscount
    }

    override fun setDishRuleType(isSame: Boolean) {
        this.sameGoodsDiscount = isSame
    }
}
