/*
 * Order-level discount rule with an optional integer discount rate, converted to and from text for
 * editing.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable
import unnamed.NgBoxUtils

@Keep
data class OrderDiscountRuleTO(
    var discountRate: Int? = null,
) : BaseRuleTO(), Serializable {
    /**
     * 获取折扣字符串
     */
    fun getDiscountRateStr(): String {
        return if (discountRate == null) "" else discountRate.toString()
    }

    /**
     * 设置折扣字符串
     */
    fun setDiscountRateStr(str: String) {
        // Empty text clears the rate to null. Other text is parsed with 0 passed as the fallback.
        discountRate = if (str.isEmpty()) {
            null
        } else {
            NgBoxUtils.parseIntOrDefault(str, 0)
        }
    }

    fun getDiscountRateStrWithUnit(): String {
        // A null rate still gets the unit, so it shows "%" alone.
        return getDiscountRateStr() + "%"
    }
}
