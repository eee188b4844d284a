/*
 * Turns a millisecond timestamp into a short label relative to the device's current time and
 * default time zone. Today gives the time of day, yesterday gives a fixed word, an earlier day
 * this year gives month-day, and anything older gives the full date.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class DateLabelFormatter {

    @NotNull
    public static final DateLabelFormatter INSTANCE = new DateLabelFormatter();

    private DateLabelFormatter() {
    }

    private final boolean isToday(Calendar calendar) {
        Calendar calendarInstance = Calendar.getInstance();
        calendarInstance.setTimeInMillis(System.currentTimeMillis());
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the time of day is
        // ignored.
        return calendar.get(1) == calendarInstance.get(1) && calendar.get(2) == calendarInstance.get(2) && calendar.get(5) == calendarInstance.get(5);
    }

    private final boolean isYesterday(Calendar date) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting a day through add rolls the month and year, so on January 1 this matches
        // December 31 of the prior year.
        calendar.add(5, -1);
        return date.get(1) == calendar.get(1) && date.get(2) == calendar.get(2) && date.get(5) == calendar.get(5);
    }

    private final boolean isThisYear(Calendar calendar) {
        return calendar.get(1) == Calendar.getInstance().get(1);
    }

    @NotNull
    public final String formatDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        if (isToday(calendar)) {
            simpleDateFormat.applyPattern("HH:mm");
        } else if (isYesterday(calendar)) {
            return "\u6628\u5929";
        } else {
            if (isThisYear(calendar)) {
                // For example, March 7 this year gives "03-07", while March 7, 2019 gives
                // "2019-03-07".
                simpleDateFormat.applyPattern("MM-dd");
            } else {
                simpleDateFormat.applyPattern("yyyy-MM-dd");
            }
        }
        String str = simpleDateFormat.format(new Date(date));
        return str;
    }
}
