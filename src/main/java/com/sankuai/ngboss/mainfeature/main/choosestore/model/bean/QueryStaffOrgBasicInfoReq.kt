/*
 * Request pairing a bizAcctId with an orgId, both required non-null ints.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class QueryStaffOrgBasicInfoReq(
        val bizAcctId: Int,
        val orgId: Int
)
