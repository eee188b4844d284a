/*
 * Formats epoch milliseconds as local date-time text to the millisecond, using a new formatter on
 * each call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter2 {
    public static String formatDate(long time) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");
        return simpledateformat.format(new Date(time));
    }
}
