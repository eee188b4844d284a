/*
 * Mirrors BigHqBinderVO's fields, but isExpand is mutable too, alongside searchText and
 * isSelected.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

data class HqItemBinderVO(
    val id: Long,
    val name: String,
    val merchantNo: String,
    var searchText: String?,
    val tenantId: Long,
    var isSelected: Boolean,
    var isExpand: Boolean,
    val orgType: Int,
    val poiId: Long,
    val orgCode: String
)
