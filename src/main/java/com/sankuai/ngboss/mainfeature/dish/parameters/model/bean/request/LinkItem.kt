package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

import android.support.annotation.Keep

/**
 * 已选打包盒子或要求列表中的选中值
 */
@Keep
data class LinkItem(
    val relationBoxCount: Int,
    val relationId: Long,
    val relationType: Int,
    val spuId: Long,
    val spuName: String
)
