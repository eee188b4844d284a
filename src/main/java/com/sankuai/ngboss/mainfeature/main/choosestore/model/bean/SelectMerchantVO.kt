package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

/**
 * 选择的门店信息
 */
@Keep
data class SelectMerchantVO(
        val isHq: Boolean?,
        val merchantNo: String,
        val poiId: Long?,
        val tenantId: Long?
)
