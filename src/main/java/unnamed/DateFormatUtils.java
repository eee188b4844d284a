package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Date helpers for list queries that re-send a shown date in the server's format.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /**
     * Parses text with the given format; null when the text is null or does not fit it.
     */
    public static Date parse(String text, DateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats the date with the given format; null for a null date.
     */
    public static String format(Date date, DateFormat format) {
        return date == null ? null : format.format(date);
    }
}
