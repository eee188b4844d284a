/*
 * Turns byte counts into short readable strings using binary units of 1024. It picks the largest
 * unit the value reaches and formats the scaled number with a two-decimal pattern.
 */
package com.sankuai.hardware.filepicker;

import java.util.Locale;

public class FileSizeUtils {

    /**
     * 1024 * 1024 * 1024 is 2^30 and still fits in an int, so the product does not overflow before
     * widening to long.
     */
    private static final long GIGA_BYTE = 1024 * 1024 * 1024;
    private static final long MENGA_BYTE = 1024 * 1024;
    private static final long KILO_BYTE = 1024;

    /**
     * 340 MiB, that is 340 * 1048576 = 356515840 bytes.
     */
    public static long threshold = 340 * MENGA_BYTE;

    public static String formatMegabytes(long size, String format) {
        return String.format(Locale.getDefault(), format, size / (1.0 * MENGA_BYTE));
    }

    public static String formatGigabytes(long size, String format) {
        return String.format(Locale.getDefault(), format, size / (1.0 * GIGA_BYTE));
    }

    public static String formatKilobytes(long size, String format) {
        return String.format(Locale.getDefault(), format, size / (1.0 * KILO_BYTE));
    }

    /**
     * The unit is chosen by the first threshold reached. For example, 1536 bytes is at least 1024
     * but below 1048576, so it is divided by 1024 and printed as "1.50 KB" in a locale using dot
     * decimals. Values below 1024 skip the format and suffix, so 500 gives "500 B".
     */
    public static String formatWithSuffix(long size, String format, String suffix) {
        if (size >= GIGA_BYTE) {
            return formatGigabytes(size, format + " G" + suffix);
        } else if (size >= MENGA_BYTE) {
            return formatMegabytes(size, format + " M" + suffix);
        } else if (size >= KILO_BYTE) {
            return formatKilobytes(size, format + " K" + suffix);
        } else {
            return size + " B";
        }
    }

    public static String formatSize(long size) {
        return formatWithSuffix(size, "%.2f", "B");
    }
}
