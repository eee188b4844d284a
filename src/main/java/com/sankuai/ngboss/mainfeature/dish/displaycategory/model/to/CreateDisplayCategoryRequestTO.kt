/*
 * Request body for creating a display category: name, level, parent, group code, alias, brand,
 * linked product ids and media, each nullable and null by default.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep

@Keep
data class CreateDisplayCategoryRequestTO(
        var name: String? = null,
        // 层级
        var level: Int? = null,
        // 父类id
        var parentId: Long? = null,
        // 类目组编码
        var categoryGroupCode: Long? = null,
        // 别名
        var aliasName: String? = null,
        // 品牌id
        var brandId: Int? = null,
        // 关联商品
        var relSpuIds: List<Long>? = null,
        // 多媒体数据
        var multimedias: List<MultimediaTO>? = null
)
