/*
 * Tells whether two epoch-millisecond timestamps fall on the same day by comparing whole 86400000
 * ms day counts, which puts the day boundary at midnight UTC rather than local midnight.
 */
package unnamed;

public class DayUtils {
    public static boolean isSameDay(long now, long aDayBefore) {
        // Example: 86399999 and 86400000 give day counts 0 and 1, so they are different days
        // though only 1 ms apart.
        long nowDays = now / 86400000L;
        long aDayBeforeDays = aDayBefore / 86400000L;
        return nowDays == aDayBeforeDays;
    }

    public static boolean isSameDayAsNow(long timeMills) {
        return isSameDay(timeMills, System.currentTimeMillis());
    }
}
