/*
 * Holds the list of GetVideoUrlResult entries returned for a video URL request.
 */
package com.sankuai.ng.common.upload.video.net.passbean

import android.support.annotation.Keep

@Keep
data class GetVideoUrlResponse(val url: List<GetVideoUrlResult>)
