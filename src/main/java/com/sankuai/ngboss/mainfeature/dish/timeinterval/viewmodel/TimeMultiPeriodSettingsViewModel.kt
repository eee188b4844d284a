/*
 * Formats one TimeMenuItemTO's week and date settings into display text. mData and
 * weekSelectedResult are lateinit, so they must be assigned before any getter runs; otherwise the
 * getter throws UninitializedPropertyAccessException.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekSchedule
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.CategoryGroupHelper
import java.text.SimpleDateFormat
import java.util.Date

class TimeMultiPeriodSettingsViewModel : BaseViewModel() {
    lateinit var mData: TimeMenuItemTO
    lateinit var weekSelectedResult: List<WeekSchedule.WeekItem>
    var weekSettingEnabled = false
    // End date value meaning the sale period has no end
    private val unlimitedDateValue: Long = -1L


    fun getWeekSelectionText(): String {
        return CategoryGroupHelper.formatWeekNames(weekSelectedResult)
    }

    fun getSaleDateRangeText(): String {
        // If either date is missing, the text is empty rather than half a range.
        if (mData.multiSaleTime?.saleBeginDate == null || mData.multiSaleTime?.saleEndDate == null) {
            return ""
        }
        // Dates are read as epoch milliseconds and formatted in the device's default time zone. An
        // end date of -1 is still formatted, but the text for it is then replaced by the unlimited
        // label.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val begin = sdf.format(Date(mData.multiSaleTime?.saleBeginDate ?: 0L))
        val end = sdf.format(Date(mData.multiSaleTime?.saleEndDate ?: 0L))
        val isUnlimited = mData.multiSaleTime?.saleEndDate == unlimitedDateValue
        return "$begin 至 ${if (isUnlimited) "不限日期" else end}"
    }

    fun isWeekSelectionNotFull(): Boolean {
        // True only when week setting is on and fewer than seven days are picked. For example,
        // five days gives true and seven gives false. Duplicate entries count toward the size.
        return weekSettingEnabled && weekSelectedResult.size < 7
    }
}
