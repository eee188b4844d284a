/*
 * Two dish origins, each tied to a string code.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

/**
 * @Description 菜品来源
 **/
enum class DishSourceType(private val code: String) {

    DISH_SELECT("DishSelect"),

    DISH_LIBRARY("DishLibrary"),
    ;

    // Returns the code, not the enum name.
    fun getCode() = code
}
