/*
 * Holds a campaign's usable times, weekdays and unavailable date ranges, and turns each range into
 * display text or a pair of millisecond values. Each unavailableDate entry is read as two
 * eight-digit yyyyMMdd parts joined by one separator.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.DateUtils

@Keep
data class CampaignTimeLimitTO(
    var availableTime: MutableList<String>?,
    var availableWeekdays: MutableList<Int>?,            //可用星期
    var unavailableDate: MutableList<String>? = mutableListOf()

) : Serializable {
    fun getUnavailableDateText(): MutableList<String> {
        val result = mutableListOf<String>()
        unavailableDate?.forEach {
            // Fixed offsets assume the "yyyyMMdd-yyyyMMdd" layout. A shorter entry throws here.
            val startYear = it.substring(0, 4)
            val startMonth = it.substring(4, 6)
            val startDay = it.substring(6, 8)

            val endYear = it.substring(9, 13)
            val endMonth = it.substring(13, 15)
            val endDay = it.substring(15, 17)

            var text = "$startYear/$startMonth/$startDay 至 $endYear/$endMonth/$endDay"
            val split = it.split("-")
            // When both halves are the same day, only the start part is kept, so "S 至 S" becomes
            // "S ".
            if (split[0].contentEquals(split[1])) {
                //说明只查看单日的限制
                text = text.substringBefore("至")
            }
            result.add(text)
        }

        return result
    }

    //0表示开始时间，1表示结束时间，毫秒数
    fun getUnavailableLong(index: Int): MutableList<Long> {
        // An out-of-range index throws. A null list passes null start and end values on to
        // parseMillis.
        val split = unavailableDate?.get(index)?.split("-")
        val start = split?.get(0)
        val end = split?.get(1)

        val startLong = DateUtils.parseMillis(start, SimpleDateFormat("yyyyMMdd", Locale.CHINA))
        val endLong = DateUtils.parseMillis(end, SimpleDateFormat("yyyyMMdd", Locale.CHINA))

        return mutableListOf(startLong, endLong)
    }
}
