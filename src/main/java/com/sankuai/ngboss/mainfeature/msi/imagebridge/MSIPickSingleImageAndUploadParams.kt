/*
 * Holds the arguments for picking one image and uploading it, with a default for every field.
 * toFacadeParams turns these loose strings and numbers into PickSingleImageAndUploadParams, using
 * an enum source, clamped limits, a parsed clip ratio and CustomButton objects.
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport
import unnamed.CustomButton
import unnamed.PickSingleImageAndUploadParams
import unnamed.PickSource
import unnamed.parseClipRatio

/**
 * 选择单张图片并上传 参数。
 */
@MsiSupport
data class MSIPickSingleImageAndUploadParams(
    val sceneToken: String = "",
    val source: String = "both",
    val compression: Int = 75,
    val maxWidth: Int = 1600,
    val maxHeight: Int = 1200,
    val clipEnabled: Boolean = true,
    val clipRatio: String = "",
    val clipAlpha: Boolean = false,
    val includeGif: Boolean = false,
    val maxSizeMB: Float = 3f,
    val gifMaxSizeMB: Float = 20f,
    val formatList: List<String>? = null,
    val customButtons: List<MSICustomButtonItem>? = null,
    val title: String? = null,
    val desc: String? = null,
    val showUploadTips: Boolean = true,
) {
    /**
     * Matches source exactly: only "camera" and "album" pick those sources, and any other text,
     * such as "Camera", falls back to BOTH. Limits are clamped, so maxHeight 0 becomes 1 and
     * compression 0 becomes 1. Each custom button's key and text are copied into a CustomButton.
     * An empty button list, like an empty formatList, is sent as null.
     */
    fun toFacadeParams(): PickSingleImageAndUploadParams =
        PickSingleImageAndUploadParams(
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
            clipAlpha = clipAlpha,
            includeGif = includeGif,
            maxSizeMB = maxSizeMB.coerceAtLeast(0.1f),
            gifMaxSizeMB = gifMaxSizeMB.coerceAtLeast(1f),
            formatList = formatList?.takeIf { it.isNotEmpty() },
            customButtons = customButtons?.map { CustomButton(it.key, it.text) }?.takeIf { it.isNotEmpty() },
            title = title,
            desc = desc,
            showUploadTips = showUploadTips,
        )
}
