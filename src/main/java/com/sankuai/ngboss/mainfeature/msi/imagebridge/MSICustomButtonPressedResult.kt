package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

/**
 * 点击自定义按钮时的回调结果。
 */
@MsiSupport
data class MSICustomButtonPressedResult(
    /** 被点击的自定义按钮 key */
    val customButtonPressed: String = "",
)
