/*
 * Holds one component's data: type and id codes, display text and links, nested element and metric
 * lists, and card size hints. Only timePeriodList, businessTypeList, errorMessage and rank are
 * var, so they can be reassigned after construction.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class Component constructor(
        val componentType: Int,
        val componentId: Int,
        val name: String?,
        val elements: List<Element>?,
        val description: String?,
        val url: String?,
        val icon: String?,
        val businessTime: String?,
        val version: Int,
        val managedPoiInfo: ManagedPoiInfo?,
        //用于标记当前权限对应错误码
        val permissionStatusCode: Int? = 0,
        //支持可选的时间段选择条件列表
        var timePeriodList: List<TimePeriodTO>? = null,
        //支持可选的业务类型
        var businessTypeList: List<BusinessTypeTO>? = null,
        // 接口请求状态错误信息
        var errorMessage: String?,

        var rank: Int,
        val statisticsMethod: List<StatisticsMethod>?,
        val metricsRangeList: List<MetricsRange>?,
        val items: List<ChannelCompositionMetrics>?,

        val appCardType: Int?,
        val height: Int?,
        val appCardBusinessType: Int?
) {

    /**
     * Ignores maxSpanSize and returns spanCount unchanged; for example, spanCount 4 with
     * maxSpanSize 2 gives 4.
     */
    fun getSpanSize(spanCount: Int, maxSpanSize: Int) = spanCount
}
