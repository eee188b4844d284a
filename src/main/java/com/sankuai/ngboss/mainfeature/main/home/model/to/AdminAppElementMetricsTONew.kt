package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * @description
 * 属品大表工作台核心指标数据
 */
@Keep
data class AdminAppElementMetricsTONew (
   val compareText : String,
   val rate : String,
   val diff : String,
   val direction : Int
)
