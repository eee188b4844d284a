/*
 * One permission code's nullable boolean result and its reason text.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

@Keep
data class AuthResultValue(val permissionCode: Int?,val authResult: Boolean?,val reason: String?)
