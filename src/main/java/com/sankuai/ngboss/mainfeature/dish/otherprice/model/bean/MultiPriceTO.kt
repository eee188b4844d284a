/*
 * Serializable pairing of a price code with an optional price amount.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class MultiPriceTO(var code: Int,
                        var price: Long? = null) :Serializable
