/*
 * Serializable signing dimension with a required first-level ID, while the second-level ID
 * defaults to null.
 */
package com.sankuai.ng.rms.boss.home.kmp.agreement

import kotlinx.serialization.Serializable

@Serializable
data class AgreementSignDim(
    // 签署维度一级ID
    val firstDim: Long,
    // 签署维度二级ID
    val secondDim: Long? = null
)
