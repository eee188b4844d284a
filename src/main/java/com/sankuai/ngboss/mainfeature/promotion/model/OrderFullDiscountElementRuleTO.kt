/*
 * Holds one tier of an order-full discount: a threshold amount and a discount rate, both nullable,
 * with null meaning not entered. The text properties map blank input to null and otherwise parse
 * it, so a tier counts as empty only while neither field has been set.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import java.io.Serializable
import unnamed.NgBoxUtils
import unnamed.StringUtils2

@Keep
data class OrderFullDiscountElementRuleTO(
    var threshold: Long? = null,
    var discountRate: Int? = null
) : Serializable {

    fun isEmptyRule(): Boolean {
        return threshold == null && discountRate == null
    }

    fun getRuleDescribe(): String {
        // Missing values are described as 0, for example a null threshold with rate 90 reads as a
        // zero amount with 90%.
        return "满${NgPriceUtils.formatFenAsYuan(threshold ?: 0)}元，享受${discountRate ?: 0}%折扣率"
    }

    var thresholdStr : String
        get() {
            if (threshold == null) {
                return ""
            }
            return NgPriceUtils.formatFenAsYuan(threshold ?: 0)
        }
        set(thresholdStr) {
            if (StringUtils2.isEmpty(thresholdStr)) {
                // Blank text clears the field back to null, keeping isEmptyRule true when both are
                // cleared.
                threshold = null
            } else {
                threshold = NgPriceUtils.parseToFen(thresholdStr, 1)
            }
        }

    var discountRateStr: String
        get() = discountRate?.toString() ?: ""
        set(discountRateStr) {
            if (StringUtils2.isEmpty(discountRateStr)) {
                discountRate = null
            } else {
                // Non-numeric non-blank text stores 0, not null, so the tier stops being empty.
                discountRate = NgBoxUtils.parseIntOrDefault(discountRateStr, 0)
            }
        }

}
