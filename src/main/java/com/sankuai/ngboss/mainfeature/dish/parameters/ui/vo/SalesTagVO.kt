/*
 * Holds one sales tag's display data; the type defaults to the sales-tag code and the count to
 * zero, and the icon is fetched from resources each time an instance is constructed.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo

import android.graphics.drawable.Drawable
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType

class SalesTagVO {
    var salesTagType = DishTagType.SALES_TAG.code // 标签类型
    var tagName: String = "" // 标签文字
    var tagDesc: String = "" // 标签简要描述
    var salesTagCount: Int = 0 // 标签菜品数量
    var tagIcon: Drawable = ResourceUtils.getDrawable(R.drawable.ng_sales_tag_img)
}
