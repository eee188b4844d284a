package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

/**
 * Request body for deleting one account book entry: its id.
 */
@Keep
data class DeleteRequTO(
    var id: Long = 0
)
