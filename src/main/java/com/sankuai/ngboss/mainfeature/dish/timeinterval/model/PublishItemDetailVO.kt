/*
 * Holds a dish name with its per-spec price rows.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

data class PublishItemDetailVO(
    val spuName: String?,
    val skuList: List<PublishItemSkuItem>
)
