/*
 * Formats epoch milliseconds as date text in the default time zone, using the China locale and
 * "yyyy-MM-dd" unless another pattern is passed.
 */
package com.tencent.msepay.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    public static String formatDate(long time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static String formatDate(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
