package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

/**
 * 删除本地文件的回调结果。
 */
@MsiSupport
data class MSIDeleteResult(
    val success: Boolean = true,
)
