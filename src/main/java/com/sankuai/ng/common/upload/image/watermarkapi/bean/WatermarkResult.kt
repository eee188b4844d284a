/*
 * Pairs the upload response for an image with the link to its watermarked copy.
 */
package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean

@Keep
data class WatermarkResult(
    val uploadInfo: UploadResponseImgBean,
    val watermarkUrl: String     //已打过水印的图片链接
)
