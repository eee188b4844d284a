package com.sankuai.ng.rms.boss.home.kmp.report.model

import kotlinx.serialization.Serializable

/**
 * 报表中心菜单项
 */
@Serializable
data class RmsReportMenuItem(
    val name: String? = null,
    val icon: String? = null,
    val redirectUrl: String? = null,
    val menuCode: Long? = null,
    val menuVersion: Int? = null,
)
