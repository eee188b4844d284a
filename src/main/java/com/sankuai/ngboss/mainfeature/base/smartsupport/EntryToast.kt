/*
 * Mutable record for one toast; only promptFrequency has a default (null), so the other five
 * fields must be passed.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class EntryToast(
        var id: Long?,
        //发送策略的名称
        var title: String?,
        //发送的消息内容
        var msg: String?,
        var from: String?,
        var chatGlobalExtra: String?,
        var promptFrequency: Int? = null
)
