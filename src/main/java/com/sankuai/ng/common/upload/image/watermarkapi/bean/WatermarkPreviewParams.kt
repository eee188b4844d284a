/*
 * Preview request that applies one processConfigs string and one object store uri to every url in
 * the list.
 */
package com.sankuai.ng.common.upload.image.watermarkapi.bean

import android.support.annotation.Keep

@Keep
data class WatermarkPreviewParams(
    val objectStoreUri: String,
    val url: List<String>,
    val processConfigs: String
)
