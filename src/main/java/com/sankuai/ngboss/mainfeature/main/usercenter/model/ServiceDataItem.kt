/*
 * Describes one service request; both fields have defaults, so a no-argument construction is
 * valid.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class ServiceDataItem(
    /**
     * 是否使用缓存
     */
    val cache: Boolean = false,
    /**
     * 服务接口名称
     */
    val dataName:String = "queryAgentContact",
)
