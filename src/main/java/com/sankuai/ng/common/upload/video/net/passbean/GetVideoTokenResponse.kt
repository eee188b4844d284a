/*
 * Non-null upload URL and file name returned for a video token request.
 */
package com.sankuai.ng.common.upload.video.net.passbean

import android.support.annotation.Keep

@Keep
data class GetVideoTokenResponse(
    val uploadUrl: String,
    val fileName: String
)
