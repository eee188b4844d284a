/*
 * Wraps a PermissionsResult, which defaults to an empty one when none is passed.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class PermissionsResp(
    val result: PermissionsResult = PermissionsResult()
)
