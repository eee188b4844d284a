package com.sankuai.ng.rms.boss.home.kmp.ab

import kotlinx.serialization.Serializable

/**
 * 首页灰度配置结果
 * @property appHomeType 首页类型
 * @property appHomeTypeDesc 首页类型描述
 */
@Serializable
data class RmsBossHomeGrayResp(
    val appHomeType : Int,
    val appHomeTypeDesc : String? = null,
)
