/*
 * Models an Nth-item promotion rule in which one item of each qualifying group is reduced by a
 * fixed amount held in fen. Text input is converted to fen, and the value is formatted back as
 * yuan for editing and for the rule summary. The summary is built with the inherited
 * thresholdCount and sameGoodsDiscount.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.io.Serializable
import unnamed.NthGoodsPromotionType

/**
 * 第N件优惠规则
 */
@Keep
data class GoodsNthReduceRuleTO(
    //立减金额，单位：分
    var reduceValue: Long = -1L,
) : BaseGoodsNthRuleTO(), Serializable {

    override fun getRule(): Int {
        return NthGoodsPromotionType.NTH_REDUCE.code
    }

    override fun getPromotionType(): String {
        return NthGoodsPromotionType.NTH_REDUCE.title
    }

    override fun getNthDescription(): String {
        return if (sameGoodsDiscount)
            "购买相同活动菜品n份，其中一份减xx元" else "购买任意n份活动菜品，其中一份减xx元"
    }

    override fun setNthValueStr(promotionValue: String) {
        // Both this setter and getNthValueStr convert through NgPriceUtils, so the stored value is
        // always in fen, whatever units the user typed.
        reduceValue = NgPriceUtils.parseToFen(promotionValue, 1)
    }

    override fun getNthValueStr(): String {
        return NgPriceUtils.formatFenAsYuan(reduceValue)
    }

    override fun getRuleStr(): String {
        val sb = StringBuilder()
        sb.append("每购买 ").append(thresholdCount)
        sb.append(" 份活动菜品，其中一份减 ").append(NgPriceUtils.formatFenAsYuan(reduceValue)).append(" 元")
        return sb.toString()
    }

}
