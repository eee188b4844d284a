/*
 * Formats a millisecond duration as mm:ss, or as h:mm:ss once it reaches an hour, using the
 * default locale's digits.
 */
package unnamed;

import java.util.Formatter;
import java.util.Locale;

/**
 * 时间格式处理。
 */
public class TimeFormatter {
    public static String formatDuration(long milliSecond) {
        // 时间范围异常时，直接返回00:00
        if (milliSecond <= 0 || milliSecond >= 86400000L)
            return "00:00";

        // Example: 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05". 65000 ms
        // gives "01:05". Sub-second remainders are truncated, so 999 ms yields "00:00".
        long second = milliSecond / 1000;
        long seconds = second % 60;
        long minutes = (second / 60) % 60;
        long hours = second / 3600;
        final StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
