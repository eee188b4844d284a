/*
 * Supplies a year, month and day wheel: getAll lists the years from start to end inclusive,
 * getRelated the twelve months for any year, and getRelatedPair the days of the chosen year and
 * month via daysInMonth. Every item is built without the short-year format.
 */
package com.sankuai.ngboss.ui.wheel.dataAdapter;

import com.sankuai.ngboss.ui.wheel.bean.DateValue;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;

import java.util.ArrayList;

public class DateValueAdapter extends EmptyWheelSource<DateValue> {
    /**
     * 起始年
     */
    private final int start;
    /**
     * 结束年
     */
    private final int end;
    
    /**
     * 时间单位
     */
    private int unit;

    /**
     * start greater than end is not rejected; getAll then returns an empty list.
     */
    public DateValueAdapter(int start, int end, int unit) {
        this.start = start;
        this.end = end;
        this.unit = unit;
    }

    @Override
    public ArrayList<DateValue> getAll() {
        ArrayList<DateValue> list = new ArrayList<>();
        for (int i = start; i <= end; ++i) {
            list.add(new DateValue(i, 0, false));
        }
        return list;
    }

    @Override
    public ArrayList<DateValue> getRelated(DateValue datum) {
        ArrayList<DateValue> list = new ArrayList<>();
        for (int i = 1; i <= 12; ++i) {
            list.add(new DateValue(i, 1, false));
        }
        return list;
    }

    @Override
    public ArrayList<DateValue> getRelatedPair(DateValue year, DateValue month) {
        ArrayList<DateValue> list = new ArrayList<>();
        // Length depends on the year only in February, e.g. February 2024 gives 29 entries and
        // February 2023 gives 28.
        final int days = daysInMonth(year, month);
        for (int i = 1; i <= days; ++i) {
            list.add(new DateValue(i, 2, false));
        }
        return list;
    }

    /**
     * 返回当前月份的天数
     * @param year 年
     * @param month 月
     * @return 天数
     */
    public static int daysInMonth(DateValue year, DateValue month) {
        // Any month outside 1 to 12 gets the 30-day default.
        final int monthNumber = month.getValue();
        int days = 30;
        switch (monthNumber) {
            case 2:
                days = isLeapYear(year.getValue()) ? 29 : 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            default:
        }
        return days;
    }
    
    /**
     * Divisible by 4 but not by 100, or by 400: 2000 is leap, 1900 is not.
     */
    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0
                || year % 400 == 0;
    }

    @Override
    public int size() {
        // Returns the unit passed to the constructor rather than a count of items.
        return unit;
    }


}
