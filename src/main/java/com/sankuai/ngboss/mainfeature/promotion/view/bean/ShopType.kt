/*
 * Shop kinds, chain headquarters or single shop, each with a code and a title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import kotlin.jvm.JvmStatic

enum class ShopType(val code: Int, val title: String) {
    /**
     * 集团
     */
    CHAIN_HEADQUARTERS(1, "集团"),

    /**
     * 门店
     */
    SINGLE_SHOP(2, "门店");

    companion object {
        /**
         * JvmStatic lets Java call titleOf directly on ShopType; unknown codes return an empty
         * title.
         */
        @JvmStatic
        fun titleOf(code: Int): String {
            values().forEach {
                if (it.code == code) {
                    return it.title
                }
            }

            return ""
        }
    }
}
