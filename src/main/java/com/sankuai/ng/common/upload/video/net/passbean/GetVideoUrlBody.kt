/*
 * Pairs one object-store URI with the list of file names to look up.
 */
package com.sankuai.ng.common.upload.video.net.passbean

import android.support.annotation.Keep

@Keep
data class GetVideoUrlBody(
    val objectStoreUri: String,
    val fileName: List<String>
)
