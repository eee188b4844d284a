/*
 * Carries a staff name and staff number and joins them into one watermark string.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class QueryLoginStaffOrgInfoResp(
        val staffName: String? = null,
        val strStaffNo: String? = null
) {
    val waterMarkerText: String?
        get() {
            // Null unless both parts are present; for example "A" and "7" give "A 7".
            return if (staffName != null && strStaffNo != null) {
                "$staffName $strStaffNo"
            } else {
                null
            }
        }
}
