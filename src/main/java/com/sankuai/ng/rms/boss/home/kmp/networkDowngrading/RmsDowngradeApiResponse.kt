package com.sankuai.ng.rms.boss.home.kmp.networkDowngrading

import kotlinx.serialization.Serializable
import unnamed.ApiResult4

/**
 * 降级处理后的网络请求结果
 *
 * @property isDowngrade Boolean    降级是否被触发
 * @property downgradeMessage String?   降级触发提示信息
 */
@Serializable
data class RmsDowngradeApiResponse<T>(
    val isDowngrade: Boolean = false,
    val downgradeMessage: String? = null
) : ApiResult4<T>()
