package com.sankuai.ng.common.upload.image.tokenapi.bean

import android.support.annotation.Keep

/**
 * @Description: 请求图床token
 */

@Keep
data class GetTokenParams(
    val objectStoreUri: String
)
