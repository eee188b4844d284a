/*
 * One quick reply record: IM type, reply number, order, text content and operator code, all
 * read-only.
 */
package com.sankuai.ngboss.mainfeature.im.model.to

import android.support.annotation.Keep

@Keep
data class ImQuickReplyTO(val imtype: Int,
                          val quickReplyNo: Long,
                          val order: Int,
                          val imContent: String,
                          val operator: Int)
