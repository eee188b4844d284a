/*
 * Permission result that defaults to code 0, denied and an empty reason, plus one named code.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class PermissionTO(
        val permissionCode: Long = 0L,
        val authResult: Boolean = false,
        val reason: String = ""
){
    companion object{
        const val BUSINESS_TIME_PERMISSION_CODE = 1648
    }
}
