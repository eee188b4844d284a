package com.sankuai.ngboss.mainfeature.main.view.supply

import android.support.annotation.Keep

/**
 * @Description: 仓库id实体类
 */
@Keep
data class WareHouseBean(
    val id: Long,
    val name: String
)
