package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

/**
 * 删除本地文件入参。
 */
@MsiSupport
data class MSIDeleteLocalParams(
    val filePath: String = "",
)
