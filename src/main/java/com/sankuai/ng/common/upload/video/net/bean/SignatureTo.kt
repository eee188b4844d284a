/*
 * Mutable, nullable holder for bucket, object name, signature, expiry, access key and URL values.
 */
package com.sankuai.ng.common.upload.video.net.bean

import android.support.annotation.Keep

@Keep
data class SignatureTo(
    var bucketName: String?,
    var objectName: String?,
    var signature: String?,
    var expires: String?,
    var accessKey: String?,
    var url: String?
)
