/*
 * A serializable tax rate record. Its toString quotes the uuid but leaves the nullable category
 * name unquoted.
 */
package com.sankuai.ngboss.mainfeature.rate.model

import android.support.annotation.Keep
import java.io.Serializable

@Keep
data class SimpleTaxRate(
    var id: Long?,
    var taxRateUuid: String = "",
    var taxCategoryName: String? = ""

) :Serializable {
    override fun toString(): String {
        return "SimpleTaxRate(id=$id, taxRateUuid='$taxRateUuid', taxCategoryName=$taxCategoryName)"
    }
}
