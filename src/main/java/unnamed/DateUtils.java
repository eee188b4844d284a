/*
 * Converts between Date objects, epoch milliseconds and strings. It uses either a DateFormat the
 * caller supplies or a per-thread default format with the pattern yyyy-MM-dd HH:mm:ss in the
 * default locale.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /**
     * SimpleDateFormat keeps mutable state while it parses and formats, so each thread gets its
     * own instance instead of sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> FORMAT_HOLDER = new ThreadLocal<>();

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static Date toDate(long value) {
        return new Date(value);
    }

    /**
     * Returns null when the text cannot be parsed, after printing the stack trace.
     */
    public static Date parseDate(String dateStr, @NonNull DateFormat format) {
        try {
            return format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long parseMillis(String dateStr) {
        return parseMillis(dateStr, getThreadLocalFormat());
    }

    /**
     * Returns -1 when the text cannot be parsed, so callers must check for that value before using
     * the result as a time.
     */
    public static long parseMillis(String dateStr, @NonNull DateFormat format) {
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String formatDate(Date date, @NonNull DateFormat format) {
        return format.format(date);
    }

    public static String formatMillis(long milliseconds) {
        return formatMillis(milliseconds, getThreadLocalFormat());
    }

    public static String formatMillis(long milliseconds, @NonNull DateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static String nowString(@NonNull DateFormat format) {
        return formatMillis(System.currentTimeMillis(), format);
    }

    /**
     * Creates the format lazily on a thread's first call and reuses it after that; it keeps the
     * default time zone in force at the moment it was created.
     */
    private static SimpleDateFormat getThreadLocalFormat() {
        SimpleDateFormat format = FORMAT_HOLDER.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            FORMAT_HOLDER.set(format);
        }
        return format;
    }
}
