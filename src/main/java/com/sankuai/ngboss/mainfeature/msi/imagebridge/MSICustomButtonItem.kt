package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

/**
 * 自定义按钮配置项。
 *
 * 字段：
 * - key：按钮标识
 * - text：按钮展示文案
 */
@MsiSupport
data class MSICustomButtonItem(
    val key: String = "",
    val text: String = "",
)
