package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

/** 选择单张图片并上传的结果。 */
@MsiSupport
data class MSIPickSingleImageAndUploadResult(
    val formatImage: MSIPickedImageItem = MSIPickedImageItem(),
)
