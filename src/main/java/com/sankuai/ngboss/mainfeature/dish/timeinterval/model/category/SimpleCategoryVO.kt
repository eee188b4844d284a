/*
 * A minimal id and name pair; extractSimpleCategoryIds reads only the id.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category

data class SimpleCategoryVO(
    val id:Long?,
    val name:String?
)
