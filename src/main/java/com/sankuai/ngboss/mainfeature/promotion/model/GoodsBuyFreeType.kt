/*
 * Two buy-free modes, free choice or same dish, keyed by code.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

enum class GoodsBuyFreeType(val code: Int, val description: String) {
    DIFF(0, "买赠任选"),
    SAME(1, "买赠同品");
    companion object Factory {
        fun fromCode(code: Int?): GoodsBuyFreeType {
            for (type in GoodsBuyFreeType.values()) {
                if (type.code == code) {
                    return type
                }
            }
            // A null or unknown code falls back to DIFF.
            return DIFF
        }
    }
}
