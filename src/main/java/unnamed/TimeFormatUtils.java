package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Converts between time stamps in milliseconds and date text of a given format.
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /** Parses {@code time} with {@code format}; returns -1 when the text does not fit the format. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Formats the time stamp {@code millis} with {@code format}. */
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** Formats the current time with {@code format}. */
    public static String getNowString(DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }
}
