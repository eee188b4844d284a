/*
 * Carries the object-store URI sent when requesting a video token.
 */
package com.sankuai.ng.common.upload.video.net.passbean

import android.support.annotation.Keep

@Keep
data class GetVideoTokenParams(val objectStoreUri: String)
