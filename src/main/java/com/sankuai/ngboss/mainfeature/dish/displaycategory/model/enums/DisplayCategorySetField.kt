/*
 * Maps display category set targets to field name strings, and two of the constants share
 * categoryId.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums

enum class DisplayCategorySetField(val fieldName: String) {
    NAME("name"),
    LEVEL("level"),
    PARENT_NAME("parentName"),
    MULTI_MEDIAS("multimedias"),
    SPU("categoryId"),
    SPU_SET_DISPLAY_CATEGORY("displayCategoryId"),
    BATCH_SET("displayCategoryIds"),
    /**
     * This constant has the same fieldName as SPU, so fieldName alone cannot tell the two apart.
     */
    SPU_SET_SIDE_DISH_DISPLAY_CATEGORY("categoryId")
}
