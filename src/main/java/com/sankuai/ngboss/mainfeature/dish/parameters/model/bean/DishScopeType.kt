/*
 * Pairs four dish scope categories with fixed integer codes 1 to 4.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

/**
 * Each type code is its ordinal plus one.
 */
enum class DishScopeType(val type: Int){
    SPU_AND_COMBO(1),
    SIDE(2),
    BOX(3),
    BANQUET(4)
}
