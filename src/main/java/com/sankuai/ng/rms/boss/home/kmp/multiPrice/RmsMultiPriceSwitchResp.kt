/*
 * Carries the multi-price switch statuses and price category list as a serializable response.
 */
package com.sankuai.ng.rms.boss.home.kmp.multiPrice

import kotlinx.serialization.Serializable

@Serializable
data class RmsMultiPriceSwitchResp(
    val multiPriceStatus: Int?,
    val distinctBasicCateAndDisplayCateStatus: Int?,
    val priceCategoryList: List<RmsPriceCategory>?,
)
