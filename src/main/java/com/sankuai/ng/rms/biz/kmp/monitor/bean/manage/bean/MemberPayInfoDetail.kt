/*
 * Serializable pair of a member payment result code and trade number.
 */
package com.sankuai.ng.rms.biz.kmp.monitor.bean.manage.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fixed serial name keeps the serialized type identity apart from this class's package and name.
 */
@Serializable
@SerialName("com.sankuai.ng.rms.biz.kmp.monitor.bean.manage.bean.MemberPayInfo.MemberPayInfoDetail")
data class MemberPayInfoDetail(
    var kResult: Int,
    var kTradeNo: String
)
