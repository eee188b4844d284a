/*
 * Serializable holder of two mutable flags for entrance and top-banner visibility.
 */
package com.sankuai.ng.rms.boss.home.kmp.ab

import kotlinx.serialization.Serializable

@Serializable
data class SmartSupportEntranceResp(
    var isEntranceVisible: Boolean,
    var isTopBannerVisible: Boolean
)
