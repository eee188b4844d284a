/*
 * Supplies the cascading columns of a date picker bounded by two instants: getAll lists the years,
 * getRelated the months or, in week mode, the Monday-to-Sunday weeks of a chosen year,
 * getRelatedPair the days of a chosen year and month, and getRelatedTriple the hours of a chosen
 * day. Each column spans its full range except in the boundary year, month or day, where it is cut
 * to the start or end field. setWeekMode has to be called before getRelated for weeks to appear.
 */
package com.sankuai.ngboss.ui.wheel.dataAdapter;

import com.sankuai.ngboss.ui.wheel.bean.CalendarValue;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends EmptyWheelSource<CalendarValue> {
    
    //起始时间
    private Calendar startCalendar;
    //结束时间
    private Calendar endCalendar;
    //时间单位
    private int unitType;

    /**
     * When true, getRelated returns week entries (unit 4) instead of months.
     */
    private boolean weekMode; // 是否需要周数据
    
    /* 是否使用YY格式，默认为false*/
    private boolean shortYear;
    

    /**
     * Both bounds are epoch milliseconds read in the default time zone; equal bounds are allowed
     * and give a single year.
     */
    public CalendarAdapter(long from, long to, int unitType) {
        if (from > to) {
            throw new IllegalArgumentException("from year should less than or equal to to year");
        }

        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(from);

        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(to);

        this.unitType = unitType;
    }
    
    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
    }

    /**
     * Years from the start year to the end year inclusive, e.g. bounds in 2022 and 2024 give 2022,
     * 2023, 2024.
     */
    @Override
    public ArrayList<CalendarValue> getAll() {
        final int start = startCalendar.get(Calendar.YEAR);
        final int end = endCalendar.get(Calendar.YEAR);

        ArrayList<CalendarValue> list = new ArrayList<CalendarValue>();
        for (int i = start; i <= end; ++i) {
            list.add(new CalendarValue(i, 0, shortYear));
        }
        return list;
    }

    @Override
    public ArrayList<CalendarValue> getRelated(CalendarValue value) {
        ArrayList<CalendarValue> list = new ArrayList<CalendarValue>();
        
        int start = 1;
        int end = 12;

        if (weekMode) {
            // Clones let configureCalendar change week rules without touching the fields, which
            // the month, day and hour columns still read.
            Calendar startCalendar = (Calendar) this.startCalendar.clone();
            Calendar endCalendar = (Calendar) this.endCalendar.clone();

            configureCalendar(startCalendar);

            configureCalendar(endCalendar);
            
            // Only the boundary years are trimmed; any other year starts at week 1.
            if (value.getValue() == startCalendar.get(Calendar.YEAR)) {
                start = startCalendar.get(Calendar.WEEK_OF_YEAR);
            }

            if (value.getValue() == endCalendar.get(Calendar.YEAR)) {
                end = endCalendar.get(Calendar.WEEK_OF_YEAR);
            } else {
                // Starts from the current time and overwrites year, month and day to reach 31
                // December of the chosen year.
                Calendar lastDay = Calendar.getInstance();
                lastDay.set(Calendar.YEAR, value.getValue());
                lastDay.set(Calendar.MONTH, 11);
                lastDay.set(Calendar.DAY_OF_MONTH, 31);

                configureCalendar(lastDay);

                // With Monday-first weeks and 1 January always in week 1, a 31 December on Monday
                // to Saturday lands in next year's week 1; e.g. on a Tuesday the loop below steps
                // back to Sunday the 29th, taking at most six steps.
                end = lastDay.get(Calendar.WEEK_OF_YEAR);

                // 年末几天可能已算作下一年的第1周，向前回退到本年最后一周
                for (int day = 1; day < 7; day++) {
                    if (end != 1) break;
                    lastDay.add(Calendar.DATE, -1);
                    end = lastDay.get(Calendar.WEEK_OF_YEAR);
                }
            }

            Calendar calendar = Calendar.getInstance();
            for(int week = start; week <= end; week++) {
                // Clearing before each week drops leftover fields so only year, week of year and
                // day of week decide the date.
                calendar.clear();

                configureCalendar(calendar);

                calendar.set(Calendar.YEAR, value.getValue());
                calendar.set(Calendar.WEEK_OF_YEAR, week);

                // Monday and Sunday of the same week, since weeks start on Monday; week 1 can
                // begin in the previous December, e.g. week 1 of 2025 reads "12/30-01/05 1周".
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                Date startDate = calendar.getTime();
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                Date endDate = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
                String dateRange = sdf.format(startDate) + "-";
                dateRange += sdf.format(endDate);

                String text = dateRange + " " + week + "周";

                // The week number is the value, so selection and equality match on week number
                // alone.
                list.add(new CalendarValue(week, 4, text));
            }
            return list;
        }

        // Calendar.MONTH counts from 0, hence the +1; e.g. a start in March 2023 makes year 2023
        // list months 3 to 12.
        if (value.getValue() == startCalendar.get(Calendar.YEAR)) {
            start = startCalendar.get(Calendar.MONTH) + 1;
        }
        if (value.getValue() == endCalendar.get(Calendar.YEAR)) {
            end = endCalendar.get(Calendar.MONTH) + 1;
        }

        for(int i = start; i <= end; ++i) {
            list.add(new CalendarValue(i, 1, shortYear));
        }
        return list;
    }

    /**
     * Monday first with a one-day minimum puts 1 January in week 1 every year, which the year-end
     * step-back above relies on.
     */
    private void configureCalendar(Calendar calendar) {
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
    }

    @Override
    public ArrayList<CalendarValue> getRelatedPair(CalendarValue value, CalendarValue value2) {

        ArrayList<CalendarValue> list = new ArrayList<CalendarValue>();

        int start = 1;
        // value is the year and value2 the 1-based month; days run from 1 to the month length, cut
        // to the start or end day only inside a boundary month.
        int end = daysInMonth(value, value2);

        if (value.getValue() == startCalendar.get(Calendar.YEAR)
                && startCalendar.get(Calendar.MONTH) == value2.getValue() - 1) {
            start = startCalendar.get(Calendar.DAY_OF_MONTH);
        }
        if (value.getValue() == endCalendar.get(Calendar.YEAR)
                && endCalendar.get(Calendar.MONTH) == value2.getValue() - 1) {
            end = endCalendar.get(Calendar.DAY_OF_MONTH);
        }

        for(int i = start; i <= end; ++i) {
            list.add(new CalendarValue(i, 2, shortYear));
        }

        return list;
    }


    /**
     * 返回当前月份的天数
     * @param year 年份
     * @param month 月份
     * @return 天数
     */
    private int daysInMonth(CalendarValue year, CalendarValue month) {
        // Any number outside 1 to 12 falls into the 30-day default.
        final int monthInt = month.getValue();
        int day = 30;
        switch (monthInt) {
            case 2:
                day = isLeapYear(year.getValue()) ? 29 : 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            default:
        }
        return day;
    }

    @Override
    public ArrayList<CalendarValue> getRelatedTriple(CalendarValue year, CalendarValue month, CalendarValue day) {
        int start = 0;
        int end = 23;

        Calendar calendar = Calendar.getInstance();
        // clear then set yields midnight of the chosen day in the default time zone, so the
        // comparison below works on whole days.
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());

        // On the start day midnight precedes the start instant, e.g. a start at 09:30 lists hours
        // 9 to 23.
        if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
            start = startCalendar.get(Calendar.HOUR_OF_DAY);
        }

        // Only on the end day are hours cut, to 0 through the end hour.
        if (year.getValue() == endCalendar.get(Calendar.YEAR)
                && month.getValue() - 1 == endCalendar.get(Calendar.MONTH)
                && day.getValue() == endCalendar.get(Calendar.DAY_OF_MONTH)) {
            end = endCalendar.get(Calendar.HOUR_OF_DAY);
        }

        ArrayList<CalendarValue> list = new ArrayList<>();
        for(int i = start; i <= end; ++i) {
            list.add(new CalendarValue(i, 3, shortYear));
        }

        return list;
    }

    /**
     * Gregorian rule: 2000 is a leap year, 1900 is not.
     */
    private boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0
                || year % 400 == 0;
    }

    @Override
    public int size() {
        // Reports the unit type from the constructor or setUnitType, not the number of items.
        return unitType;
    }
    
}
