/*
 * Holds a non-null list of MessageItem entries, which may be empty.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class MessageList(
        val items: List<MessageItem>
)
