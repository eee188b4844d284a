/*
 * Models an Nth-item promotion rule in which one item of each qualifying group is sold at a fixed
 * special price held in fen. It mirrors the reduce rule: text is parsed to fen and formatted back
 * as yuan. Only the type code, the wording and the stored field differ between the two.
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
data class GoodsNthSpecialRuleTO(
    var specialPrice: Long = -1L
) : BaseGoodsNthRuleTO(), Serializable {

    override fun getRule(): Int {
        return NthGoodsPromotionType.NTH_SPECIAL.code
    }

    override fun getPromotionType(): String {
        return NthGoodsPromotionType.NTH_SPECIAL.title
    }

    override fun getNthDescription(): String {
        return if (sameGoodsDiscount)
            "购买相同活动菜品n份，其中一份价格为xx元" else "购买任意n份活动菜品，其中一份价格为xx元"
    }

    override fun setNthValueStr(promotionValue: String) {
        specialPrice = NgPriceUtils.parseToFen(promotionValue, 1)
    }

    override fun getNthValueStr(): String {
        return NgPriceUtils.formatFenAsYuan(specialPrice)
    }

    override fun getRuleStr(): String {
        val sb = StringBuilder()
        sb.append("每购买 ").append(thresholdCount)
        // The yuan text here comes from the same formatter as getNthValueStr, so the summary and
        // the edit field show the same amount.
        sb.append(" 份活动菜品，其中一份指定价格为 ").append(NgPriceUtils.formatFenAsYuan(specialPrice)).append(" 元")
        return sb.toString()
    }

}
