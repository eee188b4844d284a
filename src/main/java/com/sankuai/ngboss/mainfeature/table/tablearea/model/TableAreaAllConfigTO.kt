/*
 * Groups a table area's price, dish-category and area settings with the permission results for
 * price and category; every field starts null.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO

class TableAreaAllConfigTO {

    var priceConfigTO: PriceCategoryTO?=null
    var categoryConfig: List<DishCategoryTO>?=null
    var tableConfigTO:TableAreaConfigTO?=null
    var authResultPrice: AuthResultValue? = null
    var authResultCategory: AuthResultValue? = null


}
