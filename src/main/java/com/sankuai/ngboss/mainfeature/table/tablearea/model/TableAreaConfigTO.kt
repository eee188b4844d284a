/*
 * One table area's configuration, returned by the config query and sent by the single-area update.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

class TableAreaConfigTO {

    var poiId: Long? = 0
    var tableAreaId: Int? = 0
    var tableAreaName:String?=null
    var priceCategoryCode: Int? = 10
    var categoryIdList: List<Long>? = mutableListOf(0)

}
