/*
 * Wraps a full-reduce element rule with a repeatable flag and renders it as a one-line label. The
 * flag picks the prefix, and the threshold and reduction follow, each passed through
 * formatFenAsYuan.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO

@Keep
data class FullReduceRuleItemVO(var repeatable: Boolean, var elementRule: OrderFullReduceElementRuleTO) {
    fun getRuleShowStr(): String {
        // A repeatable rule gets the longer prefix and a one-off rule the shorter one; the rest of
        // the label is the same.
        var rule = if (repeatable) "每满" else "满"
        rule += " " + NgPriceUtils.formatFenAsYuan(elementRule.threshold) + " 元，"
        rule += "减 " + NgPriceUtils.formatFenAsYuan(elementRule.reduceValue) + " 元"
        return rule
    }
}
