/*
 * Three non-null fields, empId, empName and mobile, listed by ServiceDataResp.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class PostSalePersonItem(
    val empId: Int,
    val empName: String,
    val mobile: String
)
