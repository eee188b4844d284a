package com.sankuai.ng.rms.boss.home.kmp.ab

import kotlinx.serialization.Serializable

/**
 * AB测试请求类
 * @param contextMap 实验上下文参数
 * @param testKeys 实验key列表
 */
@Serializable
data class ABTestReq(
    val contextMap : Map<String,String>,
    val testKeys : List<String>
)
