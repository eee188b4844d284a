/*
 * Carries one agreement template's identifier, type, title, content, version and URL strings as a
 * plain serializable record.
 */
package com.sankuai.ng.rms.boss.home.kmp.agreement

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization treats each one as optional when decoding
 * and accepts input with any key absent.
 */
@Serializable
data class AgreementTemplateTO(
    val id: Long? = null,
    val type: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val url: String? = null,
    val version: String? = null,
    val publicUrl: String? = null,
    val privateUrl: String? = null,
    val extendInfo: String? = null,
    val background: String? = null
)
