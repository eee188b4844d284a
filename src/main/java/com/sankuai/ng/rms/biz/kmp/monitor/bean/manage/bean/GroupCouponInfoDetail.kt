/*
 * Serializable pair of a group-buy coupon's result code and its coupon code.
 */
package com.sankuai.ng.rms.biz.kmp.monitor.bean.manage.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The annotation's nested name, not the class name, identifies this type when serialized.
 */
@Serializable
@SerialName("com.sankuai.ng.rms.biz.kmp.monitor.bean.manage.bean.GroupCouponInfo.GroupCouponInfoDetail")
data class GroupCouponInfoDetail(
    var kResult: Int,
    var kCouponCode: String //团购券码
)
