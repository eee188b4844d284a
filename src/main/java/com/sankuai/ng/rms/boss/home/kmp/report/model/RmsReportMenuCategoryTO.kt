/*
 * Holds one report menu category as a kotlinx-serializable record; every field defaults to null,
 * so keys missing from decoded data stay empty.
 */
package com.sankuai.ng.rms.boss.home.kmp.report.model

import kotlinx.serialization.Serializable

/**
 * Decoding subItemList requires RmsReportMenuItem to be serializable as well.
 */
@Serializable
data class RmsReportMenuCategoryTO(
    val categoryId: Long? = null,           // 菜单分类id
    val categoryName: String? = null,       // 菜单分类名称
    val categoryCode: Long? = null,         // 菜单分类编号
    val categoryUrl: String? = null,        // 菜单分类路由
    val comment: String? = null,            // 菜单描述
    val pageId: Int? = null,                // 菜单模块
    val subItemList: List<RmsReportMenuItem>? = null // 菜单项列表
)
