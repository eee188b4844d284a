/*
 * Holds the arguments for picking several images and uploading them, with a default for each
 * field, and maps them onto PickImagesParams.
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport
import unnamed.PickImagesParams

/** 选择多张并上传（转换为 PickImagesParams）。 */
@MsiSupport
data class MSIPickMultipleImagesAndUploadParams(
    val sceneToken: String = "",
    val maxCount: Int = 9,
    val compression: Int = 75,
    val maxWidth: Int = 1600,
    val includeGif: Boolean = false,
    val maxSizeMB: Float = 3f,
    val gifMaxSizeMB: Float = 20f,
    val formatList: List<String>? = null,
) {
    /**
     * Clamps values before passing them by position: maxCount 1 becomes 2, compression 150 becomes
     * 100, and maxSizeMB 0.05 becomes 0.1. An empty formatList is sent as null.
     */
    fun toFacadeParams(): PickImagesParams =
        PickImagesParams(
            sceneToken,
            maxCount.coerceAtLeast(2),
            compression.coerceIn(1, 100),
            maxWidth.coerceAtLeast(1),
            includeGif,
            maxSizeMB.coerceAtLeast(0.1f),
            gifMaxSizeMB.coerceAtLeast(1f),
            formatList?.takeIf { it.isNotEmpty() },
        )
}
