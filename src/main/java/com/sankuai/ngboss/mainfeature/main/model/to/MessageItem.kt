/*
 * One message entry; content, msgUrl and buttonTips may be null, and only type can be reassigned.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class MessageItem(
        val messageId: Long,
        val title: String,

        val header: String,
        val content: String?,
        val msgUrl: String?,
        val buttonTips: String?,
        val readSeconds: Int,

        var type: String,
        val subType: String
)
