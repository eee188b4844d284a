/*
 * Base type for a group whose subclasses supply its name and child items.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model.vo

/**
 * [NgDoubleLayerSortView] 的一级分组，包含分组名称及其子项
 */
abstract class LayerGroup() {
    abstract fun getGroupName(): String
    abstract fun getChildren(): ArrayList<ChildItem>
}
