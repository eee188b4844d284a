/*
 * Holds fixed date and time format patterns and computes the start of the day at a UTC+8 offset.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateUtil {
    private static final DateFormat DATE_FORMAT_MONTH_DAY;
    private static final DateFormat DATE_FORMAT_SHORT_YEAR_DATE;

    private static final DateFormat TIME_FORMAT_HOUR_MINUTE;
    private static final DateFormat DATE_FORMAT_MONTH_DAY_TIME;
    private static final DateFormat DATE_FORMAT_SHORT_YEAR_TIME;
    private static long lastTime;

    static {

        DATE_FORMAT_MONTH_DAY = new SimpleDateFormat("MM-dd");
        DATE_FORMAT_SHORT_YEAR_DATE = new SimpleDateFormat("yy-MM-dd");
        TIME_FORMAT_HOUR_MINUTE = new SimpleDateFormat("HH:mm");
        DATE_FORMAT_MONTH_DAY_TIME = new SimpleDateFormat("MM-dd HH:mm");
        DATE_FORMAT_SHORT_YEAR_TIME = new SimpleDateFormat("yy-MM-dd HH:mm");
        DateUtil.lastTime = 0L;
    }

    public static long getDayStart(final long n) {
        // Shifts n forward 8 hours, floors to a multiple of 86,400,000 ms, then shifts back.
        // Example: n = 0 gives n2 = 28,800,000, which floors to 0, so the result is -28,800,000.
        long n2 = n + 28800000L;
        return n2 - n2 % 86400000L - 28800000L;
    }

}
