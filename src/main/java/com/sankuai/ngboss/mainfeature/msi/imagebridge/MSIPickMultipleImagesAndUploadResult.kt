package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

/** 选择多张并上传的结果。 */
@MsiSupport
data class MSIPickMultipleImagesAndUploadResult(
    val formatImages: List<MSIPickedImageItem> = emptyList(),
)
