/*
 * Models an Nth-item promotion rule in which one item of each qualifying group gets a percentage
 * discount. The rate is stored as an integer, so 80 means 8折. The setter and getter convert that
 * rate to and from input text. The summary methods combine it with the inherited thresholdCount
 * and sameGoodsDiscount.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.io.Serializable
import unnamed.NgBoxUtils
import unnamed.NthGoodsPromotionType

/**
 * 第N件优惠规则
 */
@Keep
data class GoodsNthDiscountRuleTO(
    //折扣：例如8折,discount=80
    var discountRate: Int? = null,
) : BaseGoodsNthRuleTO(), Serializable {

    override fun getRule(): Int {
        return NthGoodsPromotionType.NTH_DISCOUNT.code
    }

    override fun getPromotionType(): String {
        return NthGoodsPromotionType.NTH_DISCOUNT.title
    }

    override fun getNthDescription(): String {
        return if (sameGoodsDiscount)
            "只有购买N份相同的活动菜品时可打折" else "购买N份以下任意菜品可打折"
    }

    override fun setNthValueStr(promotionValue: String) {
        // An empty string clears the rate to null rather than 0. Non-empty text goes through
        // parseIntOrDefault with 0 as its fallback.
        discountRate = if (promotionValue.isEmpty()) null else NgBoxUtils.parseIntOrDefault(promotionValue, 0)
    }

    override fun getNthValueStr(): String {
        return discountRate?.toString() ?: ""
    }

    override fun getRuleStr(): String {
        val sb = StringBuilder()
        sb.append("每购买 ").append(thresholdCount)
        // The rate is divided by 10 to give the 折 figure shown to the user, and a null rate counts
        // as 0. For example, 85 gives 8.5 and 80 gives 8.0, which is then passed through
        // trimTrailingZeros.
        sb.append(" 份活动菜品，其中一份享受 ").append(NgPriceUtils.trimTrailingZeros(((discountRate ?: 0) / 10.0f).toString())).append(" 折")
        return sb.toString()
    }

}
