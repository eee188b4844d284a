/*
 * Declares what every entry in a layered list must report about itself.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model.vo

// 排序列表中的一项，isParent 表示是否为分组标题
interface LayerItem {
    fun getLayerName(): String
    fun isParent(): Boolean
}
