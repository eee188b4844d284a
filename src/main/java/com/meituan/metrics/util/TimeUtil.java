package com.meituan.metrics.util;

import android.os.Process;
import android.os.SystemClock;

import com.meituan.android.time.SntpClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock helpers of the metrics code: wall-clock and elapsed time, the start of the day, dates as
 * text.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Returns the wall-clock time in milliseconds.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the network-corrected (SNTP) wall-clock time in milliseconds.
     */
    public static long currentTimeMillisSNTP() {
        return SntpClock.currentTimeMillis();
    }

    /**
     * Returns the milliseconds since boot.
     */
    public static long elapsedTimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns the milliseconds since this process started.
     */
    public static long processStartElapsedTimeMillis() {
        return SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
    }

    /**
     * Returns the wall-clock time of today's midnight (local time) in milliseconds.
     */
    public static long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns today's date as yyyyMMdd.
     */
    public static String currentSysDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Returns the time as yyyy-MM-dd HH:mm:ss.SSS.
     */
    public static String formatTimeStamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
