package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * @description 获取所属品大表工作台核心指标数据
 */
@Keep
data class AdminAppElementMetricsTO (
   val tbCompareText : String,
   val tbCompareResult : String,
   val hbCompareText : String,
   val hbCompareResult  : String
)
