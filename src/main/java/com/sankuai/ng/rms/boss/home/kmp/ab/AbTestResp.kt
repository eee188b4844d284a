package com.sankuai.ng.rms.boss.home.kmp.ab

import kotlinx.serialization.Serializable

/**
 * AB测试结果
 * @property extraData 扩展数据
 * @property testkeyNotFound true:未匹配到 ;false:匹配到
 */
@Serializable
data class AbTestResp(
    val code : Int =0,
    val strategy: String?,
    val extraData: String?,
    val testkeyNotFound: Boolean?
)
