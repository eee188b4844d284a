/*
 * Mutable toast record that adds an isShowed flag defaulting to false; JvmOverloads generates Java
 * constructors that leave out trailing defaulted parameters.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class EntryToastItem @JvmOverloads constructor(
        var id: Long?,
        //发送策略的名称
        var title: String?,
        //发送的消息内容
        var msg: String?,
        var isShowed: Boolean = false,
        var chatGlobalExtra: String? =null,
     var promptFrequency: Int? = null
)
