package com.sankuai.ngboss.mainfeature.table.tablearea.model

import android.support.annotation.Keep

/**
 * 创建批量添加和编辑区域的请求对象
 */
@Keep
data class BatchTableAreaAddConfigTO(
    var poiId:Long?,
    var areaConfigList:List<TableAreaConfigTO>?
)
