package com.sankuai.ngboss.mainfeature.main.dateselector

import android.support.annotation.Keep

/**
 * 保存选中日期数据类
 */
@Keep
data class SelectedDate(val startDate: Long, val endDate: Long, val dateType: Int)
