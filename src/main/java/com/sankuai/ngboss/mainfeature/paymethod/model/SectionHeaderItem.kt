package com.sankuai.ngboss.mainfeature.paymethod.model

/**
 * Header row above the chosen dishes: its title, the text of its add button and the dishes below it.
 */
data class SectionHeaderItem(
    var title: String,
    var actionText: String,
    var dishes: List<GoodsItem>
)
