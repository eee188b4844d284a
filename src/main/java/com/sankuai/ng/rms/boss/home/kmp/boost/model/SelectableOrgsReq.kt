/*
 * Serializable paged request whose unset fields default to a null merchant number, page 1 and 200
 * per page.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectableOrgsReq(
    val currentMerchantNo: String? = null,
    val pageSize: Int = 200,
    val pageNo: Int = 1,
)
