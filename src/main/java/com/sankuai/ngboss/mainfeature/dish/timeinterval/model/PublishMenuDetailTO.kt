/*
 * Holds one published menu's record and turns it into display strings: excluded and forced date
 * ranges, the overall sale window, daily time slots, weekdays and a list title. Most derived
 * values read multiSaleTime, and each yields an empty string when it is null. Ranges use a fixed
 * "yyyy/MM/dd" pattern or ChinaDateUtils.formatMinute. listTitle depends on isCategory.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import android.support.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.ChinaDateUtils
import unnamed.DishSettingType
import unnamed.MenuTimeFormatter

@Keep
data class PublishMenuDetailTO(
    //id
    val deliveryRecordId: Long? = 0,
    //下发菜单id
    val deliveryMenuId: Long? = 0,
    //下发菜单名称
    val deliveryMenuName: String? = "",
    //时间设置类型
    val saleTimeType: Int? = 0,
    //菜单生效时间
    val menuEffectTime: Long? = 0,
    //多段时间详情
    val multiSaleTime: MultiSaleTime?,
    //创建时间
    val createTime: Long? = 0,
    //创建人
    val creator: Long? = 0,
    //创建人姓名
    val creatorName: String? = "",
    //菜品数量
    val goodsNum: Int? = null,
    //菜品描述
    val goodsDesc: String? = "",
    //状态
    val status: Int? = 0,
    //菜单状态
    val menuStatus: Int? = 0,
    //发布菜品
    val goodsList: MutableList<PoiSpuTO>?,
    //发布菜品分类
    val categoryList: MutableList<MenuCategoryTO>?,
    //菜单类型
    val menuType: Int?
) {
    companion object {
        const val DATE_FORM = "yyyy/MM/dd"
    }

    /**
     * Each period becomes "begin 至 end". Every entry but the last ends with "; " and the last ends
     * with a space, so two periods give "A 至 B; C 至 D ". A null date formats as epoch 0.
     */
    val excludeStr: String
        get() = multiSaleTime?.excludePeriods?.let {
            val builder = StringBuilder()
            for ((index, time) in it.withIndex()) {
                // A null element is tolerated here. forceStr, by contrast, dereferences its
                // elements directly.
                val begin = SimpleDateFormat(DATE_FORM).format(Date(time?.beginDate ?: 0))
                val end = SimpleDateFormat(DATE_FORM).format(Date(time?.endDate ?: 0))
                if (index < it.size - 1) {
                    builder.append("$begin 至 $end; ")
                } else {
                    builder.append("$begin 至 $end ")
                }

            }
            // This return leaves the getter with the built string. The outer ?: "" only applies
            // when multiSaleTime or the list is null, and an empty list also gives "".
            return builder.toString()
        } ?: ""

    val forceStr: String
        get() = multiSaleTime?.forceEffectPeriods?.let {
            val builder = StringBuilder()
            for ((index, time) in it.withIndex()) {
                val begin = SimpleDateFormat(DATE_FORM).format(Date(time.beginDate ?: 0))
                val end = SimpleDateFormat(DATE_FORM).format(Date(time.endDate ?: 0))
                if (index < it.size - 1) {
                    builder.append("$begin 至 $end; ")
                } else {
                    builder.append("$begin 至 $end ")
                }
            }
            return builder.toString()
        } ?: ""

    val listTitle: String
        get() {
            val category = if (isCategory) "分类" else ""
            // A null goodsNum is shown as 0.
            val goodsNumThis = goodsNum ?: 0
            return "菜单内菜品${category}(${goodsNumThis}个)"
        }

    fun multiSaleTimeRangeStr(): String {
        return multiSaleTime?.let { multiSaleTimeThis ->
            var beginText = multiSaleTimeThis.saleBeginDate?.let {
                ChinaDateUtils.formatMinute(
                    it
                )
            } ?: ""
            val endText = multiSaleTimeThis.saleEndDate?.let {
                // An end of 0 means no limit and shows "不限时间" instead of a formatted epoch 0.
                if (it == 0L) {
                    "不限时间"
                } else {
                    ChinaDateUtils.formatMinute(it)
                }
            } ?: ""
            // A missing begin or end leaves that side blank but keeps the " 至 " separator.
            beginText + " 至 " + endText
        } ?: ""
    }

    fun timePeriodsStr(): String {
        return multiSaleTime?.let { multiSaleTimeThis ->
            multiSaleTimeThis.timePeriods?.let {
                // One line per time slot, separated by newlines.
                it.joinToString("\n") { it.saleBeginTime + " 至 " + it.saleEndTime }
            }
        } ?: ""
    }

    fun createTimeStr(): String {
        return createTime?.let { ChinaDateUtils.formatMinute(it) } ?: ""
    }

    fun menuEffectTimeStr(): String {
        return menuEffectTime?.let { ChinaDateUtils.formatMinute(it) } ?: ""
    }

    val saleWeekStr: String
        get() = MenuTimeFormatter.DEFAULT.formatWeekdays(multiSaleTime?.saleWeek)

    /**
     * A null menuType never counts as a category menu.
     */
    val isCategory: Boolean
        get() = menuType != null && menuType == DishSettingType.CATEGORY.code
}
