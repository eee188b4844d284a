/*
 * Turns menu category records into display groups that share one sale-time setting, and supplies
 * the string helpers that do the formatting. buildCategoryGroups groups the records and joins
 * their names by category kind. It then renders dates, weekdays, time periods and exclusion and
 * force periods through formatDateRange, joinBeforeColon and formatWeekNumbers, and packs each
 * group into a MenuCategoryGroupVO. The week helpers convert between WeekItem lists and
 * comma-separated code strings, and the extract helpers pull non-null ids from category lists. The
 * object keeps no state between calls.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category

import com.sankuai.ng.commonutils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryType
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekSchedule
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MultiSaleTime
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.regex.Pattern

object CategoryGroupHelper {

    /**
     * 列表分组
     */
    fun buildCategoryGroups(list: List<MenuCategoryTO>?):List<MenuCategoryGroupVO>{
        val categoryGroupList = ArrayList<MenuCategoryGroupVO>()
        // groupBy matches keys by equals and keeps groups in the order each multiSaleTime key
        // first appears, so records with equal schedule objects land in one group. A null list
        // yields an empty result, and records with a null multiSaleTime form a group of their own.
        val listMap = list?.groupBy{ it.multiSaleTime }
        listMap?.forEach continuing@{
            var baseCategories = ""
            var categoryAs = ""
            var categoryBs = ""
            var allCategoties = ""

            var saleDateStr = ""
            var saleWeekStr = ""
            var saleTimeStr = ""

            var excludePeriodsStr = ""
            var forcePeriodsStr = ""

            var firstSaleTime: MultiSaleTime? = null
            // Every record's name is added to the all-categories string. It is also added to one
            // of the three kind strings only when its group code, compared as text, equals that
            // kind's display code; otherwise only the all-categories string grows.
            it.value.forEach { model ->
                //基础分类
                if (model.categoryGroupCode.toString() == DisplayCategoryType.BASE_CATEGORY.displayCode.toString()) {
                    baseCategories += model.name + ""
                //展示分类A
                }else if(model.categoryGroupCode.toString() == DisplayCategoryType.DISPLAY_CATEGORY_A.displayCode.toString()){
                    categoryAs += model.name + ""
                //展示分类B
                }else if(model.categoryGroupCode.toString() == DisplayCategoryType.DISPLAY_CATEGORY_B.displayCode.toString()){
                    categoryBs += model.name + ""
                }
                allCategoties += model.name + ""
                if(firstSaleTime==null){
                    firstSaleTime = model.multiSaleTime
                }
            }
            // All schedule strings come from the group key, so every record in the group shares
            // them.
            val multiSaleTime = it.key
            //售卖时段
            multiSaleTime?.timePeriods?.forEach {time ->
                saleTimeStr += joinBeforeColon(time.saleBeginTime,time.saleEndTime) + ""
            }
            //剔除时段
            multiSaleTime?.excludePeriods?.forEach {time ->
                excludePeriodsStr += formatDateRange(time.beginDate,time.endDate) + ""
            }
            //强制生效时段
            multiSaleTime?.forceEffectPeriods?.forEach {time ->
                forcePeriodsStr += formatDateRange(time.beginDate,time.endDate) + ""
            }
            //生效日期
            saleDateStr = formatDateRange(multiSaleTime?.saleBeginDate,multiSaleTime?.saleEndDate)
            //生效星期
            multiSaleTime?.saleWeek?.let {
                saleWeekStr = formatWeekNumbers(it)
            }
            // Only the category strings and the sale time string pass through cleanText; the date,
            // week and period strings are stored as built. groupList keeps the group's records in
            // input order.
            val group = MenuCategoryGroupVO(cleanText(allCategoties),cleanText(baseCategories),
                cleanText(categoryAs), cleanText(categoryBs),saleDateStr,
                saleWeekStr,cleanText(saleTimeStr),excludePeriodsStr,forcePeriodsStr,it.value)
            categoryGroupList.add(group)
        }
        return categoryGroupList
    }

    fun cleanText(text:String?):String?{
        return text?.trim(*charArrayOf())
    }

    @JvmOverloads
    fun joinBeforeColon(str1: String?, str2: String?, separator: String = ""): String {
        val regex = Pattern.compile("")
        // A side is replaced by the text before its first colon only when it is non-null and the
        // whole of it matches the pattern. Otherwise it is kept as given, with null turned into an
        // empty string.
        val isMatches = str1 != null && regex.matcher(str1).matches()
        val isMatchesB = str2 != null && regex.matcher(str2).matches()
        val index1 = str1?.indexOf(':')
        var result1 = str1 ?: ""
        var result2 = str2 ?: ""
        if (index1 != null && isMatches) {
            result1 = str1!!.subSequence(0, index1).toString()
        }
        val index2 = str2?.indexOf(':')
        if (index2 != null && isMatchesB) {
            result2 = str2!!.subSequence(0, index2).toString()
        }
        return "$result1$separator$result2"
    }

    /**
     * Both bounds are epoch milliseconds formatted as year/month/day in the default time zone, and
     * a null bound formats as the epoch instant. An end of -1 means no end date and leaves the end
     * text empty.
     */
    fun formatDateRange(startTime: Long?, endTime: Long?): String {
        val startFormat = SimpleDateFormat("yyyy/MM/dd").format(Date(startTime ?: 0L))
        var endFormat = ""
        if (endTime != -1L) {
            endFormat = SimpleDateFormat("yyyy/MM/dd").format(Date(endTime ?: 0L))
        }
        // When both bounds fall on the same calendar day, for example 9:00 and 18:00 of one day,
        // only the single date is returned.
        if(StringUtils.isEqual(startFormat,endFormat)){
            return startFormat
        }
        return "$startFormat" + "" + endFormat
    }

    /**
     * Appends each item's code followed by a comma, then strips commas at both ends, so codes 1
     * and 3 give "1,3". A null or empty list gives an empty string.
     */
    fun toWeekCodes(weekItems:List<WeekSchedule.WeekItem>?):String{
        var codes = ""
        weekItems?.forEach {
            codes += it.code + ","
        }
        return codes.trim(',')
    }

    /**
     * The result follows the order of WeekSchedule's full week list, not the input string, so
     * "3,1" yields item 1 then item 3. Codes with no matching item are dropped, a repeated code
     * adds its item once, and null input gives an empty list.
     */
    fun parseWeekList(codes:String?):List<WeekSchedule.WeekItem>{
        val selectedWeeks = mutableListOf<WeekSchedule.WeekItem>()
        codes?.let{
            val codeList = it.split(',')
            val allWeek = WeekSchedule.getWeekItemList().data
            allWeek.forEach {
                if(codeList.contains(it.code)){
                    selectedWeeks.add(it)
                }
            }
        }
        return selectedWeeks
    }

    /**
     * 选中的星期名称去掉前两个字符后，用“/”拼接
     */
    fun formatWeekNames(selectList:List<WeekSchedule.WeekItem>?):String{
        val builder = StringBuilder()
        selectList?.let{
            if(CollectionUtils.isNotEmpty(it)) {
                builder.append("")
                it.forEach { it2 ->
                    val cName = it2.name.substring(2)
                    builder.append(cName)
                    // indexOf finds the item's first position, so a slash follows every item
                    // except the last.
                    if( it.indexOf(it2)!=it.size-1){
                        builder.append("/")
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Splits the comma-separated day codes, maps codes 1 to 7 to fixed labels, keeps any other
     * token unchanged and joins the result with slashes. Null input returns an empty string.
     */
    fun formatWeekNumbers(weekStr:String?):String{
        weekStr?.let{ it ->
            val weekList = it.split(",")
            val weekNames = weekList.joinToString("/", ""){
                when(it){
                    "1"->""
                    "2"->""
                    "3"->""
                    "4"->""
                    "5"->""
                    "6"->""
                    "7"->""
                    else-> it
                }
            }
            return weekNames
        }
        return ""
    }

    /**
     * Keeps input order and skips records whose categoryId is null. A null or empty list returns a
     * new empty list.
     */
    fun extractCategoryIds(categories: List<MenuCategoryTO>?): List<Long> {
        val result = ArrayList<Long>()
        if(CollectionUtils2.isEmpty(categories)){
            return result
        }
        categories?.forEach {it->
            it.categoryId?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Applies the same rule as extractCategoryIds to SimpleCategoryVO ids.
     */
    fun extractSimpleCategoryIds(categories: List<SimpleCategoryVO>?): List<Long> {
        val result = ArrayList<Long>()
        if(CollectionUtils2.isEmpty(categories)){
            return result
        }
        categories?.forEach {
            it.id?.let {
                result.add(it)
            }
        }
        return result
    }
}
