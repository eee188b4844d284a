/*
 * Serializable picture URL and category list; both default to null, so JSON without these keys
 * still decodes.
 */
package com.sankuai.ng.rms.boss.home.kmp.report.model

import kotlinx.serialization.Serializable

@Serializable
data class RmsReportAdminAppMenuDataTO(
    val picUrl: String? = null,
    val adminAppMenuCategoryTOs: List<RmsReportMenuCategoryTO>? = null
)
