/*
 * Request defaulting to type 1 and a new Page of pageNo 1, pageSize 10.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class UnreadNoticeReq(
    val type: Int = 1,
    val page: Page = Page()
)
