/*
 * Holds one element's display, link, status, permission, metrics and reminder fields as an
 * immutable value, with equality, hashing and copying generated from all constructor properties.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class Element(
    val code: Int?,
    val description: String?,
    val icon: String?,
    val name: String?,
    /**
     * 跳转地址
     */
    val url: String?,
    /**
     * 状态
     */
    val status: Int?,
    val specialElementType: Int?,
    val bid: String? = "",
    val source: Int,
    val outCode: Int,
    /**
     * 是否有权限
     */
    val authorized: Boolean?,
    val metrics: AdminAppElementMetricsTO?,
    val comparePeriodMetrics: List<AdminAppElementMetricsTONew>?,

    val settleAmt: String?,
    val proportion: String?,
    val rank: Int?,
    //    跳转按钮
    val jumpBtnText: String?,
    //    子描述
    val subDescription: String?,
    //   紧急程度
    val urgentLevel: Int?,
    val displayAfterViewing: Int?,
    //   是否可关闭
    val closeable: Int?,
    //    提醒类型
    val importMessageType: Int?,
)
