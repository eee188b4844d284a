/*
 * Serializable table record carrying id, number, name and area name, where only the number can be
 * reassigned.
 */
package com.sankuai.ngboss.mainfeature.table.view

import java.io.Serializable

class TableInfo(
    val tableId: Int? = 0,
    var no: String? = null,
    val name: String? = null,
    val areaName: String? = null
) : Serializable
