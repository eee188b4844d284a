/*
 * Holds one threshold and reduce-amount pair, converting both Long values to and from text through
 * NgPriceUtils. An empty string is stored as 0 and 0 is read back as an empty string, so a cleared
 * input field round-trips.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import java.io.Serializable

@Keep
data class OrderFullReduceElementRuleTO(
        var threshold: Long = 0,
        var reduceValue: Long = 0
) : Serializable {

    fun getThresholdStr(): String {
        if (threshold == 0L) {
            return ""
        }
        return NgPriceUtils.formatFenAsYuan(threshold)
    }

    fun setThresholdStr(thresholdStr: String) {
        if (StringUtils.isEmpty(thresholdStr)) {
            threshold = 0
        } else {
            threshold = NgPriceUtils.parseToFen(thresholdStr, 1)
        }
    }

    fun getReduceValueStr(): String {
        if (reduceValue == 0L) {
            return ""
        }
        return NgPriceUtils.formatFenAsYuan(reduceValue)
    }

    fun setReduceValueStr(reduceValueStr: String) {
        if (StringUtils.isEmpty(reduceValueStr)) {
            reduceValue = 0
        } else {
            reduceValue = NgPriceUtils.parseToFen(reduceValueStr, 1)
        }
    }

    /**
     * A row is complete only when both values are positive. Threshold 1000 with reduceValue 0 is
     * neither complete nor empty, and negative values fail both checks.
     */
    fun isAllNotEmpty(): Boolean = threshold > 0 && reduceValue > 0
    fun isEmpty(): Boolean = threshold == 0L && reduceValue == 0L
}
