/*
 * Carries a signature with its bucket and object names, expiry, access key and URL; every field is
 * nullable.
 */
package com.sankuai.ngboss.baselibrary.video

import android.support.annotation.Keep

@Keep
data class SignatureTo(var bucketName: String?,
                       var objectName: String?,
                       var signature: String?,
                       var expires: String?,
                       var accessKey: String?,
                       var url: String?)
