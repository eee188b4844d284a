/*
 * Organization entry with an isHq flag; non-null searchText and isSelected are its only mutable
 * fields.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

data class HqPoiVO(
    val id: Long,
    val name: String,
    val merchantNo: String,
    var searchText: String,
    val tenantId: Long,
    var isSelected: Boolean,
    val orgType: Int,
    val isHq: Boolean,
    val orgCode: String
)
