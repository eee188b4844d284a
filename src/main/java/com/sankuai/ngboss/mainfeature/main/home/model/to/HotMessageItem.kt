/*
 * One hot message entry; every field is nullable and may be absent.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class HotMessageItem(
    var type: Int?,
    var icon: String?,
    var title: String?,
    var ctime: String?,
    var url: String?,
    var status: Int?
)
