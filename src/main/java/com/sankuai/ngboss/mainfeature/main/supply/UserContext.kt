/*
 * Groups orgId, userId and hqId with source and type codes, where only orgId and userId are
 * non-null.
 */
package com.sankuai.ngboss.mainfeature.main.supply

import android.support.annotation.Keep

@Keep
data class UserContext(val orgId: Long, val userId: Long, val hqId: Long?, val sourceType: Int?, val type: Int?)
