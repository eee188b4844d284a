/*
 * Wraps a non-null list of GrouponConfigTO entries in one request object.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep
import java.util.ArrayList

@Keep
data class GrouponConfigRequest(
    val grouponConfigTO: ArrayList<GrouponConfigTO>,
)
