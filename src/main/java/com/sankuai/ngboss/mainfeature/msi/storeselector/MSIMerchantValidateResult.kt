package com.sankuai.ngboss.mainfeature.msi.storeselector

import com.meituan.msi.annotations.MsiSupport

/**
 * 门店经营状态校验结果
 */
@MsiSupport
data class MSIMerchantValidateResult(
    /**
     * 功能执行是否成功
     */
    val success: Boolean = false,

    /**
     * 门店商户号
     */
    val merchantNo: String? = null,

    /**
     * 机构类型
     */
    val orgType: Int? = null,

    /**
     * POI ID
     */
    val poiId: Long? = null,

    /**
     * 租户端 ID
     */
    val tenantId: Long? = null,

    /**
     * 是否启用转售管控
     */
    val resaleControlled: Boolean = false,

    /**
     * 拦截转售原因
     */
    val resaleMsg: String? = null,

    /**
     * 经营状态校验结果
     */
    val validateResult: Int = 0
)
