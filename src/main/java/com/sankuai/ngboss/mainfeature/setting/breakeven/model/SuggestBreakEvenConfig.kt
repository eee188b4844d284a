/*
 * Holds a suggested margin setup: a rate that defaults to 0, a type that defaults to the
 * recommended enum value, cost, turnover and a toast position and message. The hand-written equals
 * and hashCode cover every constructor field, so two configs match only when all six values are
 * equal.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import android.support.annotation.Keep

@Keep
data class SuggestBreakEvenConfig(
    var suggestMarginRate: Int? = 0,
    val suggestMarginType: Int? = SuggestTypeEnum.RECOMMEND.typeEnum,
    val suggestMarginCost: Long?,
    val suggestMarginTurnOver: Long?,
    val toastPosition: Int?,
    val toastMsg: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestBreakEvenConfig) return false

        if (suggestMarginRate != other.suggestMarginRate) return false
        if (suggestMarginType != other.suggestMarginType) return false
        if (suggestMarginCost != other.suggestMarginCost) return false
        if (suggestMarginTurnOver != other.suggestMarginTurnOver) return false
        if (toastPosition != other.toastPosition) return false
        if (toastMsg != other.toastMsg) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, and each step multiplies by 31 before adding the next field.
        // For example, rate 5 with every other field null gives 5·31^5 = 143145755.
        var result = suggestMarginRate?.hashCode() ?: 0
        result = 31 * result + (suggestMarginType?.hashCode() ?: 0)
        result = 31 * result + (suggestMarginCost?.hashCode() ?: 0)
        result = 31 * result + (suggestMarginTurnOver?.hashCode() ?: 0)
        result = 31 * result + (toastPosition?.hashCode() ?: 0)
        result = 31 * result + (toastMsg?.hashCode() ?: 0)
        return result
    }
}
