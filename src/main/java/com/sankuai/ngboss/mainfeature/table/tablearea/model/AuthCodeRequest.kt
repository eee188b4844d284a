/*
 * Carries a nullable list of integer permission codes for a request.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

@Keep
data class AuthCodeRequest(val permissionCodes:List<Int>?)
