/*
 * Wraps a single non-null QueryExpireMainCashierTO in a mutable property.
 */
package com.sankuai.ngboss.mainfeature.base

import android.support.annotation.Keep

@Keep
data class QueryExpireMainCashierResponse(var queryExpireMainCashierTO: QueryExpireMainCashierTO)
