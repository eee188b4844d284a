/*
 * Pairs the goods and category kinds with type codes 1 and 2.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category

enum class CategoryKind(val type:Int,val description: String) {

    GOODS(1,""),

    CATEGORY(2,"")

}
