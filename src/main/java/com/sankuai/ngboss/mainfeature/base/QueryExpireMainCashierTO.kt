/*
 * Mutable, nullable merchant, cspuId and expireTime for an expiring main cashier.
 */
package com.sankuai.ngboss.mainfeature.base

import android.support.annotation.Keep

@Keep
data class QueryExpireMainCashierTO(
        var merchant: String?,
        var cspuId: Int?,
        var expireTime: Long?)
