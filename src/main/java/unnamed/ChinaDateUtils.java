/*
 * Formats, parses and compares instants in a fixed GMT+08:00 offset with the Chinese locale. Every
 * public helper builds a fresh SimpleDateFormat through newChinaFormat or a fresh Calendar through
 * newChinaCalendar, so no formatter or calendar is shared between calls or threads. isToday ties
 * these together: it takes the current time from getServerTimeMillis, falling back to the device
 * clock, and compares calendar dates through isSameDay.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ChinaDateUtils {

    private static final TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+08:00");
    private static final Calendar defaultCalendar = newChinaCalendar();

    public static String formatMillis(long time, String pattern) {
        return newChinaFormat(pattern).format(new Date(time));
    }

    public static String formatDate(Date date, String pattern) {
        return newChinaFormat(pattern).format(date);
    }

    /**
     * The input is read as whole seconds, so "12" becomes 12000 ms. Any exception, such as a
     * non-numeric or null string or a bad pattern, returns the input string unchanged.
     */
    public static String formatUnixSeconds(String date, String pattern) {
        try {
            long time = Long.parseLong(date) * 1000;
            return newChinaFormat(pattern).format(new Date(time));
        } catch (Exception e) {
            return date;
        }
    }

    public static String formatDay(Date time) {
        return newChinaFormat("dd").format(time);
    }

    /**
     * DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the long
     * is formatted without wrapping it in a Date.
     */
    public static String formatMinute(long time) {
        return newChinaFormat("yyyy/MM/dd HH:mm").format(time);
    }

    public static int getDayOfMonth(long millis) {
        Calendar calendar = newChinaCalendar();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns Calendar's 1-based weekday, where SUNDAY is 1 and SATURDAY is 7.
     */
    public static int getDayOfWeek(long millis) {
        Calendar calendar = newChinaCalendar();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String formatMonth(Date time) {
        return newChinaFormat("MM").format(time);
    }

    public static String formatYear(long time) {
        return newChinaFormat("yyyy").format(time);
    }

    public static String formatMillisWithMs(long time) {
        return newChinaFormat("yyyy-MM-dd HH:mm:ss:SSS").format(time);
    }

    /**
     * A fixed "GMT+08:00" offset has no daylight-saving changes, so each day is always 24 hours.
     */
    public static Calendar newChinaCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return calendar;
    }

    public static Calendar calendarFromMillis(long millis) {
        Calendar calendar = newChinaCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static SimpleDateFormat newChinaFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format;
    }

    /**
     * Calendar.MONTH is zero-based: January gives 0 and December gives 11.
     */
    public static int getMonth(long millis) {
        Calendar calendar = newChinaCalendar();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH);
    }

    public static String formatHourMinute(Date date) {
        return newChinaFormat("HH:mm").format(date);
    }

    /**
     * Any exception from the server-time source falls back to the local device clock.
     */
    public static long getServerTimeMillis() {
        try {
            return com.sankuai.ng.common.time.TimeManager2.getInstance().getCurrentTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Dates are compared by year, month and day in GMT+08:00, not by elapsed time. Thus 23:59 and
     * 00:01 the next day in that offset are different days, even though they are two minutes
     * apart. The && chain stops at the first field that differs.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = newChinaCalendar();
        cal1.setTime(date1);
        Calendar cal2 = newChinaCalendar();
        cal2.setTime(date2);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = sameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDay = sameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return sameDay;
    }

    /**
     * The string is read as a GMT+08:00 wall-clock time. ParseException is thrown when the start
     * of the string does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) throws ParseException {
        return newChinaFormat(pattern).parse(date);
    }

    public static boolean isToday(long time) {
        Date today = new Date(getServerTimeMillis());
        Date date = new Date(time);
        return isSameDay(date, today);
    }

}
