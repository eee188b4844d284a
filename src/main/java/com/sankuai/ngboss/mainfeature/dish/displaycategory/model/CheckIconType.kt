/*
 * Integer type codes 60 and 70 tell checked images from unchecked images.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model

/**
 * 选中/未选中图片类型
 */
enum class CheckIconType(val type: Int, private val description: String) {
    CHECKED_IMG(60, "选中时的图片"),
    UNCHECKED_IMG(70, "未选中时的图片");
}
