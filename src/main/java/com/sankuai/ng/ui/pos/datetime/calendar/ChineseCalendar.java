package com.sankuai.ng.ui.pos.datetime.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 公历日历，另外按三个字段读写中国农历日期：
 * 801 农历年（按其开始的公历年编号，如 2024）、802 农历月（1~12，闰月为负数，如 -4 为闰四月）、803 农历日（1~30）。
 * 农历换算用平台的 android.icu.util.ChineseCalendar（API 24 起）。
 */
public class ChineseCalendar extends GregorianCalendar {

    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;

    /**
     * ICU's EXTENDED_YEAR counts from 2637 BC, so extended year 4661 is the lunar year that begins
     * in 2024.
     */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public ChineseCalendar() {
        super();
    }

    public ChineseCalendar(Date date) {
        super();
        setTime(date);
    }

    public ChineseCalendar(Calendar calendar) {
        super(calendar.getTimeZone());
        setTimeInMillis(calendar.getTimeInMillis());
    }

    @Override
    public int get(int field) {
        switch (field) {
            case CHINESE_YEAR:
                return toLunar().get(android.icu.util.Calendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
            case CHINESE_MONTH: {
                android.icu.util.ChineseCalendar lunar = toLunar();
                int month = lunar.get(android.icu.util.Calendar.MONTH) + 1;
                return lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? -month : month;
            }
            case CHINESE_DATE:
                return toLunar().get(android.icu.util.Calendar.DAY_OF_MONTH);
            default:
                return super.get(field);
        }
    }

    /**
     * A lunar field keeps the other two lunar fields and the time of day. The day is kept inside
     * the target month (30 in a 29-day month becomes 29), and a leap month that the target year
     * lacks becomes the ordinary month of that number.
     */
    @Override
    public void set(int field, int value) {
        if (field != CHINESE_YEAR && field != CHINESE_MONTH && field != CHINESE_DATE) {
            super.set(field, value);
            return;
        }
        int year = get(CHINESE_YEAR);
        int month = get(CHINESE_MONTH);
        int day = get(CHINESE_DATE);
        if (field == CHINESE_YEAR) {
            year = value;
        } else if (field == CHINESE_MONTH) {
            month = value;
        } else {
            day = value;
        }
        if (month < 0 && getLeapMonth(year) != -month) {
            month = -month;
        }
        android.icu.util.ChineseCalendar lunar = toLunar();
        lunar.set(android.icu.util.Calendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        lunar.set(android.icu.util.Calendar.MONTH, Math.abs(month) - 1);
        lunar.set(android.icu.util.ChineseCalendar.IS_LEAP_MONTH, month < 0 ? 1 : 0);
        lunar.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        int maxDay = lunar.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH);
        lunar.set(android.icu.util.Calendar.DAY_OF_MONTH, Math.max(1, Math.min(day, maxDay)));
        setTimeInMillis(lunar.getTimeInMillis());
    }

    /**
     * Adding lunar days is adding days.
     */
    @Override
    public void add(int field, int amount) {
        if (field == CHINESE_DATE) {
            super.add(Calendar.DATE, amount);
        } else {
            super.add(field, amount);
        }
    }

    /**
     * 农历月、日的中文名称，如“闰四月”、“腊月”、“初一”、“廿三”；其他字段返回数字。
     */
    public String getChinese(int field) {
        if (field == CHINESE_MONTH) {
            int month = get(CHINESE_MONTH);
            return (month < 0 ? "闰" : "") + MONTH_NAMES[Math.abs(month) - 1] + "月";
        }
        if (field == CHINESE_DATE) {
            int day = get(CHINESE_DATE);
            if (day == 10) {
                return "初十";
            }
            if (day == 20) {
                return "二十";
            }
            if (day == 30) {
                return "三十";
            }
            return DAY_TENS[day / 10] + DIGITS[day % 10];
        }
        return String.valueOf(get(field));
    }

    /**
     * 农历年中某月的下一个月：闰月之后是下一个序号的月，有闰月的月份之后是该闰月（负数），十二月之后是 1。
     */
    public static int nextChineseMonth(int chineseYear, int chineseMonth) {
        int next;
        if (chineseMonth < 0) {
            next = -chineseMonth + 1;
        } else if (getLeapMonth(chineseYear) == chineseMonth) {
            next = -chineseMonth;
        } else {
            next = chineseMonth + 1;
        }
        return next > 12 ? 1 : next;
    }

    /**
     * The leap month number of a lunar year, or 0 when the year has none.
     */
    private static int getLeapMonth(int chineseYear) {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.clear();
        lunar.set(android.icu.util.Calendar.EXTENDED_YEAR, chineseYear + EXTENDED_YEAR_OFFSET);
        lunar.set(android.icu.util.Calendar.MONTH, 0);
        lunar.set(android.icu.util.ChineseCalendar.IS_LEAP_MONTH, 0);
        lunar.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 13; i++) {
            if (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return lunar.get(android.icu.util.Calendar.MONTH) + 1;
            }
            lunar.add(android.icu.util.Calendar.MONTH, 1);
            if (lunar.get(android.icu.util.Calendar.EXTENDED_YEAR) != chineseYear + EXTENDED_YEAR_OFFSET) {
                break;
            }
        }
        return 0;
    }

    private android.icu.util.ChineseCalendar toLunar() {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(
                android.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
        lunar.setTimeInMillis(getTimeInMillis());
        return lunar;
    }
}
