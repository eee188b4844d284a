/*
 * A/B test result; code defaults to 0, other fields are nullable.
 */
package com.sankuai.ngboss.mainfeature.base

import android.support.annotation.Keep

@Keep
data class AbTestResp(
        val code: Int = 0,
        val strategy: String?,
        val extraData: String?,
        val testkeyNotFound: Boolean?
)
