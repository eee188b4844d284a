/*
 * Static helpers that build Calendar instances: the current time, a given epoch instant, a
 * calendar fixed to a UTC+8 offset, and fixed lower and upper date bounds.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarUtils {


  /** A calendar set to the current time in the device's zone. */
  public static Calendar now() {
    return Calendar.getInstance();
  }

  /** A calendar set to the given epoch milliseconds in the device's zone. */
  public static Calendar fromMillis(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    return calendar;
  }

  //获取中国标准的日历
  public static Calendar getChinaCalendar() {
    // The zone is set to a fixed GMT+08:00 offset rather than a region ID, so the offset never
    // changes for daylight saving.
    Calendar date = Calendar.getInstance(Locale.CHINA);
    date.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    return date;
  }

  //1902 年1 月1 日
  public static Calendar getMinDate() {
    // Starts from the current time in the device's zone and overwrites every field down to the
    // millisecond, so nothing from the present time carries over.
    Calendar minDate = Calendar.getInstance();
    minDate.set(Calendar.YEAR, 1902);
    minDate.set(Calendar.MONTH, Calendar.JANUARY);
    minDate.set(Calendar.DAY_OF_MONTH, 1);
    minDate.set(Calendar.HOUR_OF_DAY, 0);
    minDate.set(Calendar.MINUTE, 0);
    minDate.set(Calendar.SECOND, 0);
    minDate.set(Calendar.MILLISECOND, 0);
    return minDate;
  }

  //2099年12月31日
  public static Calendar getMaxDate() {
    // Every field down to MILLISECOND is set to its largest value, which makes this the last
    // millisecond of that day in the device's zone.
    Calendar maxDate = Calendar.getInstance();
    maxDate.set(Calendar.YEAR, 2099);
    maxDate.set(Calendar.MONTH, Calendar.DECEMBER);
    maxDate.set(Calendar.DAY_OF_MONTH, 31);
    maxDate.set(Calendar.HOUR_OF_DAY, 23);
    maxDate.set(Calendar.MINUTE, 59);
    maxDate.set(Calendar.SECOND, 59);
    maxDate.set(Calendar.MILLISECOND, 999);
    return maxDate;
  }

}
