package com.sankuai.ng.rms.boss.home.kmp.agreement

import kotlinx.serialization.Serializable

/**
 * RMS协议模型
 */
@Serializable
data class RmsAgreementItem(
    val templateId: Long? = null,
    val title: String,
    val url: String,
    val type: Int? = null,
    val version: String? = null
)
