package com.sankuai.ngboss.baselibrary.runtime.model.bean

import android.support.annotation.Keep

/**
 * 类目层级信息
 */
@Keep
data class CateHierarchyTO(
    //类目id
    var categoryId: Int? = null,
    //类目名称
    var categoryName: String? = null,
    //类目等级
    var categoryLevel: Int? = null
)
