/*
 * Batch request wrapping a nullable list of table-number updates, with no default.
 */
package com.sankuai.ngboss.mainfeature.table.model

import android.support.annotation.Keep

@Keep
data class BatchSetTableNoRequestTO(
    val updateTableNoItems: List<UpdateTableNoItemsItem>?
)
