package com.sankuai.ngboss.mainfeature.main.smart.model

import android.support.annotation.Keep

@Keep
data class SearchEntranceItemData(
    val dataName: String?,
    val dataType: Int = -1, // 元素类型，100003 时 data 为内容列表的 JSON
    val data: String? // 内容
)
