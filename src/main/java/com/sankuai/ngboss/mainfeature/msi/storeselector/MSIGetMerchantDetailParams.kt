package com.sankuai.ngboss.mainfeature.msi.storeselector

import com.meituan.msi.annotations.MsiSupport

// 获取商户详情的msi数据实体类，解析传入参数
@MsiSupport
data class MSIGetMerchantDetailParams(
    val isHq: Boolean? = false
)
