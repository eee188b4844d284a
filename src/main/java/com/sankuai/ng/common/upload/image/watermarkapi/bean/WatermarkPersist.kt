/*
 * Describes an image to persist with a watermark, where type is 1 unless given and processConfigs
 * can be reassigned.
 */
package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep

@Keep
data class WatermarkPersist(
    val objectStoreUri: String,
    val objectKey: String,
    val type: Int? = 1,
    var processConfigs: String,
    val imageHeight: Int,
    val imageWidth: Int
)
