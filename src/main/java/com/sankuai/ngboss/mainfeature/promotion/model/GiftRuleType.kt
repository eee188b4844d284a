/*
 * Buy, present and same-dish gift rule kinds, each with a numeric code and a label.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

enum class GiftRuleType(
        val code: Int,
        private val description: String
) {

    /**
     * 买
     */
    BUY(1, "买"),

    /**
     * 赠
     */
    PRESENT(2, "赠"),

    /**
     * 规则：买赠同品
     */
    SAME(3, "买赠同品")

}
