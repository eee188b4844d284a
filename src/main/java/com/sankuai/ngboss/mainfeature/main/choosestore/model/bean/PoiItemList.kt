/*
 * Pairs an untyped List<Any> of items with a separate merchantCount.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

data class PoiItemList(
    val poiItemList: List<Any>,
    val merchantCount: Int
)
