/*
 * Pairs a time-menu record with its dish items and turns them into display strings. Each getter
 * reads menu and its multiSaleTime, returns empty text when the part it needs is missing, and
 * joins its entries with a separator. Date spans use the shared DATE_FORM pattern, daily ranges go
 * through MenuTimeFormatter, and the full sale window goes through ChinaDateUtils.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Date

import unnamed.ChinaDateUtils
import unnamed.CollectionUtils6
import unnamed.DishSettingType
import unnamed.MenuTimeFormatter

@Keep
data class TimeMenuDetailTO(var menu: TimeMenuItemTO?, val items: List<TimeDetailDishItemTO>?) {

    /**
     * A null bound is formatted as 0, the epoch date, rather than skipped.
     */
    fun getForceStr(): String {
        val forceEffectPeriods = menu?.multiSaleTime?.forceEffectPeriods ?: return ""
        return StringBuilder().apply {
            forceEffectPeriods.forEachIndexed { index, specialTime ->
                val beginDate = SimpleDateFormat(DATE_FORM).format(Date(specialTime.beginDate
                        ?: 0L))
                val endDate = SimpleDateFormat(DATE_FORM).format(Date(specialTime.endDate
                        ?: 0L))
                // Every period but the last ends with "; ", so two periods give "A 至 B; C 至 D "
                // with one trailing space.
                if (index < forceEffectPeriods.size - 1) {
                    append("$beginDate 至 $endDate; ")
                } else {
                    append("$beginDate 至 $endDate ")
                }
            }
        }.toString()
    }

    /**
     * Same layout as getForceStr, applied to the excluded periods.
     */
    fun getExcludeStr(): String {
        val excludePeriods = menu?.multiSaleTime?.excludePeriods ?: return ""
        return StringBuilder().apply {
            excludePeriods.forEachIndexed { index, specialTime ->
                val beginDate = SimpleDateFormat(DATE_FORM).format(Date(specialTime.beginDate
                        ?: 0L))
                val endDate = SimpleDateFormat(DATE_FORM).format(Date(specialTime.endDate
                        ?: 0L))
                if (index < excludePeriods.size - 1) {
                    append("$beginDate 至 $endDate; ")
                } else {
                    append("$beginDate 至 $endDate ")
                }
            }
        }.toString()
    }

    fun getGoodsDesc(): String? {
        if (CollectionUtils6.isCollectionEmpty(items)) return ""
        val res = StringBuilder()
        // Names are joined with "、", so items A, B, C give "A、B、C" with no trailing separator.
        items!!.forEachIndexed { index, it ->
            if (index == items.size - 1) {
                res.append(it.name)
            } else {
                res.append(it.name)
                res.append("、")
            }
        }
        return res.toString()
    }

    /**
     * A null menu or type gives false; otherwise the type's Int value must equal the CATEGORY
     * code.
     */
    fun getMenuCategory(): Boolean = menu?.type?.toInt() == DishSettingType.CATEGORY.code

    fun getSaleTime(): String? {
        // Returns early only when multiSaleTime exists with empty timePeriods; a missing menu or
        // multiSaleTime falls through to the empty list below, which also yields empty text.
        menu?.multiSaleTime?.let {
            if (CollectionUtils6.isCollectionEmpty(it.timePeriods)) {
                return ""
            }
        }
        val timePeriods = menu?.multiSaleTime?.timePeriods ?: arrayListOf()
        val ranges = timePeriods.size
        val res = StringBuilder()
        for (index in 0 until ranges) {
            // Ranges are separated by newlines, one per line, with none after the last.
            if (index < ranges - 1) {
                res.append(MenuTimeFormatter.DEFAULT.formatTimeRange(timePeriods[index].saleBeginTime, timePeriods[index].saleEndTime))
                res.append("\n")
            } else {
                res.append(MenuTimeFormatter.DEFAULT.formatTimeRange(timePeriods[index].saleBeginTime, timePeriods[index].saleEndTime))
            }
        }
        return res.toString()
    }

    fun multiSaleTimeRangeStr(): String? {
        // Throws if menu is null; a missing sale time or either missing bound yields empty text.
        val saleTime = menu!!.multiSaleTime
        saleTime ?: return ""
        val saleBeginDate = saleTime.saleBeginDate
        val saleEndDate = saleTime.saleEndDate
        saleBeginDate ?: return ""
        saleEndDate ?: return ""
        val start = ChinaDateUtils.formatMinute(saleBeginDate)
        // An end of 0 stands for no end time and shows a fixed label instead of a formatted
        // minute.
        val end: String = if (saleEndDate != 0L) ChinaDateUtils.formatMinute(saleEndDate)!! else "不限时间"
        return "$start 至 $end"
    }

    companion object {
        /**
         * Date-only pattern also used by SpecialTime.
         */
        const val DATE_FORM = "yyyy/MM/dd"
    }
}
