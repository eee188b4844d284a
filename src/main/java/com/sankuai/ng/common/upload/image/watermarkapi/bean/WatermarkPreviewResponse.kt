package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep

/**
 * @Description: 图片添加水印
 */
@Keep
data class WatermarkPreviewResponse(
    val url: List<String>
)
