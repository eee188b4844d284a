/*
 * Request body for the batch table-area config update; every field is nullable.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

class BatchTableAreaConfigTO {

    var poiId: Long? = null
    var tableAreaId: List<Int>? = null
    var categoryIdList: List<Long>? = null
    var priceCategoryCode: Int? = null

}
