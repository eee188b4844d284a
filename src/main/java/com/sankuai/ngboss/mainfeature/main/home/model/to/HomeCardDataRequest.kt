package com.sankuai.ngboss.mainfeature.main.home.model.to

import androidx.annotation.Keep

@Keep
class HomeCardDataRequest {
    var layoutIdentityType: Int? = null
    var componentId: Int? = null
    var desc: Int? = null// 0客户端，1服务端, 2Py端
    var startDate: Long? = null
    var endDate: Long? = null
    var timePeriod: Int? = null
    var componentIds: List<Int>? = null
    var orgIds: List<Int>? = null
    var comparisonDelta: Int? = null
    var metricsRange: Int? = null

    /**
     * 环比开启状态：0关闭 1开启。 核心经营/服务质量 请求参数之一
     */
    var chainRelativeRatio: Int? = null

    /**
     * 对比模式：0固定对比、1同比独立、2环比独立。 核心经营/服务质量 请求参数之一
     */
    var compareMode: Int? = null

    /**
     * 统计方式：0去重独立user 1 复合 2 独立。 核心经营/服务质量 请求参数之一
     */
    var statisticsMethod: Int? = null

    /**
     * 可对比维度：
     * storeCountCompareMetric(10, "1:门店多选模块;2:门店单选模块,可对比"),
    rating(11, "评分,可对比门店单选模块"),
     */
    var comparableMetric: Int? = null

    /**
     * businessType 分析域：0客户端默认，10 经营 20 服务质量 30 营销. 核心经营/服务质量 请求参数之一
     */
    var businessType: Int? = null
    var reqJson: String? = null
}
