/*
 * Request input pairing a non-null videoId with a non-null sceneToken.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common.getFirstFrame

import android.support.annotation.Keep

@Keep
data class Params(
    val videoId: String,
    val sceneToken: String,
)
