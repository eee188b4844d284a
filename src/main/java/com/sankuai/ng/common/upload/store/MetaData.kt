package com.sankuai.ng.common.upload.store

import android.support.annotation.Keep

/**
 * Size of the uploaded image in pixels, sent as the watermark's meta data (WatermarkJson.metaData).
 */
@Keep
data class MetaData(
    val width: Int,
    val height: Int
)
