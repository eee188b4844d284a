/*
 * Serializable pair of a gift card result code and trade number.
 */
package com.sankuai.ng.rms.biz.kmp.monitor.bean.manage.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized output identifies this type by the name below, not by the class's own package and
 * name.
 */
@Serializable
@SerialName("com.sankuai.ng.rms.biz.kmp.monitor.bean.manage.bean.GiftCardInfo.GiftCardInfoDetail")
data class GiftCardInfoDetail(
    var kResult: Int,
    var kTradeNo: String
)
