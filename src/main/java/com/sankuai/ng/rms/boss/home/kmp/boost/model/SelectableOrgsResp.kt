/*
 * Serializable response with one merchant count, which is null when the field is missing.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectableOrgsResp(
    /**
     * 商家数量
     */
    val merchantCount: Int? = null,
)
