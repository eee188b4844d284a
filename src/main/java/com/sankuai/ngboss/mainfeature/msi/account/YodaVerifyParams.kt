/*
 * Wraps one request code, which is null when not supplied.
 */
package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class YodaVerifyParams(
    val requestCode: String? = null
)
