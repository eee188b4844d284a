/*
 * Maps one file name to its view URL inside a GetVideoUrlResponse.
 */
package com.sankuai.ng.common.upload.video.net.passbean

import android.support.annotation.Keep

@Keep
data class GetVideoUrlResult(
    val fileName: String,
    val viewUrl: String
)
