/*
 * Like HqPoiVO plus a poiId; searchText and isSelected remain the only mutable fields.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

data class PoiItemBinderVO(
    val id: Long,
    val name: String,
    val merchantNo: String,
    var searchText: String,
    val tenantId: Long,
    var isSelected: Boolean,
    val orgType: Int,
    val isHq: Boolean,
    val poiId: Long,
    val orgCode: String
)
