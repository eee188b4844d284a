/*
 * Holds a cut-image request with defaults for every field, and converts it into CutImageParams
 * through toFacadeParams.
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport
import unnamed.ClipConfig
import unnamed.CutImageParams
import unnamed.parseClipRatio

/**
 * 裁剪图片入参。
 */
@MsiSupport
data class MSICutImageParams(
    val sceneToken: String = "",
    val url: String = "",
    /**
     * 裁剪比例，如 "1:1"（默认）。
     * 无法解析时按 ClipConfig.RATIO_1x1 处理。
     */
    val ratio: String = "1:1",
) {
    /**
     * sceneToken and url pass through unchanged; a null from parseClipRatio makes config fall back
     * to ClipConfig.RATIO_1x1.
     */
    fun toFacadeParams() = CutImageParams(
        sceneToken = sceneToken,
        url = url,
        config = ratio.parseClipRatio() ?: ClipConfig.RATIO_1x1,
    )
}
