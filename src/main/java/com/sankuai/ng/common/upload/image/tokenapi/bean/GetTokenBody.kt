/*
 * Wraps GetTokenParams in a single params field, and @Keep stops the shrinker from removing or
 * renaming it.
 */
package com.sankuai.ng.common.upload.image.tokenapi.bean

import android.support.annotation.Keep

@Keep
data class GetTokenBody(
    val params: GetTokenParams
)
