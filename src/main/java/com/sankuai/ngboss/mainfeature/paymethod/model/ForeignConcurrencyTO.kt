/*
 * Holds a possibly null list of foreign currency payment entries.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

@Keep
data class ForeignConcurrencyTO(
        var paymentCodesTOS: List<ForeignConcurrencyItem>?
)
