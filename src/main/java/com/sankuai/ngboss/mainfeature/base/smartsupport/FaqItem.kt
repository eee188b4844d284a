/*
 * Holds one FAQ entry's id, title, icon and message, all nullable.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class FaqItem(
        var id: Long?,
        var title: String?,
        var icon: String?,
        var msg: String?
)
