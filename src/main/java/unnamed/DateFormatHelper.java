package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates and times for display in debug screens.
 */
public final class DateFormatHelper {
    private DateFormatHelper() {
    }

    /**
     * Formats the current time with the given format.
     */
    public static String formatCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Formats a millisecond timestamp as yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}
