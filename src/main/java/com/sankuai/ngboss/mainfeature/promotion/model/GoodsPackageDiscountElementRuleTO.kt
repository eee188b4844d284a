/*
 * Models one tier of a package discount as a purchase-count threshold plus an integer discount
 * rate. Both values are nullable. The string properties convert them to and from text so an input
 * field can edit each value without handling null.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable
import unnamed.NgBoxUtils
import unnamed.StringUtils2

@Keep
data class GoodsPackageDiscountElementRuleTO(
    //购买数量
    var threshold: Int? = null,
    //折扣：如8折,discount=80
    var discountRate: Int? = null
) : Serializable {

    /**
     * A null threshold reads as an empty string. Writing an empty string sets it back to null,
     * while non-empty text is parsed with 0 as the fallback.
     */
    var thresholdStr: String
        get() {
            return if (threshold == null) {
                ""
            } else {
                threshold!!.toString()
            }
        }
        set(value) {
            threshold = if (StringUtils2.isEmpty(value)) {
                null
            } else {
                NgBoxUtils.parseIntOrDefault(value, 0)
            }
        }

    /**
     * Follows the same null and empty-text handling as thresholdStr, applied to discountRate.
     */
    var discountRateStr: String
        get() {
            return if (discountRate == null) {
                ""
            } else {
                discountRate!!.toString()
            }
        }
        set(value) {
            discountRate = if (StringUtils2.isEmpty(value)) {
                null
            } else {
                NgBoxUtils.parseIntOrDefault(value, 0)
            }
        }

    /**
     * A tier that sets only one of the two values is not treated as empty.
     */
    fun isEmptyRule(): Boolean {
        return threshold == null && discountRate == null
    }

    /**
     * Null values are shown as 0. For example, a threshold of 3 with a rate of 80 gives
     * "购买大于等于3份，享受80%折扣率".
     */
    fun getRuleDescribe(): String {
        return "购买大于等于" + (threshold ?: 0) + "份，享受" + (discountRate ?: 0) + "%折扣率"
    }
}
