package com.sankuai.ng.rms.guide.kmp

import kotlinx.serialization.Serializable
import com.sankuai.ng.rms.guide.kmp.RmsGuideID
/**
 * RMS 引导记录数据类
 */
@Serializable
data class RmsGuideRecord(
    val guideId: RmsGuideID,
    val showTime: Long,
    val containerId: String,
    val recordKey: String
)
