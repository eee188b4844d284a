/*
 * Serializable staff info response whose name and account number combine into one display text.
 */
package com.sankuai.ng.rms.boss.home.kmp.boost.model

import kotlinx.serialization.Serializable

@Serializable
data class QueryLoginStaffOrgInfoResp(
    val staffName: String? = null,  //员工名称
    val strStaffNo: String? = null, //员工帐号
){
    fun getWaterMarkerText(): String? {
        // Both fields must be non-null, e.g. "A" and "42" give "A 42"; otherwise the result is
        // null.
        if (staffName != null && strStaffNo != null) {
            return "$staffName $strStaffNo"
        }
        return null
    }
}
