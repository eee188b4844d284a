/*
 * Wraps one WatermarkPersist in a single params field, and @Keep stops the shrinker from removing
 * it.
 */
package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep

@Keep
data class WatermarkPersistBody(
    val params: WatermarkPersist
)
