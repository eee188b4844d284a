/*
 * Serializable wrapper holding a nullable list of AdBean entries under bannerList.
 */
package com.sankuai.ng.rms.boss.home.kmp.advertisment.model

import kotlinx.serialization.Serializable

@Serializable
data class AdListResp(
    val bannerList: List<AdBean>?
)
