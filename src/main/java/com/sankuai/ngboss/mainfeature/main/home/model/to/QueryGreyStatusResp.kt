/*
 * Wraps one nullable Boolean result, so callers must handle null separately.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class QueryGreyStatusResp(
        val result: Boolean?
)
