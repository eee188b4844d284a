/*
 * Static time helpers; nowMillis returns wall-clock epoch milliseconds from
 * System.currentTimeMillis.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class TimeUtils {

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_CACHE = new ThreadLocal<>();

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

}
