package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public final class TimeZoneConverter {
    @NotNull
    public static final TimeZoneConverter INSTANCE = new TimeZoneConverter();
    @NotNull
    private static final TimeZone shanghaiZone;
    @NotNull
    private static final TimeZone defaultZone;

    static {
        // Both zones are captured once, at class load. A later change to the JVM default zone does
        // not affect defaultZone.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        shanghaiZone = timeZone;
        TimeZone zone = TimeZone.getDefault();
        defaultZone = zone;
    }


    /**
     * Maps the calendar day of baseTime in currentZone to the start (timeBase true) or the end
     * (timeBase false) of the same calendar day in goalZone.
     */
    public final long convertTime(long baseTime, boolean timeBase, @NotNull TimeZone currentZone, @NotNull TimeZone goalZone) {
        // Non-positive times and identical zones skip conversion and return baseTime as is.
        if (baseTime <= 0L || currentZone.equals(goalZone)) {
            return baseTime;
        } else {
            Calendar fromCalendar = Calendar.getInstance(currentZone);
            fromCalendar.setTimeInMillis(baseTime);
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, read in currentZone.
            int year = fromCalendar.get(1);
            int month = fromCalendar.get(2);
            int day = fromCalendar.get(5);
            Calendar toCalendar = Calendar.getInstance(goalZone);
            // set(year, month, day) keeps the current time of day from getInstance. The branches
            // below overwrite it.
            toCalendar.set(year, month, day);
            if (timeBase) {
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For example,
                // with a UTC default zone, an instant at 20:00 UTC falls on day D.
                // toShanghaiTime(…, true) returns 00:00 of day D in Shanghai, which is 16:00 UTC
                // on day D−1.
                toCalendar.set(11, 0);
                toCalendar.set(12, 0);
                toCalendar.set(13, 0);
                toCalendar.set(14, 0);
            } else {
                // The end of day is 23:59:59.999, the last millisecond before the next day starts.
                toCalendar.set(11, 23);
                toCalendar.set(12, 59);
                toCalendar.set(13, 59);
                toCalendar.set(14, 999);
            }

            return toCalendar.getTimeInMillis();
        }
    }

    public final long fromShanghaiTime(long baseTime, boolean timeBase) {
        return convertTime(baseTime, timeBase, shanghaiZone, defaultZone);
    }

    public final long toShanghaiTime(long baseTime, boolean timeBase) {
        return convertTime(baseTime, timeBase, defaultZone, shanghaiZone);
    }

    private TimeZoneConverter() {
    }
}
