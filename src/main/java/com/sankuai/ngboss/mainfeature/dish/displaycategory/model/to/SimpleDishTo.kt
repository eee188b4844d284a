/*
 * Holds one dish under a display category and decides whether its display category may be edited,
 * from an operations bit flag and optional per-field controls.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.DisplayCategorySetField
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType

/**
 * description :陈列分类下商品列表
 * */
class SimpleDishTo {
    var spuId: Long? = 0
    var name: String? = null
    var operations = 3

    /**
     * 商品类型
     */
    var type: Int? = null

    /**
     * 集成全平台菜品字段控制
     */
    var fieldControl: FieldControlDetails? = null

    /**
     * 是否控制编辑spu对应的陈列分类 操作
     */
    val isControlEditable: Boolean
        get() {
            // Bit 0 grants editing: the default 3 passes, while 2 yields false before any field
            // control is consulted.
            val editable = operations and 1 == 1
            val field = if (type != null && type == DishType.DISH_SIDE.type) DisplayCategorySetField.SPU_SET_SIDE_DISH_DISPLAY_CATEGORY.fieldName else DisplayCategorySetField.SPU_SET_DISPLAY_CATEGORY.fieldName
            return if (editable) {
                // Side dishes are checked against their own field name; with no field controls,
                // the bit alone decides.
                if (fieldControl != null) {
                    fieldControl!!.isFieldEditable(field)
                } else true
            } else false
        }
}
