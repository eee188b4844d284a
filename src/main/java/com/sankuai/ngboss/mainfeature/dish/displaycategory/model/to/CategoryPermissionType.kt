package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

enum class CategoryPermissionType(val value: String?) {

    /**
     * 菜品陈列权限控制
     */
    CATEGORY_DIANCAN_DISPLAY_PERMISSION("diancanDisplay")
}
