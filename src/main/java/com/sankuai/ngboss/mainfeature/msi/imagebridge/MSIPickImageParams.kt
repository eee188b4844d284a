package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport
import unnamed.ClipConfig
import unnamed.PickImageParams
import unnamed.PickImagesParams
import unnamed.PickSingleImageAndUploadParams
import unnamed.PickSource
import unnamed.parseClipRatio

/**
 * 选择图片入参，单图与多图选择共用本参数模型。
 */
@MsiSupport
data class MSIPickImageParams(
    val sceneToken: String = "",
    /** "camera" | "album" | "both" */
    val source: String = "both",
    val maxCount: Int = 1,
    /** 1~100，图片压缩质量 */
    val compression: Int = 75,
    /** 最大宽度（px） */
    val maxWidth: Int = 1600,
    /** 最大高度（px） */
    val maxHeight: Int = 1200,
    /** 是否开启裁剪 */
    val clipEnabled: Boolean = true,
    /**
     * 裁剪比例，如 "1:1"，默认空字符串。
     */
    val clipRatio: String = "",
    /** 单张图片最大体积（MB） */
    val maxSizeMB: Float = 3.0f,
    /** 是否保留透明通道 */
    val preserveAlpha: Boolean = false,
    /** 是否允许 GIF */
    val includeGif: Boolean = false,
    /**
     * 输出格式列表。
     * 默认 null，空列表按 null 处理。
     */
    val formatList: List<String>? = null,
) {
    /**
     * 转换为旧版 facade 参数模型。
     */
    @Deprecated("请使用 toSingleFacadeParams 或 toMultipleFacadeParams")
    @Suppress("DEPRECATION")
    fun toFacadeParams() = PickImageParams(
        sceneToken,
        when (source) {
            "camera" -> PickSource.CAMERA
            "album" -> PickSource.ALBUM
            else -> PickSource.BOTH
        },
        maxCount.coerceAtLeast(1),
        compression.coerceIn(1, 100),
        maxWidth.coerceAtLeast(1),
        maxHeight.coerceAtLeast(1),
        clipEnabled,
        clipRatio.parseClipRatio(),
        maxSizeMB.coerceAtLeast(0.1f),
        preserveAlpha,
        includeGif,
        formatList?.takeIf { it.isNotEmpty() },
    )

    /**
     * 转换为多图选择的 facade 参数模型。
     */
    fun toMultipleFacadeParams() = PickImagesParams(
        sceneToken,
        maxCount.coerceAtLeast(2),
        compression.coerceIn(1, 100),
        maxWidth.coerceAtLeast(1),
        includeGif,
        maxSizeMB.coerceAtLeast(0.1f),
        20f,
        formatList?.takeIf { it.isNotEmpty() },
    )

    /**
     * 转换为单图选择的 facade 参数模型。
     */
    fun toSingleFacadeParams() = PickSingleImageAndUploadParams(
        sceneToken = sceneToken,
        source = when (source) {
            "camera" -> PickSource.CAMERA
            "album" -> PickSource.ALBUM
            else -> PickSource.BOTH
        },
        compression = compression.coerceIn(1, 100),
        maxWidth = maxWidth.coerceAtLeast(1),
        maxHeight = maxHeight.coerceAtLeast(1),
        clipEnabled = clipEnabled,
        clipRatio = clipRatio.parseClipRatio(),
        clipAlpha = preserveAlpha,
        includeGif = includeGif,
        maxSizeMB = maxSizeMB.coerceAtLeast(0.1f),
        formatList = formatList?.takeIf { it.isNotEmpty() },
    )
}
