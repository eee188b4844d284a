/*
 * Request with optional mailBox and url; type defaults to 2 and bizType to 16.
 */
package com.sankuai.ngboss.mainfeature.codepay.model.been

import android.support.annotation.Keep

@Keep
data class QRCodeReq(
    val mailBox: String? = null,
    val url: String? = null,
    val type: Int = 2,
    val bizType: Int = 16,
)
