/*
 * Holds dish detail text and label constants for goods, combo and banquet; every field is a
 * read-only empty string.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

class DishDetailMsg {

    companion object {
        const val BANQUET = "涉及宴会套餐："
        const val COMBO = "涉及套餐："
        const val GOODS = "当前菜品："
    }

    val briefMsg: String = ""
    val combo: String = ""
    val banquet: String = ""
    val goods: String = ""
}
