/*
 * One operation log entry: who acted, when, and the operation's type code and name.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class OperationItem(
    var operatorId: Long,
    var operatorName: String,
    var operationTime: Long,
    var operationType: Int,
    var operationName: String
)
