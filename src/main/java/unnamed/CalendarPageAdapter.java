/*
 * Builds the option lists for a date wheel picker limited to the range between two instants given
 * in epoch milliseconds. Years span both ends inclusively. Months, days and hours are full ranges
 * except in the boundary year, month or day, where they are cut to the start or end values. With
 * week mode on, the column after the year lists Monday-to-Sunday weeks instead of months. Each
 * list tags its items with a fixed number: 0 years, 1 months, 2 days, 3 hours, 4 weeks.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

public class CalendarPageAdapter extends ColumnTypeBase<WheelItem> {
    //起始的日期
    private Calendar startCalendar;
    private Calendar endCalendar;
    private int columnCount;
    private boolean enabled;
    //是否为按周模式
    private boolean weekMode;

    public CalendarPageAdapter(long from, long to, int columnCount) {
        if (from > to) {
            // Only the instants are compared, so equal instants give a one-item range in every
            // column.
            throw new IllegalArgumentException("from year should less than or equal to to year");
        }
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(from);

        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(to);
        this.columnCount = columnCount;
    }

    /**
     * Weeks start on Monday, and a single day is enough to make the week holding 1 January week 1.
     * All week numbers below rely on these settings.
     */
    private void setWeekDefaults(Calendar week) {
        week.setFirstDayOfWeek(Calendar.MONDAY); // 把周一设置为一周的第一天
        week.setMinimalDaysInFirstWeek(1);
    }

    private int daysInMonth(WheelItem year, WheelItem month) {
        // Month values here run from 1 to 12, unlike the zero-based Calendar.MONTH.
        switch (month.getValue()) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeapYear(year.getValue()) ? 29 : 28;
            default:
                return 30;
        }
    }

    @Override
    public ArrayList<WheelItem> getYearItems() {
        int from = startCalendar.get(Calendar.YEAR);
        int to = endCalendar.get(Calendar.YEAR);
        final ArrayList<WheelItem> list = new ArrayList<>();
        while (from <= to) {
            // The range is inclusive, so identical start and end years give one item.
            WheelItem item = new WheelItem(from++, 0, enabled);
            list.add(item);
        }
        return list;
    }

    @Override
    public ArrayList<WheelItem> getHourItems(WheelItem year, WheelItem month, WheelItem day) {
        int startHour = 0;
        int endHour = 23;
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the day is compared at its midnight rather than at
        // the current time of day. The month is shifted to Calendar's zero base.
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
        // A day starting before the start instant has its first hour raised to the start's hour;
        // the end day has its last hour lowered to the end's hour.
        if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
            startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        }
        if (year.getValue() == endCalendar.get(Calendar.YEAR)
                && month.getValue() - 1 == endCalendar.get(Calendar.MONTH)
                && day.getValue() == endCalendar.get(Calendar.DAY_OF_MONTH)) {
            endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        }
        final ArrayList<WheelItem> list = new ArrayList<>();
        while (startHour <= endHour) {
            WheelItem item = new WheelItem(startHour++, 3, enabled);
            list.add(item);
        }
        return list;
    }

    @Override
    public ArrayList<WheelItem> getWeekItems(WheelItem year) {
        ArrayList<WheelItem> weeks = new ArrayList<>();
        if (weekMode) {
            int start = 1;
            Calendar startCalendarTmp = (Calendar) startCalendar.clone();
            Calendar endCalendarTmp = (Calendar) endCalendar.clone();

            setWeekDefaults(startCalendarTmp);
            setWeekDefaults(endCalendarTmp);

            if (year.getValue() == startCalendarTmp.get(Calendar.YEAR)) {
                start = startCalendarTmp.get(Calendar.WEEK_OF_YEAR);
            }
            // The end week comes from the end instant only when viewing the end year. For any
            // other year it is replaced by that year's last week number.
            int end = endCalendarTmp.get(Calendar.WEEK_OF_YEAR);
            if (year.getValue() != endCalendarTmp.get(Calendar.YEAR)) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year.getValue());
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                setWeekDefaults(calendar);
                end = calendar.get(Calendar.WEEK_OF_YEAR);
                int i = 1;
                // Because week 1 may hold a single day, 31 December can already read as week 1 of
                // the next year. For example, when it falls on a Tuesday, the Monday-start week
                // holding it also holds 1 January. The loop then steps back to the Sunday before,
                // which reads as the year's last week; at most six steps are taken.
                while (i < 7 && end == 1) {
                    calendar.add(Calendar.DATE, -1);
                    end = calendar.get(Calendar.WEEK_OF_YEAR);
                    i++;
                }
            }
            Calendar calendar = Calendar.getInstance();
            for (int i = start; i <= end; i++) {
                // Each week is rebuilt from year, week number and weekday. Sunday is the last day
                // of a Monday-first week, so the label spans one full week followed by the week
                // number.
                calendar.clear();
                setWeekDefaults(calendar);
                calendar.set(Calendar.YEAR, year.getValue());
                calendar.set(Calendar.WEEK_OF_YEAR, i);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                Date mondayMonth = calendar.getTime();
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                Date sundayMonth = calendar.getTime();
                SimpleDateFormat format = new SimpleDateFormat("MM/dd");
                String name = format.format(mondayMonth) + "-" + format.format(sundayMonth) + " "
                        + i + "周";
                WheelItem week = new WheelItem(i, 4, name);
                weeks.add(week);
            }
        } else {
            // Without week mode this column lists months 1 to 12, trimmed in the boundary years. A
            // start in March begins at 3 because Calendar.MONTH counts from 0.
            int from = 1;
            int to = 12;
            if (year.getValue() == startCalendar.get(Calendar.YEAR)) {
                from = startCalendar.get(Calendar.MONTH) + 1;
            }
            if (year.getValue() == endCalendar.get(Calendar.YEAR)) {
                to = endCalendar.get(Calendar.MONTH) + 1;
            }
            while (from <= to) {
                weeks.add(new WheelItem(from++, 1, enabled));
            }
        }
        return weeks;
    }


    @Override
    public ArrayList<WheelItem> getDayItems(final WheelItem year, final WheelItem month) {
        final ArrayList<WheelItem> days = new ArrayList<>();
        int from = 1;
        int to = daysInMonth(year, month);
        // Days are trimmed only when both year and month match a boundary. For example, a start on
        // the 15th, viewed in that month, yields 15 up to the month's length.
        if (year.getValue() == startCalendar.get(Calendar.YEAR)) {
            if (startCalendar.get(Calendar.MONTH) == month.getValue() - 1) {
                from = startCalendar.get(Calendar.DAY_OF_MONTH);
            }
        }
        if (year.getValue() == endCalendar.get(Calendar.YEAR)) {
            if (endCalendar.get(Calendar.MONTH) == month.getValue() - 1) {
                to = endCalendar.get(Calendar.DAY_OF_MONTH);
            }
        }
        while (from <= to) {
            days.add(new WheelItem(from++, 2, enabled));
        }
        return days;
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is leap (divisible by 400), and 1900 is not (divisible by 100
        // only).
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
    }

}
