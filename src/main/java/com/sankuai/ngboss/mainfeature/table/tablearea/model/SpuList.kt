/*
 * Wraps a non-null list of Long values for kotlinx serialization, kept from shrinking.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SpuList(
        val value: List<Long>
)
