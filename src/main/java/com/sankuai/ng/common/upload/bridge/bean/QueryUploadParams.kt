/*
 * Query-upload request whose only field, bizStoreKey, is optional and null by default.
 */
package com.sankuai.ng.common.upload.bridge.bean

import android.support.annotation.Keep

@Keep
data class QueryUploadParams (
    // 业务结构化存储的key
    var bizStoreKey :String? = null
)
