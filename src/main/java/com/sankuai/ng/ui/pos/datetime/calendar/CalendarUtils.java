/*
 * Static helpers that build Calendar instances: one holding the current moment in a fixed UTC+8
 * offset, and two giving the date bounds 1902-01-01 00:00:00.000 and 2099-12-31 23:59:59.999 in
 * the device zone. Each call returns a new instance, so callers may change it freely.
 */
package com.sankuai.ng.ui.pos.datetime.calendar;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日历辅助类
 */
public final class CalendarUtils {
    /**
     * 获取中国的日历实例
     */
    public static Calendar getChinaCalendar(){
        Calendar result = Calendar.getInstance(Locale.CHINA);
        // setTimeZone keeps the current instant and recomputes the fields in UTC+8, so the
        // device's own zone does not affect the fields read later.
        result.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return result;
    }
    /**
     * 最小日期。
     */
    public static Calendar getMinCalendar() {
        // This uses the device's default zone. SECOND is reset to zero.
        Calendar result = Calendar.getInstance();
        result.set(Calendar.YEAR, 1902);
        result.set(Calendar.MONTH, 0);
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    /**
     * 最大日期。
     */
    public static Calendar getMaxCalendar() {
        // MONTH is zero-based, so 11 is December. The limit is 2099-12-31 23:59:59.999.
        Calendar result = Calendar.getInstance();
        result.set(Calendar.YEAR, 2099);
        result.set(Calendar.MONTH, 11);
        result.set(Calendar.DAY_OF_MONTH, 31);
        result.set(Calendar.HOUR_OF_DAY, 23);
        result.set(Calendar.MINUTE, 59);
        result.set(Calendar.SECOND, 59);
        result.set(Calendar.MILLISECOND, 999);
        return result;
    }

}
