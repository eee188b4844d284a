/*
 * Holds one organization entry's ids and name; only searchText (nullable) and isSelected are
 * mutable.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

data class BigHqBinderVO(
    val id: Long,
    val name: String,
    val merchantNo: String,
    var searchText: String?,
    val tenantId: Long,
    var isSelected: Boolean,
    val isExpand: Boolean,
    val orgType: Int,
    val poiId: Long,
    val orgCode: String
)
