/*
 * Formats and parses dates, and reads calendar fields, always in the fixed GMT+08:00 zone with
 * Locale.CHINA, whatever the device zone is. Each call gets a fresh formatter or Calendar from
 * newFormatter or newCalendar. isToday compares against server time from TimeManager2 and falls
 * back to local time.
 */
package com.sankuai.ng.commonutils;

import com.sankuai.ng.common.time.TimeManager2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 *
 */

public final class DateUtils {

    private static final Calendar calendar = newCalendar();

    private static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("GMT+08:00");

    /**
     * 将秒传转换成日期字符串，解析失败时返回原字符串
     */
    public static String formatSecondsTimestamp(String timestamp, String formatter) {
        String data;
        String pattern = formatter;

        try {
            // Reads the value as seconds, so "12" becomes 12000 ms.
            long unixDate = Long.parseLong(timestamp);
            long ms = unixDate * 1000L;

            data = newFormatter(pattern).format(new Date(ms));
        } catch (Exception ex) {
            data = timestamp;
        }

        return data;
    }

    /**
     * 将时间戳转成日期字符串
     *
     * @param timestamp  毫秒时间戳
     * @param formatter  输出格式
     * @return           日期字符串
     */
    public static String formatMillis(long timestamp, String formatter) {
        // Uses the fixed GMT+08:00 zone, so the result is the same whatever the device zone is.
        return newFormatter(formatter).format(new Date(timestamp));
    }

    /**
     * 将日期转成字符串
     *
     * @param date      日期
     * @param formatter 输出格式
     * @return          日期字符串
     */
    public static String formatDate(Date date, String formatter) {
        return newFormatter(formatter).format(date);
    }

    /**
     * 将日期中的月格式化成月字符串
     */
    public static String formatMonth(Date date) {
        String pattern = "MM";
        return newFormatter(pattern).format(date);
    }

    /**
     * 将日期中的日格式化成日字符串
     */
    public static String formatDay(Date date) {
        String pattern = "dd";
        return newFormatter(pattern).format(date);
    }

    /**
     * 将日期中的时间格式化成时间字符串
     */
    public static String formatHourMinute(Date date) {
        String pattern = "HH:mm";
        return newFormatter(pattern).format(date);
    }

    /**
     * 将毫秒时间转换成完整的时间
     * eg：yyyy-MM-dd HH:mm:ss:SSS
     */
    public static String formatFullMillis(long millis) {
        String pattern = "yyyy-MM-dd HH:mm:ss:SSS";
        // DateFormat.format(Object) accepts the boxed long as a millisecond timestamp.
        return newFormatter(pattern).format(millis);
    }

    /**
     * 毫秒时间戳按指定格式转字符串
     */
    public static String formatMillisPattern(long millis, String pattern) {
        return newFormatter(pattern).format(millis);
    }

    /**
     * 毫秒时间戳转字符串
     * yyyy/MM/dd HH:mm
     */
    public static String formatMinute(long millis) {
        String pattern = "yyyy/MM/dd HH:mm";
        return newFormatter(pattern).format(millis);
    }

    /**
     * 毫秒时间戳转字符串
     * yyyy
     */
    public static String formatYear(long millis) {
        String pattern = "yyyy";
        return newFormatter(pattern).format(millis);
    }

    /**
     * 判断两个日期是否同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Fields are read in GMT+08:00, so two instants on the same device-local day can still
        // count as different days. A null date makes setTime throw.
        Calendar calendar1 = newCalendar();
        calendar1.setTime(date1);

        Calendar calendar2 = newCalendar();
        calendar2.setTime(date2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 是否与服务器当前时间同一天
     *
     * @param timestamp  毫秒时间戳
     */
    public static boolean isToday(long timestamp) {
        // Compares against server time, not the device clock.
        return isSameDay(new Date(timestamp), new Date(getServerTime()));
    }

    /**
     * 将一个时间日期的字符串表示解析为Date对象
     */
    public static Date parseDate(String time, String pattern) throws ParseException {
        // Throws ParseException when the text does not match the pattern.
        return newFormatter(pattern).parse(time);
    }

    /**
     * 获取服务器时间，毫秒；失败时返回本机时间
     *
     * @return 时间戳
     */
    public static long getServerTime() {
        try {
            // Any exception from TimeManager2 falls back to the device clock.
            return TimeManager2.getInstance().getCurrentTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * 根据时间戳毫秒得到月
     */
    public static int getMonth(long timestamp) {
        Calendar calendar = newCalendar();
        calendar.setTimeInMillis(timestamp);
        // Calendar.MONTH is zero-based: January gives 0, December gives 11.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 根据时间戳毫秒得到日
     */
    public static int getDayOfMonth(long timestamp) {
        Calendar calendar = newCalendar();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据时间戳毫秒得到星期
     */
    public static int getDayOfWeek(long timestamp) {
        Calendar calendar = newCalendar();
        calendar.setTimeInMillis(timestamp);
        // Sunday gives 1 and Saturday gives 7.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 新建一个 SimpleDateFormat
     *
     * @param pattern 日期格式
     */
    public static SimpleDateFormat newFormatter(String pattern) {
        // A fresh formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return formatter;
    }

    /**
     * 新建一个 Calendar
     *
     * @return Calendar
     */
    public static Calendar newCalendar() {
        // Every Calendar-based method here relies on this zone to give consistent fields.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        return calendar;
    }

    /**
     * 根据时间戳（毫秒）获取日历
     */
    public static Calendar getCalendar(long timestamp) {
        // Fields are read in GMT+08:00, so getCalendar(0) reports hour 8.
        Calendar calendar = newCalendar();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }
}
