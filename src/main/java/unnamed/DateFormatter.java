/*
 * Wraps one SimpleDateFormat and serializes calls to format, because SimpleDateFormat keeps
 * mutable state between calls.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    private SimpleDateFormat formatter = null;

    public DateFormatter(String simpleFormat) {
        formatter = new SimpleDateFormat(simpleFormat);
    }

    public synchronized String format(Date date) {
        return formatter.format(date);
    }
}
