package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep

/**
 * @Description: 水印添加
 */
@Keep
data class WatermarkPersistResponse(
    val url: String
)
