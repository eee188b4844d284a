/*
 * Adds a nullable side-category list, null until assigned, to the base dish fields.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo

class DishSideCategoryListVO: BaseDishVO() {

    var sideCategories: ArrayList<DishSideCategoryVO>? = null
}
