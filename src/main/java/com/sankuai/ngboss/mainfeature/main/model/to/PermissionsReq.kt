/*
 * Wraps a list of integer permission codes in one immutable value.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class PermissionsReq(
    val permissionCodes: List<Int>
)
