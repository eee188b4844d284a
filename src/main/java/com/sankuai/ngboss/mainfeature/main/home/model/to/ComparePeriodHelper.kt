/*
 * Chooses which comparison modes the home page offers for a time period. It reads the stored
 * period type and start timestamp from PreferenceStore and works out where that period ends. When
 * the current time lies outside that period, it falls back to the custom-period list. Otherwise it
 * returns the period's own list from the static table.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeUnit2
import com.sankuai.ngboss.mainfeature.patrol.utils.DateUtils
import java.util.Calendar
import java.util.Date

object ComparePeriodHelper {

    /**
     * 对比周期枚举值对应列表
     */
    private val COMPARE_MODES_BY_TYPE = mapOf(
        TimeUnit2.DAY.value to listOf(
            CompareMode(1, "对比同一时段", "根据当前时间对比上期同一时间营业数据，时间粒度是15分钟，比如当前时间是14点10分，对比昨日截止14点15分数据"),
            CompareMode(2, "对比全天", "用当前营业日同比或环比整天数据，比如当前时间是14点10分，对比昨日整天数据")
        ),
        TimeUnit2.WEEK.value to listOf(
            CompareMode(1, "对比周同期", "根据当前周数据对比同期周数据，比如本周一~周三，对比上周一~周三"),
            CompareMode(2, "对比完整周", "根据当前周数据对比完整周数据，比如本周一~周三，对比上周整周")
        ),
        TimeUnit2.MONTH.value to listOf(
            CompareMode(1, "对比月同期", "根据当前所处日期对比月同期数据，比如营业日是20号，对比上月1~20号数据"),
            CompareMode(2, "对比完整月", "根据当前所处日期对比整月数据，比如营业日是20号，对比上月整月数据")
        ),
        TimeUnit2.CUSTOM.value to listOf(
            CompareMode(2, "对比完整周期", "")
        )
    )

    /**
     * 获取当前时间周期与时间周期对比模式的配置
     *
     * @return 时间对比模式的配置
     */
    fun getCurrentCompareModes(): List<CompareMode> = getCompareModes(
        PreferenceStore.getInstance().getInt("time_period")
    )

    /**
     * 根据时间周期枚举值获取对应的时间周期对比模式的配置
     *
     * @param type 时间周期枚举值
     * @return 时间周期对比模式的列表
     */
    fun getCompareModes(type: Int): List<CompareMode> {
        // A missing start_time value reads as whatever PreferenceStore returns by default.
        val startTime = PreferenceStore.getInstance().getLong("start_time")
        val calendar = Calendar.getInstance().apply { time = Date(startTime) }
        val endTime = when (type) {
            // Index 1 of the range DateUtils returns for the start calendar is used as the
            // period's end.
            TimeUnit2.DAY.value -> DateUtils.getDayRange(calendar)[1]
            TimeUnit2.WEEK.value -> DateUtils.getWeekRange(calendar)[1]
            TimeUnit2.MONTH.value -> DateUtils.getMonthRange(calendar)[1]
            else -> -1L
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Example: a WEEK selection starting last week ends before now, so only the single mode
        // with id 2 comes back. A selection inside the current week keeps both week modes.
        val isSelectionOutOfEffectiveRange = startTime > currentTimeMillis || currentTimeMillis > endTime
        return if (isSelectionOutOfEffectiveRange) {
            COMPARE_MODES_BY_TYPE[TimeUnit2.CUSTOM.value] ?: emptyList()
        } else {
            COMPARE_MODES_BY_TYPE[type] ?: emptyList()
        }
    }
}
