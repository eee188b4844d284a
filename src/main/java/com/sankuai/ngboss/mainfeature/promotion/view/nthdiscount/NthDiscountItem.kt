/*
 * Describes one nth-discount rule as the list binders and data-bound layouts read it. Defaults are
 * rule 0, an empty promotion type and an nthValueStr that ignores writes.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

interface NthDiscountItem {
    val rule: Int
        get() = 0

    val promotionType: String
        get() = ""

    val dishRule: Boolean

    val skuIds: List<Long>?

    val comboIds: List<Long>?

    var nthValueStr: String
        get() = ""
        set(promotionValue) {}

    var nthThresholdStr: String

    var calRule: Boolean

    val dishRuleStr: String

    val ruleStr: String

    val nthDescription: String

    fun sameGoods(): Boolean

    fun setDishRuleType(isSame: Boolean)

}
