/*
 * Carries a buy-free tip text plus the hasWeight flag.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

data class GoodsBuyFreeTipsVO (
        val tips: String,
        val hasWeight: Boolean
)
