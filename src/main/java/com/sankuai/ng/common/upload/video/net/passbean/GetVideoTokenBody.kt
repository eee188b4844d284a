/*
 * Wraps one GetVideoTokenParams as the params field of a request body.
 */
package com.sankuai.ng.common.upload.video.net.passbean

import android.support.annotation.Keep

@Keep
data class GetVideoTokenBody(val params: GetVideoTokenParams)
